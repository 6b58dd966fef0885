/*
 * Holds one order's details as plain mutable fields, each with a getter and setter, plus a nested
 * type for the order's violation records. Under Gson's default naming, each field name is also its
 * JSON key, which is why parking_fee keeps its underscore. The nested type uses @SerializedName so
 * that JSON orderNo and status land in orderNoX and statusX. Nothing is computed or checked here:
 * setters store whatever they receive, and an absent key leaves a field at its Java default (null,
 * 0 or 0.0). Callers decode codes and amounts themselves.
 */
package com.dalribex.ycx.net.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No method validates its input, so an out-of-range code or a malformed amount string passes
 * straight through. Any rule about allowed values has to be enforced by whoever reads these
 * fields.
 */
public class OrderDetails {

    private String orderNo; // 订单编号
    /**
     * When the key is absent, this int stays 0, which is none of the listed types 1 to 3. A caller
     * that branches on type needs a default branch for that case.
     */
    private int orderType; // 订单类型 1分时用车 2短租 3活动车
    /**
     * 订单状态： 0预约中
     * 1待取车，
     * 2待归还
     * 3待提交预算单
     * 4待支付 =预算单
     * 5待结算
     * 6待支付 =结算单
     * 7待评价
     * 8已评价
     * 9取消待退款 =预算单
     * 10取消待退款 =结算单
     * 11已取消
     * 12已完成
     */
    private int status;
    /**
     * The branch fields come paired with pickupBranchName and returnBranchName further down. Which
     * of each pair a screen shows is the caller's choice.
     */
    private String pickupBranch; // 取车门店
    private String returnBranch; // 还车门店
    private String useBeginTime; // 用车开始时间
    private String useEndTime; // 用车结束时间
    private String vehNo; // 车牌号
    private String vehicleBrand; // 品牌
    private String vehicleSubType; // 子品牌款式
    private String vehicleTypeName; // 车型名称
    private String companyName; // 运营公司
    private String shopName; // 门店名称
    /**
     * The bill-related amounts from here down are kept as Strings, exactly as received. Callers
     * must parse them before doing any arithmetic, and must allow for null when a key is missing.
     */
    private String speedMode; // 账单详情展示
    private String bjmp; // 不计免赔
    private String deposit; // 押金金额
    private String insurance; // 保险费用
    /**
     * This int flag works together with takeCarAddress. The address is just an independent String,
     * so nothing ties a non-null address to the flag being 1.
     */
    private int isComeTakeCar; // 是否允许上门取车 0不允许  1允许
    private String takeCarAddress; //上门取车地址
    /**
     * This flag pairs with sendCarAddress the same way isComeTakeCar pairs with takeCarAddress.
     * The field is an int, so an absent key reads as 0, which means not allowed.
     */
    private int isSendCar; //是否允许上门送车 0不允许 1允许
    private String sendCarAddress; //上门送车地址
    /**
     * Unlike the other code fields, this one is a String. A check for the 1/2 codes therefore has
     * to compare against "1" and "2", not the ints.
     */
    private String vehicleType; //车辆类型 1隐形 2显形
    private String vehPic; //车辆图片
    /**
     * An absent key leaves 0 here, which reads as "no information entered". A missing value and a
     * real 0 from the server cannot be told apart.
     */
    private int depositStatus; //押金缴纳状态:0未录入信息  1未缴纳  2已缴纳（未授权） 3已授权
    /**
     * This is separate from the bjmp String above, which holds text or an amount. This int holds
     * the purchase state, and like depositStatus it defaults to 0 when the key is absent.
     */
    private int bjmpStatus; //不计免赔状态: 0未录入信息  1未购买  2已购买

    private String sendCarMoney; //用车详情使用页面 泡泡数据 上门送车费用*****
    private String takeCarMoney; //用车详情使用页面 泡泡数据 上门取车费用*****
    private String serviceMoney; //用车详情使用页面 泡泡数据 服务费用*****
    private String timeMoney; //时长费
    private String mileageMoney; //里程费
    /**
     * This is a String amount, whereas hourRentPrepay below is an int. The two cannot be compared
     * without converting one of them first.
     */
    private String prepay;       //剩余需预付费用******
    private String needPay;      //需支付
    /**
     * Stored as an int, so an absent key yields 0 rather than null. A caller should treat 0 as "no
     * id" before using it to start a rental extension.
     */
    private int publishVehicleId; //用于续租用车ID
    private int invoiceStatus; //开票状态  0未开票  1已开票
    /**
     * Kept as an opaque String and passed along as received. This class never builds or checks it.
     */
    private String payOrderNo; //押金支付，需要传入次数据
    private String pickupBranchName; //取车门店名称
    private String returnBranchName; //还车门店名称

    /**
     * This and orderMileage are Strings, like useTime and useMileage further down. The class does
     * not relate the booked values to the used ones.
     */
    private String orderTimeLen; //1用车时长
    private String orderMileage; //2预约里程

    private String addedPay; //应付、需付
    /**
     * The underscore is kept so the field name matches the JSON key "parking_fee" under default
     * naming. For the same reason the accessors are named getParking_fee and setParking_fee.
     */
    private String parking_fee; //停车费用
    private String seatNum; //座位数
    private String electric; //剩余电量
    private String mileage; //剩余续航

    private String couponMoney;         //商家优惠券抵扣金额
    /**
     * Three values are possible, so a plain boolean test such as isElectric != 0 merges the
     * first-time case (1) with the repeat case (2).
     */
    private int isElectric;             //是否为换电车（0否 1首次 2再次）
    private String levelDiscountMoney;  //等级折扣金额

    /**
     * An int, unlike the String amounts around it. A fractional value in the source would not fit
     * this type.
     */
    private int hourRentPrepay;         //钟点租车需预付
    private int isApply;

    /**
     * The initializer gives the same 0.0 a double field would have anyway. The value is therefore
     * 0.0 whenever the key is absent.
     */
    private double scoreMoney = 0.0;       //积分抵扣用车金额

    /**
     * This stays null, not empty, when the key is absent. Code that iterates it must check for
     * null first.
     */
    private List<ViolationListBean> violationList;  //违章记录
    /**
     * These two amounts are doubles while most other amounts are Strings. Summing them with, say,
     * couponMoney means parsing that String first.
     */
    private double redMoney;                        //已使用红包
    private double singleDiscount;                  //单人单次优惠金额
    private String levelRule;

    /**
     * The comment describes this as paid plus still-to-pay. The class only stores the String and
     * never computes it from other fields.
     */
    private String totalPay;                    //已支付+待支付

    private String useTime;                    //时长
    private String useMileage;                    //里程
    private String useMoney;                    //用车费用

    public double getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(double redMoney) {
        this.redMoney = redMoney;
    }

    public double getSingleDiscount() {
        return singleDiscount;
    }

    public void setSingleDiscount(double singleDiscount) {
        this.singleDiscount = singleDiscount;
    }

    public String getLevelRule() {
        return levelRule;
    }

    public void setLevelRule(String levelRule) {
        this.levelRule = levelRule;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public double getScoreMoney() {
        return scoreMoney;
    }

    public void setScoreMoney(double scoreMoney) {
        this.scoreMoney = scoreMoney;
    }

    public String getLevelDiscountMoney() {
        return levelDiscountMoney;
    }

    public void setLevelDiscountMoney(String levelDiscountMoney) {
        this.levelDiscountMoney = levelDiscountMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getIsElectric() {
        return isElectric;
    }

    public void setIsElectric(int isElectric) {
        this.isElectric = isElectric;
    }

    public String getOrderTimeLen() {
        return orderTimeLen;
    }

    public void setOrderTimeLen(String orderTimeLen) {
        this.orderTimeLen = orderTimeLen;
    }

    public String getOrderMileage() {
        return orderMileage;
    }

    public void setOrderMileage(String orderMileage) {
        this.orderMileage = orderMileage;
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

    /**
     * Returns the raw status code. Several codes share a label, for example 4 and 6 are both
     * "awaiting payment" but for the budget versus settlement bill, and 9 and 10 split
     * cancellations the same way. Callers must therefore compare exact codes, not labels.
     */
    public int getStatus() {
        return status;
    }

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSpeedMode() {
        return speedMode;
    }

    public void setSpeedMode(String speedMode) {
        this.speedMode = speedMode;
    }

    public String getBjmp() {
        return bjmp;
    }

    public void setBjmp(String bjmp) {
        this.bjmp = bjmp;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    /**
     * Returns the raw 0/1 flag. Whether pickup at the door is offered is decided by comparing with
     * 1.
     */
    public int getIsComeTakeCar() {
        return isComeTakeCar;
    }

    public void setIsComeTakeCar(int isComeTakeCar) {
        this.isComeTakeCar = isComeTakeCar;
    }

    public int getIsEvaluation() {
        return isEvaluation;
    }

    public void setIsEvaluation(int isEvaluation) {
        this.isEvaluation = isEvaluation;
    }

    /**
     * Declared after its accessors, which Java allows, so position in the class has no effect.
     * Beyond 0 and 1 it has a third code, 4, so a test like != 0 would also match that case.
     */
    private int isEvaluation; // 是否评论 0未评论  1已评论 4 未开小程序

    /**
     * The string includes only the fields listed in the body. levelDiscountMoney, scoreMoney,
     * redMoney, singleDiscount, levelRule, totalPay, useTime, useMileage, useMoney and
     * isEvaluation are not printed, so logs built from it will not show them.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are printed bare. violationList
        // relies on the List's own toString, which prints each ViolationListBean through
        // Object.toString because the nested type does not override it.
        return "OrderDetails{" +
                "orderNo='" + orderNo + '\'' +
                ", orderType=" + orderType +
                ", status=" + status +
                ", pickupBranch='" + pickupBranch + '\'' +
                ", returnBranch='" + returnBranch + '\'' +
                ", useBeginTime='" + useBeginTime + '\'' +
                ", useEndTime='" + useEndTime + '\'' +
                ", vehNo='" + vehNo + '\'' +
                ", vehicleBrand='" + vehicleBrand + '\'' +
                ", vehicleSubType='" + vehicleSubType + '\'' +
                ", vehicleTypeName='" + vehicleTypeName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", shopName='" + shopName + '\'' +
                ", speedMode='" + speedMode + '\'' +
                ", bjmp='" + bjmp + '\'' +
                ", deposit='" + deposit + '\'' +
                ", insurance='" + insurance + '\'' +
                ", isComeTakeCar=" + isComeTakeCar +
                ", takeCarAddress='" + takeCarAddress + '\'' +
                ", isSendCar=" + isSendCar +
                ", sendCarAddress='" + sendCarAddress + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vehPic='" + vehPic + '\'' +
                ", depositStatus=" + depositStatus +
                ", bjmpStatus=" + bjmpStatus +
                ", sendCarMoney='" + sendCarMoney + '\'' +
                ", takeCarMoney='" + takeCarMoney + '\'' +
                ", serviceMoney='" + serviceMoney + '\'' +
                ", timeMoney='" + timeMoney + '\'' +
                ", mileageMoney='" + mileageMoney + '\'' +
                ", prepay='" + prepay + '\'' +
                ", needPay='" + needPay + '\'' +
                ", publishVehicleId=" + publishVehicleId +
                ", invoiceStatus=" + invoiceStatus +
                ", payOrderNo='" + payOrderNo + '\'' +
                ", pickupBranchName='" + pickupBranchName + '\'' +
                ", returnBranchName='" + returnBranchName + '\'' +
                ", orderTimeLen='" + orderTimeLen + '\'' +
                ", orderMileage='" + orderMileage + '\'' +
                ", addedPay='" + addedPay + '\'' +
                ", parking_fee='" + parking_fee + '\'' +
                ", seatNum='" + seatNum + '\'' +
                ", electric='" + electric + '\'' +
                ", mileage='" + mileage + '\'' +
                ", couponMoney='" + couponMoney + '\'' +
                ", isElectric=" + isElectric +
                ", hourRentPrepay=" + hourRentPrepay +
                ", isApply=" + isApply +
                ", violationList=" + violationList +
                '}';
    }

    public String getTakeCarAddress() {
        return takeCarAddress;
    }

    public void setTakeCarAddress(String takeCarAddress) {
        this.takeCarAddress = takeCarAddress;
    }

    public int getIsSendCar() {
        return isSendCar;
    }

    public void setIsSendCar(int isSendCar) {
        this.isSendCar = isSendCar;
    }

    public String getSendCarAddress() {
        return sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehPic() {
        return vehPic;
    }

    public void setVehPic(String vehPic) {
        this.vehPic = vehPic;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getBjmpStatus() {
        return bjmpStatus;
    }

    public void setBjmpStatus(int bjmpStatus) {
        this.bjmpStatus = bjmpStatus;
    }

    public String getSendCarMoney() {
        return sendCarMoney;
    }

    public void setSendCarMoney(String sendCarMoney) {
        this.sendCarMoney = sendCarMoney;
    }

    public String getTakeCarMoney() {
        return takeCarMoney;
    }

    public void setTakeCarMoney(String takeCarMoney) {
        this.takeCarMoney = takeCarMoney;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getTimeMoney() {
        return timeMoney;
    }

    public void setTimeMoney(String timeMoney) {
        this.timeMoney = timeMoney;
    }

    public String getMileageMoney() {
        return mileageMoney;
    }

    public void setMileageMoney(String mileageMoney) {
        this.mileageMoney = mileageMoney;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public int getPublishVehicleId() {
        return publishVehicleId;
    }

    public void setPublishVehicleId(int publishVehicleId) {
        this.publishVehicleId = publishVehicleId;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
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

    public String getAddedPay() {
        return addedPay;
    }

    public void setAddedPay(String addedPay) {
        this.addedPay = addedPay;
    }

    public String getParking_fee() {
        return parking_fee;
    }

    public void setParking_fee(String parking_fee) {
        this.parking_fee = parking_fee;
    }

    public int getHourRentPrepay() {
        return hourRentPrepay;
    }

    public void setHourRentPrepay(int hourRentPrepay) {
        this.hourRentPrepay = hourRentPrepay;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Returns the stored List reference itself, not a copy. Changes made through it alter this
     * object's list.
     */
    public List<ViolationListBean> getViolationList() {
        return violationList;
    }

    public void setViolationList(List<ViolationListBean> violationList) {
        this.violationList = violationList;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    /**
     * One violation record. It is static, so it can be created without an enclosing OrderDetails
     * instance.
     */
    public static class ViolationListBean { //违章记录
        private String address; //违章地址
        private String dateStr;
        private int id;
        /**
         * Declared as Object, so Gson fills it with whatever JSON type arrives. With Gson's
         * default handling, a number becomes a Double, text a String, and an object a Map.
         */
        private Object invoiceType;
        /**
         * The X suffix plus the annotation lets this field receive the JSON key orderNo without
         * matching the outer class's field name. The getter is therefore getOrderNoX, not
         * getOrderNo.
         */
        @SerializedName("orderNo")
        private String orderNoX;
        /**
         * payment and point are ints, so an absent key reads as 0, the same as a real zero.
         */
        private int payment;
        private int point;
        private String reason;
        /**
         * Mapped from JSON status like the outer status field, but typed as a String here.
         * Comparisons must use String equality rather than int codes.
         */
        @SerializedName("status")
        private String statusX;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getOrderNoX() {
            return orderNoX;
        }

        public void setOrderNoX(String orderNoX) {
            this.orderNoX = orderNoX;
        }

        public Object getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(Object invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }
    }

    /**
     * The use* fields below are not included in toString. They are Strings with no format enforced
     * here.
     */
    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUseMileage() {
        return useMileage;
    }

    public void setUseMileage(String useMileage) {
        this.useMileage = useMileage;
    }

    /**
     * Returns the fee exactly as received. It is not derived from timeMoney or mileageMoney.
     */
    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }
}
