/*
 * Holds a list of order records. Each record is a mutable holder of many separate values, exposed
 * through getter and setter pairs that have no logic of their own. Nothing is computed, validated
 * or converted, so each getter returns exactly what its setter last stored. Fields that are never
 * set keep Java defaults: null for the list and for String and Object fields, 0 for int and long,
 * and 0.0 for double. The outer object only owns the list reference, and each record in it stands
 * alone with no state shared with the others.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class OwnerHistoryOrderBean {

    /**
     * Null until setVehControlList is called, so code that iterates it needs a null check first;
     * an empty list and a null list are distinct states here.
     */
    private List<VehControlListBean> vehControlList;

    public List<VehControlListBean> getVehControlList() {
        // Hands back the stored reference, not a copy, so adding to or removing from the returned
        // list changes what this object holds.
        return vehControlList;
    }

    public void setVehControlList(List<VehControlListBean> vehControlList) {
        // Keeps the given reference as is, null included; later changes to the caller's list are
        // visible through getVehControlList because no copy is made.
        this.vehControlList = vehControlList;
    }

    /**
     * Being a static nested class, it keeps no link to an enclosing OwnerHistoryOrderBean, so a
     * record can be created and passed around without one.
     */
    public static class VehControlListBean {

        private int id;
        /**
         * Order numbers are kept as text, so any characters, including leading zeros, survive
         * unchanged; both are null until set.
         */
        private String orderNo;
        private String payOrderNo;
        /**
         * Type and status are bare int codes with no constants or checks limiting their range
         * here, and an unset field reads as 0, which cannot be told apart from an explicit 0.
         */
        private int orderType;
        private int companyTypeId;
        private int status;
        /**
         * These two amounts are double while the service, insurance and similar amounts below are
         * int; a fractional value for an int field needs a cast by the caller, which truncates,
         * e.g. (int) 12.9 stores 12.
         */
        private double prepay;
        private double needPay;
        private int prepayService;
        private int needService;
        private int prepayInsurance;
        private int needInsurance;
        /**
         * Time and mileage pair an int prepaid value with a double needed value, so comparing them
         * widens the int, e.g. prepayTime 3 against needTime 3.5 compares 3.0 with 3.5.
         */
        private int prepayTime;
        private double needTime;
        private int prepayMileage;
        private double needMileage;
        /**
         * Nothing ties endMileage to startMileage; an unset end reads 0, so endMileage -
         * startMileage for a record with start 1000 and no end gives -1000, while start 1000 and
         * end 1200 gives 200.
         */
        private int startMileage;
        private int endMileage;
        /**
         * bjmpStatus and bjmp are independent ints; setting one never changes the other.
         */
        private int bjmpStatus;
        private int bjmp;
        /**
         * remain is an int with no link to the amounts above; nothing here recomputes it when they
         * change.
         */
        private int remain;
        private int pickupBranch;
        private int returnBranch;
        /**
         * All four times are raw longs with no unit or zone conversion here; an unset time reads 0
         * rather than null, so a formatter receives 0.
         */
        private long useBeginTime;
        private long useEndTime;
        private long startTime;
        private long endTime;
        private int preference;
        /**
         * depositStatus and deposit are separate ints; changing the status does not alter the
         * deposit amount.
         */
        private int depositStatus;
        private int deposit;
        private int userId;
        private int pvehicleId;
        /**
         * Flag-like values are stored as int, not boolean, so any int is accepted; no mapping to
         * true or false happens in this class.
         */
        private int isComeTakeCar;
        /**
         * The address text is independent of isComeTakeCar; nothing here clears it when that value
         * is 0.
         */
        private String takeCarAddress;
        /**
         * Fees here are int, so only whole values fit.
         */
        private int takeCarMoney;
        private int isSendCar;
        private String sendCarAddress;
        private int sendCarMoney;
        private int overTimeMoney;
        private int eventId;
        private int shopId;
        /**
         * Typed as Object, so whatever is set is held untyped; code reading it must check its
         * runtime type before casting, since a wrong cast throws ClassCastException.
         */
        private Object contractId;
        private int companyId;
        private int returnAlarm;
        private int overtimeAlarm;
        private int pickAlarm;
        /**
         * Creator and updater are Strings while their times are longs; each of the four is set
         * separately, so setting updateBy does not touch updateTime.
         */
        private String createBy;
        private long createTime;
        private String updateBy;
        private long updateTime;
        private String dispatcher;
        /**
         * Like contractId, this is held as Object with no type check, while checkPeople beside it
         * is a String.
         */
        private Object inspectVehiclePeople;
        private String checkPeople;
        private int parkingFee;
        /**
         * discountedPrice is a double, unlike parkingFee and addedPay, which are int.
         */
        private double discountedPrice;
        private int addedPay;
        // 起始位置的经纬度
        private double startLongitude;
        /**
         * An unset latitude or longitude reads 0.0, which is also a valid coordinate, so 0.0 alone
         * does not show whether a start position was set.
         */
        private double startLatitude;
        /**
         * These three strings are stored and returned exactly as set, with no formatting or checks
         * applied.
         */
        private String pinCode;
        private String macAddress;
        private String securityCode;
        /**
         * Another int flag-like value with no range check.
         */
        private int isIllegalQuery;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getCompanyTypeId() {
            return companyTypeId;
        }

        public void setCompanyTypeId(int companyTypeId) {
            this.companyTypeId = companyTypeId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getPrepay() {
            return prepay;
        }

        public void setPrepay(double prepay) {
            this.prepay = prepay;
        }

        public double getNeedPay() {
            return needPay;
        }

        public void setNeedPay(double needPay) {
            // Stores the double as given; negative values, NaN and infinity are all accepted since
            // no check is made.
            this.needPay = needPay;
        }

        public int getPrepayService() {
            return prepayService;
        }

        public void setPrepayService(int prepayService) {
            this.prepayService = prepayService;
        }

        public int getNeedService() {
            return needService;
        }

        public void setNeedService(int needService) {
            this.needService = needService;
        }

        public int getPrepayInsurance() {
            return prepayInsurance;
        }

        public void setPrepayInsurance(int prepayInsurance) {
            this.prepayInsurance = prepayInsurance;
        }

        public int getNeedInsurance() {
            return needInsurance;
        }

        public void setNeedInsurance(int needInsurance) {
            this.needInsurance = needInsurance;
        }

        public int getPrepayTime() {
            return prepayTime;
        }

        public void setPrepayTime(int prepayTime) {
            this.prepayTime = prepayTime;
        }

        public double getNeedTime() {
            return needTime;
        }

        public void setNeedTime(double needTime) {
            this.needTime = needTime;
        }

        public int getPrepayMileage() {
            return prepayMileage;
        }

        public void setPrepayMileage(int prepayMileage) {
            this.prepayMileage = prepayMileage;
        }

        public double getNeedMileage() {
            return needMileage;
        }

        public void setNeedMileage(double needMileage) {
            this.needMileage = needMileage;
        }

        public int getStartMileage() {
            return startMileage;
        }

        public void setStartMileage(int startMileage) {
            this.startMileage = startMileage;
        }

        public int getEndMileage() {
            // Returns 0 for a record whose end mileage was never set, as in the -1000 case traced
            // at the field.
            return endMileage;
        }

        public void setEndMileage(int endMileage) {
            this.endMileage = endMileage;
        }

        public int getBjmpStatus() {
            return bjmpStatus;
        }

        public void setBjmpStatus(int bjmpStatus) {
            this.bjmpStatus = bjmpStatus;
        }

        public int getBjmp() {
            return bjmp;
        }

        public void setBjmp(int bjmp) {
            this.bjmp = bjmp;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public int getPickupBranch() {
            return pickupBranch;
        }

        public void setPickupBranch(int pickupBranch) {
            this.pickupBranch = pickupBranch;
        }

        public int getReturnBranch() {
            return returnBranch;
        }

        public void setReturnBranch(int returnBranch) {
            this.returnBranch = returnBranch;
        }

        public long getUseBeginTime() {
            return useBeginTime;
        }

        public void setUseBeginTime(long useBeginTime) {
            this.useBeginTime = useBeginTime;
        }

        public long getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(long useEndTime) {
            this.useEndTime = useEndTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getPreference() {
            return preference;
        }

        public void setPreference(int preference) {
            this.preference = preference;
        }

        public int getDepositStatus() {
            return depositStatus;
        }

        public void setDepositStatus(int depositStatus) {
            this.depositStatus = depositStatus;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getPvehicleId() {
            return pvehicleId;
        }

        public void setPvehicleId(int pvehicleId) {
            this.pvehicleId = pvehicleId;
        }

        public int getIsComeTakeCar() {
            return isComeTakeCar;
        }

        public void setIsComeTakeCar(int isComeTakeCar) {
            this.isComeTakeCar = isComeTakeCar;
        }

        public String getTakeCarAddress() {
            return takeCarAddress;
        }

        public void setTakeCarAddress(String takeCarAddress) {
            this.takeCarAddress = takeCarAddress;
        }

        public int getTakeCarMoney() {
            return takeCarMoney;
        }

        public void setTakeCarMoney(int takeCarMoney) {
            this.takeCarMoney = takeCarMoney;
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

        public int getSendCarMoney() {
            return sendCarMoney;
        }

        public void setSendCarMoney(int sendCarMoney) {
            this.sendCarMoney = sendCarMoney;
        }

        public int getOverTimeMoney() {
            return overTimeMoney;
        }

        public void setOverTimeMoney(int overTimeMoney) {
            this.overTimeMoney = overTimeMoney;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public Object getContractId() {
            // Returns the same Object that was set; the caller decides its type.
            return contractId;
        }

        public void setContractId(Object contractId) {
            // Accepts any Object, null included, without checking it.
            this.contractId = contractId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getReturnAlarm() {
            return returnAlarm;
        }

        public void setReturnAlarm(int returnAlarm) {
            this.returnAlarm = returnAlarm;
        }

        public int getOvertimeAlarm() {
            return overtimeAlarm;
        }

        public void setOvertimeAlarm(int overtimeAlarm) {
            this.overtimeAlarm = overtimeAlarm;
        }

        public int getPickAlarm() {
            return pickAlarm;
        }

        public void setPickAlarm(int pickAlarm) {
            this.pickAlarm = pickAlarm;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getDispatcher() {
            return dispatcher;
        }

        public void setDispatcher(String dispatcher) {
            this.dispatcher = dispatcher;
        }

        public Object getInspectVehiclePeople() {
            return inspectVehiclePeople;
        }

        public void setInspectVehiclePeople(Object inspectVehiclePeople) {
            this.inspectVehiclePeople = inspectVehiclePeople;
        }

        public String getCheckPeople() {
            return checkPeople;
        }

        public void setCheckPeople(String checkPeople) {
            this.checkPeople = checkPeople;
        }

        public int getParkingFee() {
            return parkingFee;
        }

        public void setParkingFee(int parkingFee) {
            this.parkingFee = parkingFee;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(double discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public int getAddedPay() {
            return addedPay;
        }

        public void setAddedPay(int addedPay) {
            this.addedPay = addedPay;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public void setStartLongitude(double startLongitude) {
            this.startLongitude = startLongitude;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public void setStartLatitude(double startLatitude) {
            this.startLatitude = startLatitude;
        }

        public String getPinCode() {
            return pinCode;
        }

        public void setPinCode(String pinCode) {
            this.pinCode = pinCode;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getSecurityCode() {
            return securityCode;
        }

        public void setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
        }

        public int getIsIllegalQuery() {
            return isIllegalQuery;
        }

        public void setIsIllegalQuery(int isIllegalQuery) {
            this.isIllegalQuery = isIllegalQuery;
        }
    }
}
