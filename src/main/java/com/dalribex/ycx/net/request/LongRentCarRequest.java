/*
 * Holds a city id, a branch id, an int page and a type with the user's credentials. All are set
 * once by the single constructor.
 */
package com.dalribex.ycx.net.request;

public class LongRentCarRequest {

    private String userId;
    private String token;
    private String cityId;
    private String branchId;
    /**
     * The page is an int here, unlike the string pages elsewhere in this package.
     */
    private int page;
    private String type;


    public LongRentCarRequest(String userId, String token, String cityId, String branchId, int page, String type) {
        this.userId = userId;
        this.token = token;
        this.cityId = cityId;
        this.branchId = branchId;
        this.page = page;
        this.type = type;
    }
}
