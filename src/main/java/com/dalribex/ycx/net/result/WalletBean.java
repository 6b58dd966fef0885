/*
 * Holds a user's wallet state: balance, several deposit amounts, frozen amount, int status flags
 * and prompt texts. Each field has a plain getter and setter, and the class derives no values.
 * Amounts are doubles except ruyiDikouDeposit, which is kept as a String. Unset fields read as 0
 * or null.
 */
package com.dalribex.ycx.net.result;

public class WalletBean {
    /**
     * status : 2
     * totalFee : 200.00
     * deposit : 2700.00
     * prompt: 提示文字
     * blockedFee : 0.00
     * isVisible : 1
     * freeMarginStatus : 0
     * isWish : 1
     * wishCount : 1
     */
    private int isCanPresent;// 是否可以赠送押金 0不可以 1可以
    private int status;// 租车押金状态
    /**
     * totalFee, deposit and blockedFee are doubles. A sample value of 200.00 is stored as 200.0,
     * so showing two decimals needs explicit formatting.
     */
    private double totalFee;// 账户余额
    private double deposit;// 租车押金
    private double blockedFee;// 冻结金额
    private int isVisible;// 是否授权
    private int freeMarginStatus;// 自由保证金状态：0、正常 1、授权中 2、已取消
    private int isWish;// 是否可以成为天使  0否 1是
    /**
     * wishCount is a long, so putting it into an int needs a cast.
     */
    private long wishCount;// 许愿池天使的天数
    private String prompt;//提示文字；
    /**
     * weizhangDeposit and shiguDeposit are separate amounts, each paired with its own tip String
     * below. The class never adds them into deposit or needDeposit.
     */
    private double weizhangDeposit;
    private double shiguDeposit;
    private String weizhangDepositTip;
    private String shiguDepositTip;
    private String depositTip;
    /**
     * needDeposit is stored exactly as given; nothing here computes it from the other amounts.
     */
    private double needDeposit;

    public String getDepositTip() {
        return depositTip;
    }

    public void setDepositTip(String depositTip) {
        this.depositTip = depositTip;
    }

    public String getRuyiDiyaTip() {
        return ruyiDiyaTip;
    }

    public void setRuyiDiyaTip(String ruyiDiyaTip) {
        this.ruyiDiyaTip = ruyiDiyaTip;
    }

    /**
     * ruyiDiyaTip and the three fields after it are declared after some accessors. Java places no
     * order on member declarations, so they behave like the fields above.
     */
    private String ruyiDiyaTip;
    /**
     * haveDeposit has the same name and type as the field in UserInfo. The two classes hold
     * separate values, and nothing here keeps them in step.
     */
    private int haveDeposit;
    /**
     * ruyiDikouDeposit is a String while the other deposit amounts are doubles, so combining it
     * with them needs parsing first.
     */
    private String ruyiDikouDeposit;
    /**
     * isShouquan and isVisible are separate int flags; setting one does not change the other.
     */
    private int isShouquan;

    public int getIsCanPresent() {
        return isCanPresent;
    }

    public void setIsCanPresent(int isCanPresent) {
        this.isCanPresent = isCanPresent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getBlockedFee() {
        return blockedFee;
    }

    public void setBlockedFee(double blockedFee) {
        this.blockedFee = blockedFee;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getFreeMarginStatus() {
        return freeMarginStatus;
    }

    public void setFreeMarginStatus(int freeMarginStatus) {
        this.freeMarginStatus = freeMarginStatus;
    }

    public int getIsWish() {
        return isWish;
    }

    public void setIsWish(int isWish) {
        this.isWish = isWish;
    }

    public long getWishCount() {
        return wishCount;
    }

    public void setWishCount(long wishCount) {
        this.wishCount = wishCount;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getWeizhangDepositTip() {
        return weizhangDepositTip;
    }

    public void setWeizhangDepositTip(String weizhangDepositTip) {
        this.weizhangDepositTip = weizhangDepositTip;
    }

    public String getShiguDepositTip() {
        return shiguDepositTip;
    }

    public void setShiguDepositTip(String shiguDepositTip) {
        this.shiguDepositTip = shiguDepositTip;
    }

    public double getWeizhangDeposit() {
        return weizhangDeposit;
    }

    public void setWeizhangDeposit(double weizhangDeposit) {
        this.weizhangDeposit = weizhangDeposit;
    }

    public double getShiguDeposit() {
        return shiguDeposit;
    }

    public void setShiguDeposit(double shiguDeposit) {
        this.shiguDeposit = shiguDeposit;
    }

    public double getNeedDeposit() {
        return needDeposit;
    }

    public void setNeedDeposit(double needDeposit) {
        this.needDeposit = needDeposit;
    }

    public int getHaveDeposit() {
        return haveDeposit;
    }

    public void setHaveDeposit(int haveDeposit) {
        this.haveDeposit = haveDeposit;
    }

    public String getRuyiDikouDeposit() {
        return ruyiDikouDeposit;
    }

    public void setRuyiDikouDeposit(String ruyiDikouDeposit) {
        this.ruyiDikouDeposit = ruyiDikouDeposit;
    }

    public int getIsShouquan() {
        return isShouquan;
    }

    public void setIsShouquan(int isShouquan) {
        this.isShouquan = isShouquan;
    }

}
