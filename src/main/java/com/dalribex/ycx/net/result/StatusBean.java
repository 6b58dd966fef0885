/*
 * Holds one status snapshot as plain mutable fields, each with a getter and setter, plus a nested
 * type for the list of return locations. Nothing here validates, derives or links values: each
 * setter stores its argument as given and each getter returns the stored value, so any rule
 * between fields, such as which order number goes with which status code, lives outside this
 * class. Fields have no initializers, so an unset int reads 0 and an unset String or list reads
 * null. Field declarations are scattered among the accessors, which Java allows; their position
 * has no effect on behaviour.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class StatusBean {

    private String bondMessage;
    /**
     * Unset, this reads 0, so an instance whose setter was never called falls in the first of the
     * listed values.
     */
    private int isComeTakeCar; //  0否 1 是

    private String customerMobie;
    private String endAddress;
    /**
     * Kept as an int, while callOrderId below is a String; the class stores the two independently
     * and never checks them against each other.
     */
    private int isCallOrder;
    private String startAddress;
    /**
     * Plain int flag with no range check; whatever value the setter receives is stored unchanged.
     */
    private int isRrepay;
    /**
     * An unset field reads 0, which matches neither listed value, so callers that switch on it
     * need a fallback branch.
     */
    private int longOrderType;//1从钥匙中找 2从车站中找
    private int publishLongVehId;//长租的二级车站id
    private int publishHourVehId;//时租按分钟的minute_vehicle_id

    /**
     * longStatus and hourStatus are kept side by side as separate codes; the class does not record
     * which one applies, so any choice between them is made by the reader.
     */
    private int longStatus; //长租的

    private int hourStatus; //时租的

    /**
     * The field has no initializer and nothing in this class assigns 1, so an unset instance holds
     * 0 rather than either listed value.
     */
    private int isHourToKey; // 1否 2是  (时下单的类型 默认1 2 是去钥匙中找车)
    private String hourOrderNo;//时下单的返回的订单号

    private int isLongToKey;
    private int hourPickBranchId;
    private int isVerfied;

    /**
     * Stored as text, so any numeric use needs parsing and a null check.
     */
    private String jifei;

    public String getMinimumMoney() {
        return minimumMoney;
    }

    public void setMinimumMoney(String minimumMoney) {
        this.minimumMoney = minimumMoney;
    }

    /**
     * Kept as a String rather than a number, like wishTotal, btcNum and intetalMinute, so callers
     * that compute with it must parse it and handle null or non-numeric content.
     */
    private String minimumMoney;

    public String getIntetalMinute() {
        return intetalMinute;
    }

    public void setIntetalMinute(String intetalMinute) {
        this.intetalMinute = intetalMinute;
    }

    private String intetalMinute;

    public int getIsVerfied() {
        return isVerfied;
    }

    public void setIsVerfied(int isVerfied) {
        this.isVerfied = isVerfied;
    }

    private String wishTotal;

    public String getWishTotal() {
        return wishTotal;
    }

    public void setWishTotal(String wishTotal) {
        this.wishTotal = wishTotal;
    }

    private String btcNum;

    public String getBtcNum() {
        return btcNum;
    }

    public void setBtcNum(String btcNum) {
        this.btcNum = btcNum;
    }


    private String deductionPrompt;

    public String getDeductionPrompt() {
        return deductionPrompt;
    }

    public void setDeductionPrompt(String deductionPrompt) {
        this.deductionPrompt = deductionPrompt;
    }

    public int getHourPickBranchId() {
        return hourPickBranchId;
    }

    public void setHourPickBranchId(int hourPickBranchId) {
        this.hourPickBranchId = hourPickBranchId;
    }

    public int getIsLongToKey() {
        return isLongToKey;
    }

    public void setIsLongToKey(int isLongToKey) {
        this.isLongToKey = isLongToKey;
    }

    public String getCallOrderId() {
        return callOrderId;
    }

    public void setCallOrderId(String callOrderId) {
        this.callOrderId = callOrderId;
    }

    /**
     * Null until set; nothing ties it to isCallOrder.
     */
    private String callOrderId;//发车的下单id

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    /**
     * Coordinates in this class, such as endLng, endLat, startLng and startLat, are Strings; a
     * null or unparsable value reaches the caller unchanged.
     */
    private String endLng;

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    /**
     * Int with no listed values; unset it reads 0.
     */
    private int depositType;

    public int getPublishLongVehId() {
        return publishLongVehId;
    }

    public void setPublishLongVehId(int publishLongVehId) {
        this.publishLongVehId = publishLongVehId;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    private String endLat;

    public int getPublishHourVehId() {
        return publishHourVehId;
    }

    public void setPublishHourVehId(int publishHourVehId) {
        this.publishHourVehId = publishHourVehId;
    }

    public String getIsServiceOrder() {
        return isServiceOrder;
    }

    public void setIsServiceOrder(String isServiceOrder) {
        this.isServiceOrder = isServiceOrder;
    }

    private String isServiceOrder;

    public String getIsServiceOrderUser() {
        return isServiceOrderUser;

    }

    public void setIsServiceOrderUser(String isServiceOrderUser) {
        this.isServiceOrderUser = isServiceOrderUser;
    }

    private String isServiceOrderUser;

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    private String vehNo;

    public int getDisplayInvoice() {
        return displayInvoice;
    }

    public void setDisplayInvoice(int displayInvoice) {
        this.displayInvoice = displayInvoice;
    }

    private int displayInvoice;//是否展示 开票 1 是 0 否

    public String getCancelRemind() {
        return cancelRemind;
    }

    public void setCancelRemind(String cancelRemind) {
        this.cancelRemind = cancelRemind;
    }

    private String cancelRemind;


    public int getIsWishDisplay() {
        return isWishDisplay;
    }

    public void setIsWishDisplay(int isWishDisplay) {
        this.isWishDisplay = isWishDisplay;
    }

    /**
     * Separate from isWishUser; the class keeps both flags and never reconciles them.
     */
    private int isWishDisplay;

    public int getIsOrNotRead() {
        return isOrNotRead;
    }

    public void setIsOrNotRead(int isOrNotRead) {
        this.isOrNotRead = isOrNotRead;
    }

    /**
     * An unset field reads 0, which falls in the first listed case.
     */
    private int isOrNotRead; //0 未读 1 已读


    private String longOrderNo;

    public int getHaveDeposit() {
        return haveDeposit;
    }

    public void setHaveDeposit(int haveDeposit) {
        this.haveDeposit = haveDeposit;
    }

    /**
     * Any nonzero value, not only 1, falls in the second case, so callers should test for zero
     * rather than compare with 1; an unset field holds 0 and so reads as the first case.
     */
    private int haveDeposit; //0 已交 非0 未交


    /**
     * Int score with no range check; negative values are stored as given.
     */
    private int userScore;
    private int isWishUser; //心愿单是否显示 0 否 1 是

    public String getJifei() {
        return jifei;
    }

    public void setJifei(String jifei) {
        this.jifei = jifei;
    }

    public int getIsHourToKey() {
        return isHourToKey;
    }

    public void setIsHourToKey(int isHourToKey) {
        this.isHourToKey = isHourToKey;
    }

    public String getHourOrderNo() {
        return hourOrderNo;
    }

    public void setHourOrderNo(String hourOrderNo) {
        this.hourOrderNo = hourOrderNo;
    }

    public int getIsRrepay() {
        return isRrepay;
    }

    public void setIsRrepay(int isRrepay) {
        this.isRrepay = isRrepay;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public int getIsCallOrder() {
        return isCallOrder;
    }

    public void setIsCallOrder(int isCallOrder) {
        this.isCallOrder = isCallOrder;
    }

    public String getCustomerMobie() {
        return customerMobie;
    }

    public void setCustomerMobie(String customerMobie) {
        this.customerMobie = customerMobie;
    }

    private String startLng;


    public int getLongStatus() {
        return longStatus;
    }

    public void setLongStatus(int longStatus) {
        this.longStatus = longStatus;
    }

    public int getLongOrderType() {
        return longOrderType;
    }

    public void setLongOrderType(int longOrderType) {
        this.longOrderType = longOrderType;
    }

    public int getHourStatus() {
        return hourStatus;
    }

    public void setHourStatus(int hourStatus) {
        this.hourStatus = hourStatus;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    private String startLat;


    public String getReturnArea() {
        return returnArea;
    }

    public void setReturnArea(String returnArea) {
        this.returnArea = returnArea;
    }

    private String returnArea;


    public String getBondMessage() {
        return bondMessage;
    }

    public void setBondMessage(String bondMessage) {
        this.bondMessage = bondMessage;
    }

    public int getIsComeTakeCar() {
        return isComeTakeCar;
    }

    public void setIsComeTakeCar(int isComeTakeCar) {
        this.isComeTakeCar = isComeTakeCar;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }


    public String getLongOrderNo() {
        return longOrderNo;
    }

    public void setLongOrderNo(String longOrderNo) {
        this.longOrderNo = longOrderNo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; null when never set.
     */
    public List<ReturnLocsBean> getReturnLocs() {
        return returnLocs;
    }

    /**
     * Keeps the caller's list by reference with no copy or null check, so later changes to that
     * list show up here.
     */
    public void setReturnLocs(List<ReturnLocsBean> returnLocs) {
        this.returnLocs = returnLocs;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }
    private List<ReturnLocsBean> returnLocs;

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }
    /**
     * One entry of returnLocs: an int type and a String area, with no checks; an unset type reads
     * 0 and an unset area reads null.
     */
    public static class ReturnLocsBean {

        private int areaType;

        public int getAreaType() {
            return areaType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        private String area;

    }

    public int getIsWishUser() {
        return isWishUser;
    }

    public void setIsWishUser(int isWishUser) {
        this.isWishUser = isWishUser;
    }
}
