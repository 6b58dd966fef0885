/*
 * Carries one vehicle device's state: engine status, a door flag, position, battery level, plate,
 * device identity and password, and a logo expiry with its remaining days. Fields are only stored
 * and returned, and position, battery and both expiry values stay Strings, so any numeric use
 * falls to the caller.
 */
package com.dalribex.ycx.net.result;

public class LongDeviceInfo {
	private int status;			// 0车未启动 1车启动
	private int leftFrontDoor;	// 0副驾车门关闭，1副驾车门未关闭
	/**
	 * Latitude and longitude are kept as text, so they must be parsed before use as numbers, and
	 * either may be null when unset.
	 */
	private String latitude;	// 纬度
	private String longitude;	// 经度
	/**
	 * deviceId is numeric and snId is text; nothing in this class ties one to the other.
	 */
	private int deviceId;		// 设备id
	private String snId;		// 设备id
	private String snPassword;	// 设备密码
	private String electricity; // 车辆电量
	private String vehNo;		// 车牌号
	private String deviceType;
	private int isElectric;//0:非电动车 1：电动车
	private String endTime;//logo到期时间
	/**
	 * remainingDay is a String rather than a count, so arithmetic on it needs parsing first.
	 */
	private String remainingDay;//logo剩余天数

	public int getLeftFrontDoor() {
		return leftFrontDoor;
	}
	public void setLeftFrontDoor(int leftFrontDoor) {
		this.leftFrontDoor = leftFrontDoor;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public int getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}
	public String getSnId() {
		return snId;
	}
	public void setSnId(String snId) {
		this.snId = snId;
	}
	public String getSnPassword() {
		return snPassword;
	}
	public void setSnPassword(String snPassword) {
		this.snPassword = snPassword;
	}
	public String getElectricity() {
		return electricity;
	}
	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}
	public String getVehNo() {
		return vehNo;
	}
	public void setVehNo(String vehNo) {
		this.vehNo = vehNo;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public int getIsElectric() {
		return isElectric;
	}

	public void setIsElectric(int isElectric) {
		this.isElectric = isElectric;
	}

	/**
	 * logo到期时间
	 */
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * 剩余天数
	 */
	public String getRemainingDay() {
		return remainingDay;
	}
	public void setRemainingDay(String remainingDay) {
		this.remainingDay = remainingDay;
	}
}
