package com.dalribex.ycx.net.result;

public class AnglieDetailsBean {
    private String createTime;
    private String payWishCount;
    private String serviceOrderNo;
    private String servicePic;
    private int status;
    private String statusString;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getPayWishCount() {
        return payWishCount;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public String getServicePic() {
        return servicePic;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getUserName() {
        return userName;
    }
}
