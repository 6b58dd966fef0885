/*
 * Holds a user id and token, plus an optional click flag and two coordinate strings.
 */
package com.dalribex.ycx.net.request;

public class NomalRequest {
    private String userId;
    private String token;
    private boolean isClick;
    private String longitude;
    private String endlatitude;

    /**
     * Leaves isClick false and longitude and endlatitude null, which are Java's defaults for these
     * types.
     */
    public NomalRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    /**
     * Sets all five fields. The coordinates stay strings and are not checked.
     */
    public NomalRequest(String userId, String token, boolean isClick,String longitude,String endlatitude) {
        this.userId = userId;
        this.token = token;
        this.isClick = isClick;
        this.longitude = longitude;
        this.endlatitude = endlatitude;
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

    /**
     * The boolean getter is isClick() and the setter setClick(). The accessor names therefore
     * differ from the isClick field name.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Pairs with getLongitude. Only these two coordinate names exist here; there is no matching
     * latitude or end-longitude field.
     */
    public String getEndlatitude() {
        return endlatitude;
    }

    public void setEndlatitude(String endlatitude) {
        this.endlatitude = endlatitude;
    }
}
