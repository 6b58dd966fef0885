/*
 * Holds the values needed to ask for one vehicle's details: two vehicle ids, the rental type and
 * the user's id and token. They are set together by the constructor and can be changed one at a
 * time through the setters.
 */
package com.dalribex.ycx.net.request;

public class GetCarDetails {
    private String vehId;
    private String publishVehId;
    private String rentType;
    private String userId;
    private String token;

    /**
     * All five parameters are String and are stored unchecked. A call that swaps vehId and
     * publishVehId compiles and sends the ids the wrong way round.
     */
    public GetCarDetails(String vehId, String publishVehId, String rentType, String userId, String token) {
        this.vehId = vehId;
        this.publishVehId = publishVehId;
        this.rentType = rentType;
        this.userId = userId;
        this.token = token;
    }

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }

    public String getPublishVehId() {
        return publishVehId;
    }

    public void setPublishVehId(String publishVehId) {
        this.publishVehId = publishVehId;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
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

    @Override
    public String toString() {
        // Prints every field in single quotes, token included; a null value shows as 'null'.
        return "GetCarDetails{" +
                "vehId='" + vehId + '\'' +
                ", publishVehId='" + publishVehId + '\'' +
                ", rentType='" + rentType + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
