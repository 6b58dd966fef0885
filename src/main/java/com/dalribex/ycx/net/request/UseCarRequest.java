/*
 * Holds the filter values for listing cars: rent type, return and pickup branch ids, user id,
 * token, a price range, gearbox and vehicle types, a center point and a track id. Every field is a
 * string except trackId. The constructor sets all eleven fields, each has a getter and setter, and
 * toString prints every field except trackId.
 */
package com.dalribex.ycx.net.request;

public class UseCarRequest {
    //第一个参数类型	是	必填	说明
    //rentType	  	(1长租，2短租)	String
    //returnBranchId	String	返回网点id
    //pickBranchId	String	提车网点id
    //userId	String	当前用户id
    //token	    String	token
    //littlePrice	         String	最低价
    //bigPrice	String	最高价
    //gearBoxType	String	变速箱类型（1手动 2自动）筛选具体的车类型进来此值默认为空
    //vehicleType	String	车型（1经济型 2舒适型 3商务型）筛选具体的车类型进来此值默认为空
    //center	  String	传中心经纬度给app定位使用
    //trackId	　　　int	筛选车型列表传入预约id.从首页进来的也需上送此id

    private String rentType;
    private String returnBranchId;
    private String pickBranchId;
    private String userId;
    private String token;
    /**
     * littlePrice and bigPrice bound the price range as strings. Nothing here parses them or
     * checks that the lower bound is not above the upper.
     */
    private String littlePrice;
    private String bigPrice;
    /**
     * Per the comment above, gearBoxType takes 1 or 2 and vehicleType takes 1 to 3. Both default
     * to empty when no specific car type is being filtered.
     */
    private String gearBoxType;
    private String vehicleType;
    /**
     * Per the comment above, center carries the center coordinates in a single string, so its
     * format is set entirely by the caller.
     */
    private String center;
    private int trackId; //预约id

    /**
     * Takes eleven positional arguments, ten of them strings. Swapping two string arguments, for
     * example returnBranchId and pickBranchId, compiles without error and stores each value in the
     * other field.
     */
    public UseCarRequest(String rentType, String returnBranchId, String pickBranchId, String userId, String token, String littlePrice, String bigPrice, String gearBoxType, String vehicleType, String center, int trackId) {
        this.rentType = rentType;
        this.returnBranchId = returnBranchId;
        this.pickBranchId = pickBranchId;
        this.userId = userId;
        this.token = token;
        this.littlePrice = littlePrice;
        this.bigPrice = bigPrice;
        this.gearBoxType = gearBoxType;
        this.vehicleType = vehicleType;
        this.center = center;
        this.trackId = trackId;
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

    public String getGearBoxType() {
        return gearBoxType;
    }

    public void setGearBoxType(String gearBoxType) {
        this.gearBoxType = gearBoxType;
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

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    /**
     * Because trackId is left out, two requests that differ only in track id print the same text.
     */
    @Override
    public String toString() {
        return "UseCarRequest{" +
                "rentType='" + rentType + '\'' +
                ", returnBranchId='" + returnBranchId + '\'' +
                ", pickBranchId='" + pickBranchId + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", littlePrice='" + littlePrice + '\'' +
                ", bigPrice='" + bigPrice + '\'' +
                ", gearBoxType='" + gearBoxType + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", center='" + center + '\'' +
                '}';
    }

}
