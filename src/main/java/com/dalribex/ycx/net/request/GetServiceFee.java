/*
 * Bundles the inputs for a service-fee request: the user's id and token, a home type, company and
 * shop ids, a latitude and longitude, and two mileage prices named scsmMileagePrice and
 * smqcMileagePrice. The constructor sets all nine values, and a getter and setter pair exists for
 * each one. toString prints the whole set for logging.
 */
package com.dalribex.ycx.net.request;

public class GetServiceFee {
    private String userId;
    private String token;
    private String homeType;
    private String companyId;
    private String shopId;
    /**
     * lat and lng are strings, so no numeric parsing or range check happens in this class.
     */
    private String lat;
    private String lng;
    /**
     * Both mileage prices are kept as raw text. Whatever arithmetic they need has to happen where
     * they are read.
     */
    private String scsmMileagePrice;
    private String smqcMileagePrice;

    /**
     * Assigns the nine String arguments in order, with no checks. The two mileage prices are next
     * to each other and share a type, so passing them the wrong way round would not be caught.
     */
    public GetServiceFee(String userId, String token, String homeType, String companyId, String shopId, String lat, String lng, String scsmMileagePrice, String smqcMileagePrice) {
        this.userId = userId;
        this.token = token;
        this.homeType = homeType;
        this.companyId = companyId;
        this.shopId = shopId;
        this.lat = lat;
        this.lng = lng;
        this.scsmMileagePrice = scsmMileagePrice;
        this.smqcMileagePrice = smqcMileagePrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getScsmMileagePrice() {
        return scsmMileagePrice;
    }

    public void setScsmMileagePrice(String scsmMileagePrice) {
        this.scsmMileagePrice = scsmMileagePrice;
    }

    public String getSmqcMileagePrice() {
        return smqcMileagePrice;
    }

    public void setSmqcMileagePrice(String smqcMileagePrice) {
        this.smqcMileagePrice = smqcMileagePrice;
    }

    @Override
    public String toString() {
        // Lists all nine fields in single quotes, token included. Null values appear as 'null'.
        return "GetServiceFee{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", homeType='" + homeType + '\'' +
                ", companyId='" + companyId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", scsmMileagePrice='" + scsmMileagePrice + '\'' +
                ", smqcMileagePrice='" + smqcMileagePrice + '\'' +
                '}';
    }
}
