/*
 * Holds one user's totals and today's figures. The counts and today's values are longs, the rank
 * is a percent string, and a title, a remark and two address strings sit beside them. Getters and
 * setters store and return values as given, and nothing here derives a total from the today
 * figures or checks them against each other.
 */
package com.dalribex.ycx.net.result;

/**
 * 心愿基金
 */
public class BTCBean {

    /**
     * wishRank : 100%
     * btc : 1
     * wishTotal : 50
     * wishBlock : 40
     * remark : 心愿币
     * todayWish : 5
     * todayWishBlock : 4
     * todayBtc : 1
     * userScore : 50
     * btcTitle : 心愿基金
     */

    private String wishRank;
    /**
     * The counts use long, so values above about 2.1 billion fit without the overflow an int would
     * hit.
     */
    private long btc;
    private long wishTotal;
    private long wishBlock;
    private String remark;
    private int userId;
    /**
     * The today fields are stored apart from the totals, and nothing here checks that a today
     * value stays at or below its total.
     */
    private long todayWish;
    private long todayWishBlock;
    private long todayBtc;
    /**
     * userScore and userId are ints, unlike the long counts above.
     */
    private int userScore;
    private String btcTitle;
    private String btcTitleUrl;
    private String dividendUrl;

    public String getWishRank() {
        return wishRank;
    }

    public void setWishRank(String wishRank) {
        this.wishRank = wishRank;
    }

    public long getBtc() {
        return btc;
    }

    public void setBtc(long btc) {
        this.btc = btc;
    }

    public long getWishTotal() {
        return wishTotal;
    }

    public void setWishTotal(long wishTotal) {
        this.wishTotal = wishTotal;
    }

    public long getWishBlock() {
        return wishBlock;
    }

    public void setWishBlock(long wishBlock) {
        this.wishBlock = wishBlock;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getTodayWish() {
        return todayWish;
    }

    public void setTodayWish(long todayWish) {
        this.todayWish = todayWish;
    }

    public long getTodayWishBlock() {
        return todayWishBlock;
    }

    public void setTodayWishBlock(long todayWishBlock) {
        this.todayWishBlock = todayWishBlock;
    }

    public long getTodayBtc() {
        return todayBtc;
    }

    public void setTodayBtc(long todayBtc) {
        this.todayBtc = todayBtc;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public String getBtcTitle() {
        return btcTitle;
    }

    public void setBtcTitle(String btcTitle) {
        this.btcTitle = btcTitle;
    }

    public String getBtcTitleUrl() {
        return btcTitleUrl;
    }

    public void setBtcTitleUrl(String btcTitleUrl) {
        this.btcTitleUrl = btcTitleUrl;
    }

    public String getDividendUrl() {
        return dividendUrl;
    }

    public void setDividendUrl(String dividendUrl) {
        this.dividendUrl = dividendUrl;
    }
}
