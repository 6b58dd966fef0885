package com.dalribex.ycx.net.result;

import java.util.List;

public class CallMessage {
    private String customerMobile;
    private String mobile;
    private List<TypeNameBean> typeName;

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getMobile() {
        return mobile;
    }

    public List<TypeNameBean> getTypeName() {
        return typeName;
    }

    public static class TypeNameBean {
        private String brandName;
        private String companyVehicleTypeId;

        public String getBrandName() {
            return brandName;
        }

        public String getCompanyVehicleTypeId() {
            return companyVehicleTypeId;
        }
    }
}
