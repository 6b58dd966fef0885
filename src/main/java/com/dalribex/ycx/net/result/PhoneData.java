/*
 * Holds one settings record of text, numbers and untyped values through getter and setter pairs
 * with no logic; each getter returns what its setter last stored, and unset fields keep Java
 * defaults.
 */
package com.dalribex.ycx.net.result;

public class PhoneData {

    private String companyName;
    private int id;
    /**
     * bond is a double, so fractional amounts are kept; it reads 0.0 when unset.
     */
    private double bond;
    private String customerMobile;
    /**
     * Held as Object, so any value can be set, and a reader must check its runtime type before
     * casting or risk a ClassCastException.
     */
    private Object logoFileId;
    /**
     * Both are int, not boolean; any int is accepted and no true/false mapping is done here.
     */
    private int hourSupportManyVehicle;
    private int longRentSupportManyVehicle;
    /**
     * Also an Object, with the same casting rule as logoFileId.
     */
    private Object contractUrl;
    /**
     * callMobile and regMobile are separate Strings from customerMobile; setting one leaves the
     * others unchanged.
     */
    private String callMobile;
    private String regMobile;
    /**
     * Two independent doubles; nothing here picks between them, so choosing a price is left to the
     * caller.
     */
    private double newUserPrice;
    private double oldUserPrice;
    /**
     * An int flag-like value with no range check.
     */
    private int isRegistGive;
    private String updateUser;
    private long updateTime;
    /**
     * createUser is an Object while updateUser is a String, so the two are read differently;
     * createTime and updateTime are both long.
     */
    private Object createUser;
    private long createTime;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getBond() {
        return bond;
    }

    public void setBond(double bond) {
        this.bond = bond;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public Object getLogoFileId() {
        return logoFileId;
    }

    public void setLogoFileId(Object logoFileId) {
        this.logoFileId = logoFileId;
    }

    public int getHourSupportManyVehicle() {
        return hourSupportManyVehicle;
    }

    public void setHourSupportManyVehicle(int hourSupportManyVehicle) {
        this.hourSupportManyVehicle = hourSupportManyVehicle;
    }

    public int getLongRentSupportManyVehicle() {
        return longRentSupportManyVehicle;
    }

    public void setLongRentSupportManyVehicle(int longRentSupportManyVehicle) {
        this.longRentSupportManyVehicle = longRentSupportManyVehicle;
    }

    public Object getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(Object contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getCallMobile() {
        return callMobile;
    }

    public void setCallMobile(String callMobile) {
        this.callMobile = callMobile;
    }

    public String getRegMobile() {
        return regMobile;
    }

    public void setRegMobile(String regMobile) {
        this.regMobile = regMobile;
    }

    public double getNewUserPrice() {
        return newUserPrice;
    }

    public void setNewUserPrice(double newUserPrice) {
        this.newUserPrice = newUserPrice;
    }

    public double getOldUserPrice() {
        return oldUserPrice;
    }

    public void setOldUserPrice(double oldUserPrice) {
        this.oldUserPrice = oldUserPrice;
    }

    public int getIsRegistGive() {
        return isRegistGive;
    }

    public void setIsRegistGive(int isRegistGive) {
        this.isRegistGive = isRegistGive;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
