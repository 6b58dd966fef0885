/*
 * Collects the details of a long-rent reservation: vehicle image and identity, pickup and return
 * branch names, pickup and return time windows, monthly rent, a time value, and service flags such
 * as delivery and branch jumping. Each field is independent and is stored and returned unchanged;
 * times and rent are Strings, so parsing and formatting fall to the caller.
 */
package com.dalribex.ycx.net.result;

public class LongRentReserveOrder {
	private String vehicleUrl;
	private String pickupBranchName;//取车网点
	private String rentBranchName;//还车网点
	/**
	 * The pickup and return windows are four separate Strings; nothing here checks that a start
	 * precedes its end or that pickup precedes return.
	 */
	private String pickUpStartTime;
	private String pickUpEndTime;
	private String returnStartTime;
	private String returnEndTime;
	/**
	 * companyVehicleTypeId and vehiclePublishId are distinct ids; ints left unset read as 0, which
	 * callers cannot tell from a real 0.
	 */
	private int companyVehicleTypeId;// 车辆类型id
	private int vehiclePublishId;// 长租车型id
	private String vehicleNo;// 车辆编号
	private String vehicleType;// 车型类型名称
	private String vehicleConfigure;// 配置信息
	/**
	 * Rent is text, not a number, so any sum or comparison must parse it first.
	 */
	private String vehicleRentMoney;//月租
	private int time;//预约时间
	private int isComeTakeCar;//是否上门接车
	private int isSendCar;//是否配送

	/**
	 * pickupBranchId pairs with pickupBranchName, but the two are set separately, so the class
	 * does not keep them consistent.
	 */
	private int pickupBranchId;//取车网点id
	private int isJumpBranchVehicle;//能否跳点取车
	/**
	 * maskUrl accompanies isJumpBranchVehicle; the class does not link them, so the URL can be set
	 * whether or not the flag allows jumping.
	 */
	private String maskUrl;//跳点提示弹窗

	public String getMaskUrl() {
		return maskUrl;
	}

	public void setMaskUrl(String maskUrl) {
		this.maskUrl = maskUrl;
	}

	public int getIsJumpBranchVehicle() {
		return isJumpBranchVehicle;
	}

	public void setIsJumpBranchVehicle(int isJumpBranchVehicle) {
		this.isJumpBranchVehicle = isJumpBranchVehicle;
	}

	public int getPickupBranchId() {
		return pickupBranchId;
	}

	public void setPickupBranchId(int pickupBranchId) {
		this.pickupBranchId = pickupBranchId;
	}


	public String getPickUpStartTime() {
		return pickUpStartTime;
	}

	public void setPickUpStartTime(String pickUpStartTime) {
		this.pickUpStartTime = pickUpStartTime;
	}

	public String getPickUpEndTime() {
		return pickUpEndTime;
	}

	public void setPickUpEndTime(String pickUpEndTime) {
		this.pickUpEndTime = pickUpEndTime;
	}

	public String getReturnStartTime() {
		return returnStartTime;
	}

	public void setReturnStartTime(String returnStartTime) {
		this.returnStartTime = returnStartTime;
	}

	public String getReturnEndTime() {
		return returnEndTime;
	}

	public void setReturnEndTime(String returnEndTime) {
		this.returnEndTime = returnEndTime;
	}

	public int getCompanyVehicleTypeId() {
		return companyVehicleTypeId;
	}

	public void setCompanyVehicleTypeId(int companyVehicleTypeId) {
		this.companyVehicleTypeId = companyVehicleTypeId;
	}

	public int getVehiclePublishId() {
		return vehiclePublishId;
	}

	public void setVehiclePublishId(int vehiclePublishId) {
		this.vehiclePublishId = vehiclePublishId;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getVehicleConfigure() {
		return vehicleConfigure;
	}

	public void setVehicleConfigure(String vehicleConfigure) {
		this.vehicleConfigure = vehicleConfigure;
	}
	public String getVehicleRentMoney() {
		return vehicleRentMoney;
	}
	public void setVehicleRentMoney(String vehicleRentMoney) {
		this.vehicleRentMoney = vehicleRentMoney;
	}
	public String getVehicleUrl() {
		return vehicleUrl;
	}
	public void setVehicleUrl(String vehicleUrl) {
		this.vehicleUrl = vehicleUrl;
	}
	public String getPickupBranchName() {
		return pickupBranchName;
	}
	public void setPickupBranchName(String pickupBranchName) {
		this.pickupBranchName = pickupBranchName;
	}

	public String getRentBranchName() {
		return rentBranchName;
	}
	
	public void setRentBranchName(String rentBranchName) {
		this.rentBranchName = rentBranchName;
	}
	public int getIsComeTakeCar() {
		return isComeTakeCar;
	}
	public void setIsComeTakeCar(int isComeTakeCar) {
		this.isComeTakeCar = isComeTakeCar;
	}
	public int getIsSendCar() {
		return isSendCar;
	}
	public void setIsSendCar(int isSendCar) {
		this.isSendCar = isSendCar;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
}
