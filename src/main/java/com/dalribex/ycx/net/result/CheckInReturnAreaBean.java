/*
 * Holds a return-area check result: area flags, a pay prompt, vehBranchId, branch name, address
 * and coordinates, and an added charge. Fields are declared among their accessors, which Java
 * allows, and every value passes through plain getters and setters.
 */
package com.dalribex.ycx.net.result;

public class CheckInReturnAreaBean {

    /**
     * An int flag with no meaning fixed by this code; a new instance reports 0.
     */
    private int isHave;
    /**
     * 是否允许异地还车 状态 0允许 1否
     */
    private int allowOutReturn;

    /**
     * 是否在区域范围内 0否 1是
     */
    private int isInArea;

    public int getIsInArea() {
        return isInArea;
    }

    public void setIsInArea(int isInArea) {
        this.isInArea = isInArea;
    }

    public String getPayPrompt() {
        return payPrompt;
    }

    public void setPayPrompt(String payPrompt) {
        this.payPrompt = payPrompt;
    }

    private String payPrompt;

    /**
     * The two flags have opposite senses: here 0 means allowed, while for isInArea 1 means yes. So
     * both at 0 means allowed but outside the area.
     */
    public int getAllowOutReturn() {
        return allowOutReturn;
    }

    public void setAllowOutReturn(int allowOutReturn) {
        this.allowOutReturn = allowOutReturn;
    }

    private int vehBranchId;

    public int getVehBranchId() {
        return vehBranchId;
    }

    public void setVehBranchId(int vehBranchId) {
        this.vehBranchId = vehBranchId;
    }

    private String branchName;
    private String branchAddress;
    /**
     * Branch coordinates are doubles, so they need no parsing, but they read 0.0 when unset.
     */
    private double branchLat;
    private double branchLng;
    /**
     * 加收费用
     */
    private String addedPay;


    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public double getBranchLat() {
        return branchLat;
    }

    public void setBranchLat(double branchLat) {
        this.branchLat = branchLat;
    }

    public double getBranchLng() {
        return branchLng;
    }

    public void setBranchLng(double branchLng) {
        this.branchLng = branchLng;
    }


    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public String getAddedPay() {
        return addedPay;
    }

    public void setAddedPay(String addedPay) {
        this.addedPay = addedPay;
    }


}
