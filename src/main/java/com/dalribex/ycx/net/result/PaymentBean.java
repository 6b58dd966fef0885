/*
 * Carries a discount amount and the amount still to pay through plain accessors.
 */
package com.dalribex.ycx.net.result;

public class PaymentBean {

    /**
     * reducedMoney : 优惠金额
     * totalAmount : 还需支付金额
     */

    private String reducedMoney;
    /**
     * Unlike reducedMoney, which is a String, totalAmount is a double and reads 0.0 when unset.
     */
    private double totalAmount;

    public String getReducedMoney() {
        return reducedMoney;
    }

    public void setReducedMoney(String reducedMoney) {
        this.reducedMoney = reducedMoney;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
