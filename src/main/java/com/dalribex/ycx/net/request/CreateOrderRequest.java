/*
 * A mutable holder of thirty-one values for creating an order: thirty strings and one int,
 * trackId. The single constructor requires all of them, and each can be replaced through a setter.
 * Flags, money amounts, times and ids are kept as text exactly as given, so parsing, formatting
 * and consistency between related fields rest with whoever builds or reads the object. toString
 * prints only the first twenty-seven fields, from useBeginTime to platType.
 */
package com.dalribex.ycx.net.request;

/**
 * 创建订单请求数据
 */

public class CreateOrderRequest {

    /**
     * useBeginTime : 2017-06-01 09:35
     * useEndTime : 2017-06-01 20:00
     * pvehicleId : 2176
     * orderType : 1
     * userId : <USER_ID>
     * token : <TOKEN>
     * prepay : 0
     * pickupBranch : 0
     * returnBranch : 0
     * isComeTakeCar : 0
     * takeCarAddress :
     * takeCarMoney : 0
     * isSendCar : 0
     * sendCarAddress :
     * sendCarMoney : 0
     * bjmpStatus : 0
     * bjmp : 0
     * depositStatus : 0
     * deposit : 0
     * prepayInsurance : 0
     * prepayService : 0
     * prepayTime : 0
     * prepayMileage : 0
     * companyId : 2
     * shopId :
     * companyTypeId : 3
     * platType : 0
     */

    private String useBeginTime;
    /**
     * Begin and end times are plain strings in whatever format the caller uses; nothing parses
     * them or checks that the end comes after the begin, so an end earlier than the begin is
     * stored as given.
     */
    private String useEndTime;
    /**
     * The vehicle id is text although trackId is an int, so a numeric vehicle id must be turned
     * into a string before it is passed in.
     */
    private String pvehicleId;
    /**
     * orderType accepts any string; the constructor javadoc describes certain values, but nothing
     * here enforces them.
     */
    private String orderType;
    private String userId;
    private String token;
    private String prepay;
    /**
     * pickupBranch and returnBranch are independent strings; the same id may be passed for both,
     * and nothing requires them to differ.
     */
    private String pickupBranch;
    private String returnBranch;
    /**
     * isComeTakeCar, takeCarAddress and takeCarMoney are set separately, and nothing links them: a
     * flag of "0" beside a non-empty address and money is stored unchanged, and so is a flag of
     * "1" with no address.
     */
    private String isComeTakeCar;
    private String takeCarAddress;
    private String takeCarMoney;
    /**
     * The same holds for isSendCar with sendCarAddress and sendCarMoney; each of the three is
     * stored as passed.
     */
    private String isSendCar;
    private String sendCarAddress;
    private String sendCarMoney;
    /**
     * bjmpStatus and bjmp are also unrelated in code; a status of "2" with a count of "3" is kept
     * exactly as given.
     */
    private String bjmpStatus;
    private String bjmp;
    /**
     * depositStatus and deposit are separate strings; choosing no deposit does not clear the
     * deposit amount.
     */
    private String depositStatus;
    private String deposit;
    /**
     * The prepay amounts stay as text, and the object does no arithmetic with them, so any total
     * across prepayInsurance, prepayService and the others needs each value parsed elsewhere.
     */
    private String prepayInsurance;
    private String prepayService;
    private String prepayTime;
    private String prepayMileage;//订单套餐
    /**
     * companyId, shopId and companyTypeId are independent strings; shopId may be left empty, as in
     * the sample above, and is stored that way.
     */
    private String companyId;
    private String shopId;
    private String companyTypeId;
    /**
     * platType is text, so the codes listed in its javadoc are passed as strings such as "0", not
     * as numbers.
     */
    private String platType;
    /**
     * longitude and latitude are strings with no range check, so a swapped pair is not detected
     * here.
     */
    private String longitude;
    private String latitude;
    /**
     * trackId is the only int field; because the constructor always takes it, it has no unset
     * state, and this class treats 0 like any other int.
     */
    private int trackId;
    /**
     * levelDiscountMoney is text, stored and returned without any calculation.
     */
    private String levelDiscountMoney;

    public String getLevelDiscountMoney() {
        return levelDiscountMoney;
    }

    public void setLevelDiscountMoney(String levelDiscountMoney) {
        this.levelDiscountMoney = levelDiscountMoney;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @param useBeginTime      用车时间
     * @param useEndTime        还车时间
     * @param pvehicleId        车id
     * @param orderType         下单类型  ps:1.秒租  2.预定  (app端默认传1)
     * @param userId            userID
     * @param token             token
     * @param prepay            订单时间  ps:暂时传0
     * @param pickupBranch      取车门店id
     * @param returnBranch      还车门店id
     * @param isComeTakeCar     是否上门取车   0/1
     * @param takeCarAddress    上门取车地址
     * @param takeCarMoney      上门取车费用
     * @param isSendCar         是否送车上门
     * @param sendCarAddress    送车上门地址
     * @param sendCarMoney      送车上门费用
     * @param bjmpStatus        北京凭证状态  1:可以买   2:不可以买
     * @param bjmp              北京凭证张数
     * @param depositStatus     是否选择押金
     * @param deposit           车辆押金
     * @param prepayInsurance   保险
     * @param prepayService     服务费
     * @param prepayTime        按时间计费的单价
     * @param prepayMileage     套餐/不计免赔
     * @param companyId         公司id
     * @param shopId
     * @param companyTypeId     公司类型id
     * @param platType          平台类型    0自营  1液晶屏  2合作网点
     * @param longitude         经度
     * @param latitude          纬度
     * @param trackId
     * @param levelDiscountMoney        免押金额
     */
    public CreateOrderRequest(String useBeginTime, String useEndTime, String pvehicleId, String orderType, String userId, String token, String prepay, String pickupBranch, String returnBranch, String isComeTakeCar, String takeCarAddress, String takeCarMoney, String isSendCar, String sendCarAddress, String sendCarMoney, String bjmpStatus, String bjmp, String depositStatus, String deposit, String prepayInsurance, String prepayService, String prepayTime, String prepayMileage, String companyId, String shopId, String companyTypeId, String platType, String longitude, String latitude, int trackId,String levelDiscountMoney) {
        // Copies each argument straight into its field with no trimming, null check or conversion;
        // the thirty String parameters sit side by side, so two swapped arguments such as
        // longitude and latitude compile and are stored in each other's places.
        this.useBeginTime = useBeginTime;
        this.useEndTime = useEndTime;
        this.pvehicleId = pvehicleId;
        this.orderType = orderType;
        this.userId = userId;
        this.token = token;
        this.prepay = prepay;
        this.pickupBranch = pickupBranch;
        this.returnBranch = returnBranch;
        this.isComeTakeCar = isComeTakeCar;
        this.takeCarAddress = takeCarAddress;
        this.takeCarMoney = takeCarMoney;
        this.isSendCar = isSendCar;
        this.sendCarAddress = sendCarAddress;
        this.sendCarMoney = sendCarMoney;
        this.bjmpStatus = bjmpStatus;
        this.bjmp = bjmp;
        this.depositStatus = depositStatus;
        this.deposit = deposit;
        this.prepayInsurance = prepayInsurance;
        this.prepayService = prepayService;
        this.prepayTime = prepayTime;
        this.prepayMileage = prepayMileage;
        this.companyId = companyId;
        this.shopId = shopId;
        this.companyTypeId = companyTypeId;
        this.platType = platType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.trackId = trackId;
        this.levelDiscountMoney = levelDiscountMoney;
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

    public String getPvehicleId() {
        return pvehicleId;
    }

    public void setPvehicleId(String pvehicleId) {
        this.pvehicleId = pvehicleId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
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

    public String getIsComeTakeCar() {
        return isComeTakeCar;
    }

    public void setIsComeTakeCar(String isComeTakeCar) {
        this.isComeTakeCar = isComeTakeCar;
    }

    public String getTakeCarAddress() {
        return takeCarAddress;
    }

    public void setTakeCarAddress(String takeCarAddress) {
        this.takeCarAddress = takeCarAddress;
    }

    public String getTakeCarMoney() {
        return takeCarMoney;
    }

    public void setTakeCarMoney(String takeCarMoney) {
        this.takeCarMoney = takeCarMoney;
    }

    public String getIsSendCar() {
        return isSendCar;
    }

    /**
     * Each setter overwrites only its own field, so changing isSendCar alone leaves sendCarAddress
     * and sendCarMoney as they were.
     */
    public void setIsSendCar(String isSendCar) {
        this.isSendCar = isSendCar;
    }

    public String getSendCarAddress() {
        return sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public String getSendCarMoney() {
        return sendCarMoney;
    }

    public void setSendCarMoney(String sendCarMoney) {
        this.sendCarMoney = sendCarMoney;
    }

    public String getBjmpStatus() {
        return bjmpStatus;
    }

    public void setBjmpStatus(String bjmpStatus) {
        this.bjmpStatus = bjmpStatus;
    }

    public String getBjmp() {
        return bjmp;
    }

    public void setBjmp(String bjmp) {
        this.bjmp = bjmp;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getPrepayInsurance() {
        return prepayInsurance;
    }

    public void setPrepayInsurance(String prepayInsurance) {
        this.prepayInsurance = prepayInsurance;
    }

    public String getPrepayService() {
        return prepayService;
    }

    public void setPrepayService(String prepayService) {
        this.prepayService = prepayService;
    }

    public String getPrepayTime() {
        return prepayTime;
    }

    public void setPrepayTime(String prepayTime) {
        this.prepayTime = prepayTime;
    }

    public String getPrepayMileage() {
        return prepayMileage;
    }

    public void setPrepayMileage(String prepayMileage) {
        this.prepayMileage = prepayMileage;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(String companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public int getTrackId() {
        return trackId;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    /**
     * Stops at platType, so longitude, latitude, trackId and levelDiscountMoney never appear in
     * this output; the token is included, and a null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "CreateOrderRequest{" +
                "useBeginTime='" + useBeginTime + '\'' +
                ", useEndTime='" + useEndTime + '\'' +
                ", pvehicleId='" + pvehicleId + '\'' +
                ", orderType='" + orderType + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", prepay='" + prepay + '\'' +
                ", pickupBranch='" + pickupBranch + '\'' +
                ", returnBranch='" + returnBranch + '\'' +
                ", isComeTakeCar='" + isComeTakeCar + '\'' +
                ", takeCarAddress='" + takeCarAddress + '\'' +
                ", takeCarMoney='" + takeCarMoney + '\'' +
                ", isSendCar='" + isSendCar + '\'' +
                ", sendCarAddress='" + sendCarAddress + '\'' +
                ", sendCarMoney='" + sendCarMoney + '\'' +
                ", bjmpStatus='" + bjmpStatus + '\'' +
                ", bjmp='" + bjmp + '\'' +
                ", depositStatus='" + depositStatus + '\'' +
                ", deposit='" + deposit + '\'' +
                ", prepayInsurance='" + prepayInsurance + '\'' +
                ", prepayService='" + prepayService + '\'' +
                ", prepayTime='" + prepayTime + '\'' +
                ", prepayMileage='" + prepayMileage + '\'' +
                ", companyId='" + companyId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", companyTypeId='" + companyTypeId + '\'' +
                ", platType='" + platType + '\'' +
                '}';
    }
}
