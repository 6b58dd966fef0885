/*
 * Order shown to a hitch driver, holding passenger avatar, name, sex, distance, time, rider count,
 * payment and route. Several getters have names that differ from their fields: getPeopleCount
 * reads travelPNum, getDepartTime reads travelTime, getTripCount reads count and getPrice reads
 * paymoney.
 */
package com.dalribex.ycx.bean;

import java.io.Serializable;

/**
 * Being Serializable lets the whole order be written through Java serialization, for example into
 * an Intent extra.
 */
public class HitchDriverOrder implements Serializable{
    /**
     * 订单编号
     */
    private int orderid;

    /**
     * 头像地址
     */
    private String headUrl;
    /**
     * 名字
     */
    private String name;
    /**
     * 距离
     */
    private double distance;
    /**
     * 时间
     */
    private long travelTime;
    /**
     * 约乘人数
     */
    private int travelPNum;
    /**
     * 付款金额
     */
    private double paymoney;
    /**
     * 出发地址
     */
    private String startAdd;
    /**
     * 目的地
     */
    private String endAdd;

    /**
     * 订单数量
     */
    private int count;
    /**
     * 性别
     */
    private int sex;

    public int getPeopleCount() {
        return travelPNum;
    }

    public long getDepartTime() {
        return travelTime;
    }

    public int getSex() {
        return sex;
    }

    public double getDistance() {
        return distance;
    }

    public int getTripCount() {
        return count;
    }

    public String getStartAddress() {
        return startAdd;
    }

    public String getEndAddress() {
        return endAdd;
    }

    public String getAvatarUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public int getOrderid() {
        return orderid;
    }

    public double getPrice() {
        return paymoney;
    }
}
