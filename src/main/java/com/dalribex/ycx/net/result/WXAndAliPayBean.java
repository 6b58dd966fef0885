package com.dalribex.ycx.net.result;

import com.google.gson.annotations.SerializedName;

public class WXAndAliPayBean {
    private String payType;
    private ResultMapBean resultMap;
    private String status;

    public String getPayType() {
        return payType;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public String getStatus() {
        return status;
    }

    public static class ResultMapBean {
        private String appid;
        private String noncestr;
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String result;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getResult() {
            return result;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
