/*
 * Holds one order's data (order number and type, status code, pickup and return branch strings,
 * names, ids and coordinates, vehicle details, times, price and flags) and makes it Parcelable.
 * writeToParcel writes every field one after another in a fixed order, and the protected
 * constructor, reached through CREATOR, reads them back in that same order with the matching read
 * method for each type. That shared order is the whole format: the parcel carries no field names,
 * so both lists must change together. Getters and setters only read and assign, with no
 * validation.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 订单信息
 */

public class OrderBean implements Parcelable {

    private String orderNo;//订单号
    private int orderType;// 1普通订单 2预约订单
    private int status;// 棵10001已废弃，此状态暂时无效正在处理订单10002租客预约10003预约订单待付款10004租后卖后20000确认还车20001支付成功，车主还车20002待支付预约费用20003门店拒绝 20004待收车29991确认收车不合格29992已审核结训29993结算　30000已经完结/已还车31001其它违章和事故31002事故处理中32001车主撤销订单32002平台解约32003门店解除预约，车已上架和租客给线下门店加锁30005 预约锁车支付   4000申请验车
    private String pickupBranch;//取车地址
    private String returnBranch;// 还车地址
    private String useBeginTime;//取车时间
    private String useEndTime;// 还车时间
    private String vehNo;//车牌号
    private String vehicleBrand;//车品牌
    private String vehicleSubType;// 车品牌子类型1P/2P
    private String vehicleTypeName;//车型名称
    private String vehicleType;//车型
    private String shopName;//商户名称
    private String mobile;// 车主手机号
    private String vehPic;//车辆图片
    /**
     * Pickup coordinates stay 0.0 on a no-arg instance until set; latitude and longitude are
     * separate doubles, not a pair.
     */
    private double pickBranchLat;// 纬度
    private double pickBranchLng;//经度
    private double returnBranchLat;// 纬度
    private double returnBranchLng;//经度
    /**
     * Numeric branch ids are kept apart from the branch strings and branch names; all of them are
     * set independently, so nothing here keeps them consistent.
     */
    private int pickupBranchId;
    private int returnBranchId;
    /**
     * Kept as text exactly as set; nothing in this class parses or compares times.
     */
    private String createTime;
    private int isComeTakeCar;//是否到店收车1是 0否
    private String pickupBranchName;
    private String returnBranchName;
    private String orderId;
    /**
     * Price is text, so no rounding or numeric formatting happens here.
     */
    private String price;
    private String publishVehicleId;//车id
    /**
     * Stored and parceled as an int like the other flags; this class gives its values no meaning.
     */
    private int isSend;
    private int isEvaluation;//是否评论   0.未评论 1.已评论



    /**
     * Android looks up this public static field by name to rebuild an OrderBean; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them, each with the same type: the
     * third read is readInt for status because the third write is writeInt(status). If a write
     * were inserted before it without a matching read here, status would take that value's bytes
     * and every later field would shift.
     */
    protected OrderBean(Parcel in) {
        orderNo = in.readString();
        orderType = in.readInt();
        status = in.readInt();
        pickupBranch = in.readString();
        returnBranch = in.readString();
        useBeginTime = in.readString();
        useEndTime = in.readString();
        vehNo = in.readString();
        vehicleBrand = in.readString();
        vehicleSubType = in.readString();
        vehicleTypeName = in.readString();
        vehicleType = in.readString();
        shopName = in.readString();
        mobile = in.readString();
        vehPic = in.readString();
        // The four coordinates are read as consecutive doubles, pickup latitude, pickup longitude,
        // return latitude, return longitude, mirroring the writes.
        pickBranchLat = in.readDouble();
        pickBranchLng = in.readDouble();
        returnBranchLat = in.readDouble();
        returnBranchLng = in.readDouble();
        pickupBranchId = in.readInt();
        returnBranchId = in.readInt();
        createTime = in.readString();
        isComeTakeCar = in.readInt();
        pickupBranchName = in.readString();
        returnBranchName = in.readString();
        orderId = in.readString();
        price = in.readString();
        publishVehicleId = in.readString();
        isSend = in.readInt();
        isEvaluation = in.readInt();
    }

    /**
     * Leaves strings null, ints 0 and doubles 0.0 until setters run.
     */
    public OrderBean() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; nothing checks the value against the status codes listed on the field.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getPickupBranch() {
        return pickupBranch;
    }

    public void setPickupBranch(String pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public String getReturnBranch() {
        return returnBranch;
    }

    public void setReturnBranch(String returnBranch) {
        this.returnBranch = returnBranch;
    }

    public String getUseBeginTime() {
        return useBeginTime;
    }

    public void setUseBeginTime(String useBeginTime) {
        this.useBeginTime = useBeginTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleSubType() {
        return vehicleSubType;
    }

    public void setVehicleSubType(String vehicleSubType) {
        this.vehicleSubType = vehicleSubType;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVehPic() {
        return vehPic;
    }

    public void setVehPic(String vehPic) {
        this.vehPic = vehPic;
    }

    public double getPickBranchLat() {
        return pickBranchLat;
    }

    public void setPickBranchLat(double pickBranchLat) {
        this.pickBranchLat = pickBranchLat;
    }

    public double getPickBranchLng() {
        return pickBranchLng;
    }

    public void setPickBranchLng(double pickBranchLng) {
        this.pickBranchLng = pickBranchLng;
    }

    public double getReturnBranchLat() {
        return returnBranchLat;
    }

    public void setReturnBranchLat(double returnBranchLat) {
        this.returnBranchLat = returnBranchLat;
    }

    public double getReturnBranchLng() {
        return returnBranchLng;
    }

    public void setReturnBranchLng(double returnBranchLng) {
        this.returnBranchLng = returnBranchLng;
    }

    public int getPickupBranchId() {
        return pickupBranchId;
    }

    public void setPickupBranchId(int pickupBranchId) {
        this.pickupBranchId = pickupBranchId;
    }

    public int getReturnBranchId() {
        return returnBranchId;
    }

    public void setReturnBranchId(int returnBranchId) {
        this.returnBranchId = returnBranchId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsComeTakeCar() {
        return isComeTakeCar;
    }

    public void setIsComeTakeCar(int isComeTakeCar) {
        this.isComeTakeCar = isComeTakeCar;
    }

    public String getPickupBranchName() {
        return pickupBranchName;
    }

    public void setPickupBranchName(String pickupBranchName) {
        this.pickupBranchName = pickupBranchName;
    }

    public String getReturnBranchName() {
        return returnBranchName;
    }

    public void setReturnBranchName(String returnBranchName) {
        this.returnBranchName = returnBranchName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPublishVehicleId() {
        return publishVehicleId;
    }

    public void setPublishVehicleId(String publishVehicleId) {
        this.publishVehicleId = publishVehicleId;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public int getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(int isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    /**
     * Returns the same static CREATOR instance the framework uses.
     */
    public static Creator<OrderBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0: the parcel carries only strings, ints and doubles, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format and must match the parcel constructor's reads
        // field for field; writeString accepts null, so unset strings come back as null.
        dest.writeString(orderNo);
        dest.writeInt(orderType);
        dest.writeInt(status);
        dest.writeString(pickupBranch);
        dest.writeString(returnBranch);
        dest.writeString(useBeginTime);
        dest.writeString(useEndTime);
        dest.writeString(vehNo);
        dest.writeString(vehicleBrand);
        dest.writeString(vehicleSubType);
        dest.writeString(vehicleTypeName);
        dest.writeString(vehicleType);
        dest.writeString(shopName);
        dest.writeString(mobile);
        dest.writeString(vehPic);
        // Doubles are written at full precision, so coordinates come back unchanged.
        dest.writeDouble(pickBranchLat);
        dest.writeDouble(pickBranchLng);
        dest.writeDouble(returnBranchLat);
        dest.writeDouble(returnBranchLng);
        dest.writeInt(pickupBranchId);
        dest.writeInt(returnBranchId);
        dest.writeString(createTime);
        dest.writeInt(isComeTakeCar);
        dest.writeString(pickupBranchName);
        dest.writeString(returnBranchName);
        dest.writeString(orderId);
        dest.writeString(price);
        dest.writeString(publishVehicleId);
        dest.writeInt(isSend);
        // isEvaluation is the last slot; a field appended after it needs a matching read at the
        // end of the parcel constructor.
        dest.writeInt(isEvaluation);
    }


}
