/*
 * Holds a user id, token and the selected branch area id, all strings. There is a constructor, a
 * getter and setter for each field, and a toString that lists all three.
 */
package com.dalribex.ycx.net.request;

public class SelectCarRequest {
//    userId	否	1	String	当前用户id
//    token	否	1	String	token
//    branchCityAreaId	否	1	String	所选网点Id

    private String userId;
    private String token;
    private String branchCityAreaId;

    public SelectCarRequest(String userId, String token, String branchCityAreaId) {
        this.userId = userId;
        this.token = token;
        this.branchCityAreaId = branchCityAreaId;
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

    public String getBranchCityAreaId() {
        return branchCityAreaId;
    }

    public void setBranchCityAreaId(String branchCityAreaId) {
        this.branchCityAreaId = branchCityAreaId;
    }

    /**
     * The output includes the token value as stored, so any text built from this string carries
     * the token.
     */
    @Override
    public String toString() {
        return "SelectCarRequest{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", branchCityAreaId='" + branchCityAreaId + '\'' +
                '}';
    }
}
