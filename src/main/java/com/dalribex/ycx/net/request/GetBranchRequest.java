/*
 * Carries the inputs for a branch lookup: rental type, pick-up and return branch ids, the user's
 * id and token, a price range, vehicle and gearbox filters, and a center value. The constructor
 * fills every field at once. The paired getters and setters let callers read or replace single
 * values afterwards, and toString renders the whole state for logs.
 */
package com.dalribex.ycx.net.request;

public class GetBranchRequest {
    private String rentType;
    private String returnBranchId;
    private String pickBranchId;
    private String userId;
    private String token;
    private String littlePrice;
    private String bigPrice;
    /**
     * The constructor, getter, setter and toString all use this exact spelling, so a rename has to
     * change all of them together.
     */
    private String rentTygearBoxTypepe;
    private String vehicleType;
    private String center;

    /**
     * Stores the ten arguments as given, with no null or format checks. All ten are String, so the
     * compiler will not catch two arguments passed in the wrong order. For example, swapping
     * littlePrice and bigPrice still compiles and simply stores the range reversed.
     */
    public GetBranchRequest(String rentType, String returnBranchId, String pickBranchId, String userId, String token, String littlePrice, String bigPrice, String rentTygearBoxTypepe, String vehicleType, String center) {
        this.rentType = rentType;
        this.returnBranchId = returnBranchId;
        this.pickBranchId = pickBranchId;
        this.userId = userId;
        this.token = token;
        this.littlePrice = littlePrice;
        this.bigPrice = bigPrice;
        this.rentTygearBoxTypepe = rentTygearBoxTypepe;
        this.vehicleType = vehicleType;
        this.center = center;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getReturnBranchId() {
        return returnBranchId;
    }

    public void setReturnBranchId(String returnBranchId) {
        this.returnBranchId = returnBranchId;
    }

    public String getPickBranchId() {
        return pickBranchId;
    }

    public void setPickBranchId(String pickBranchId) {
        this.pickBranchId = pickBranchId;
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

    public String getLittlePrice() {
        return littlePrice;
    }

    public void setLittlePrice(String littlePrice) {
        this.littlePrice = littlePrice;
    }

    public String getBigPrice() {
        return bigPrice;
    }

    public void setBigPrice(String bigPrice) {
        this.bigPrice = bigPrice;
    }

    public String getRentTygearBoxTypepe() {
        return rentTygearBoxTypepe;
    }

    public void setRentTygearBoxTypepe(String rentTygearBoxTypepe) {
        this.rentTygearBoxTypepe = rentTygearBoxTypepe;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    @Override
    public String toString() {
        // Joins all ten fields into one line, each value in single quotes. A null field prints as
        // the word null inside the quotes, e.g. token='null', because Java string concatenation
        // turns null into "null".
        return "GetBranchRequest{" +
                "rentType='" + rentType + '\'' +
                ", returnBranchId='" + returnBranchId + '\'' +
                ", pickBranchId='" + pickBranchId + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", littlePrice='" + littlePrice + '\'' +
                ", bigPrice='" + bigPrice + '\'' +
                ", rentTygearBoxTypepe='" + rentTygearBoxTypepe + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", center='" + center + '\'' +
                '}';
    }
}
