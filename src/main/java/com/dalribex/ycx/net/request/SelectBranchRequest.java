/*
 * Holds a user id, token, longitude and latitude, plus an optional city id. The values are set
 * only by the two constructors.
 */
package com.dalribex.ycx.net.request;

public class SelectBranchRequest {
    private String userId;
    private String token;
    private String longitude;
    private String latitude;
    private String cityId;

    /**
     * Takes cityId before longitude and latitude, which is a different order from the field
     * declarations.
     */
    public SelectBranchRequest(String userId, String token, String cityId, String longitude, String latitude) {
        this.userId = userId;
        this.token = token;
        this.cityId = cityId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Use this form when only coordinates are known. cityId stays null.
     */
    public SelectBranchRequest(String userId, String token, String longitude, String latitude) {
        this.userId = userId;
        this.token = token;
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
