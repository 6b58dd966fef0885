/*
 * Holds a fare quote: the voucher amount, the amounts without and with the voucher, the voucher id
 * and a discount factor, plus a toString that prints them all.
 */
package com.dalribex.ycx.net.result;

public class FastCarBean {

    /**
     * Money values are Strings, so callers must parse them before any arithmetic and handle null
     * or malformed text at that point.
     */
    private String voucher;//    优惠券金额
    private String ncarpMoney;//  未使用优惠券金额
    private String carpMoney;//   使用优惠券金额
    private int deducId;//        优惠券ID
    /**
     * discount is text such as "0.8", not a number, and nothing in this class applies it to an
     * amount.
     */
    private String discount; //打折大小  0.8

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getNcarpMoney() {
        return ncarpMoney;
    }

    public void setNcarpMoney(String ncarpMoney) {
        this.ncarpMoney = ncarpMoney;
    }

    public String getCarpMoney() {
        return carpMoney;
    }

    public void setCarpMoney(String carpMoney) {
        this.carpMoney = carpMoney;
    }

    public int getDeducId() {
        return deducId;
    }

    public void setDeducId(int deducId) {
        this.deducId = deducId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, including the int deducId, so a deducId of 12 prints
        // as deducId='12'.
        return "FastCarBean{" +
                "voucher='" + voucher + '\'' +
                ", ncarpMoney='" + ncarpMoney + '\'' +
                ", carpMoney='" + carpMoney + '\'' +
                ", deducId='" + deducId + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
