/*
 * Holds a deposit check result: a type flag, an amount and a prompt text, each set and read
 * through plain accessors.
 */
package com.dalribex.ycx.net.result;

/**
 * 事故车押金
 */
public class CheckAccidentBean {
    /**
     * 类型：0充值 1冲抵
     */
    private int isChong;
    /**
     * 金额
     */
    private double price;
    /**
     * 提示
     */
    private String depositTishi;

    public int getIsChong() {
        return isChong;
    }

    /**
     * Accepts any int; the 0 and 1 values named above are not enforced.
     */
    public void setIsChong(int isChong) {
        this.isChong = isChong;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDepositTishi() {
        return depositTishi;
    }

    public void setDepositTishi(String depositTishi) {
        this.depositTishi = depositTishi;
    }
}
