/*
 * Describes a branch search: a branch id, latitude and longitude, branch type, city id, a keyword,
 * and the published vehicle id. The constructor sets all seven values. The getters and setters
 * expose each one, with the publishVehId pair placed after toString.
 */
package com.dalribex.ycx.net.request;

public class GetSearchBrandRequest {
    private String vehBranchId;
    /**
     * Latitude and longitude are held as strings, so their format and range are not checked here.
     */
    private String branchLat;
    private String branchLng;
    private String branchType;
    private String branchCityId;
    private String branchKeyWord;
    private String publishVehId;

    /**
     * Stores the seven arguments in parameter order, with no validation. Because every argument is
     * a String, swapping branchLat and branchLng still compiles.
     */
    public GetSearchBrandRequest(String vehBranchId, String branchLat, String branchLng, String branchType, String branchCityId, String branchKeyWord,String publishVehId) {
        this.vehBranchId = vehBranchId;
        this.branchLat = branchLat;
        this.branchLng = branchLng;
        this.branchType = branchType;
        this.branchCityId = branchCityId;
        this.branchKeyWord = branchKeyWord;
        this.publishVehId = publishVehId;
    }

    public String getVehBranchId() {
        return vehBranchId;
    }

    public void setVehBranchId(String vehBranchId) {
        this.vehBranchId = vehBranchId;
    }

    public String getBranchLat() {
        return branchLat;
    }

    public void setBranchLat(String branchLat) {
        this.branchLat = branchLat;
    }

    public String getBranchLng() {
        return branchLng;
    }

    public void setBranchLng(String branchLng) {
        this.branchLng = branchLng;
    }

    public String getBranchType() {
        return branchType;
    }

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public String getBranchCityId() {
        return branchCityId;
    }

    public void setBranchCityId(String branchCityId) {
        this.branchCityId = branchCityId;
    }

    public String getBranchKeyWord() {
        return branchKeyWord;
    }

    public void setBranchKeyWord(String branchKeyWord) {
        this.branchKeyWord = branchKeyWord;
    }

    @Override
    public String toString() {
        // Renders all seven fields, publishVehId included, each quoted. Unset values print as
        // 'null'.
        return "GetSearchBrandRequest{" +
                "vehBranchId='" + vehBranchId + '\'' +
                ", branchLat='" + branchLat + '\'' +
                ", branchLng='" + branchLng + '\'' +
                ", branchType='" + branchType + '\'' +
                ", branchCityId='" + branchCityId + '\'' +
                ", branchKeyWord='" + branchKeyWord + '\'' +
                ", publishVehId='" + publishVehId + '\'' +
                '}';
    }

    /**
     * These accessors sit below toString but work on the same field the constructor sets.
     */
    public String getPublishVehId() {
        return publishVehId;
    }

    public void setPublishVehId(String publishVehId) {
        this.publishVehId = publishVehId;
    }
}
