/*
 * Wraps a list of entries in a data field. Each nested Angel entry carries an id, a name, a star
 * count, a distance, a time as text and a code string. The outer setter stores the list reference
 * as given, so a null list stays null and callers must check it before iterating.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

/**
 * 听单接口
 */
public class AngelListBean {
    private List<Angel> data;

    public List<Angel> getData() {
        return data;
    }

    public void setData(List<Angel> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class Angel {

        /**
         * userId : 5
         * star : 4
         * distance : 1.23
         * wishUserTime : 18小时前
         */

        private int userId;
        private String wishName;
        private int star;
        /**
         * distance is kept as a String, so a value such as 1.23 must be parsed before any numeric
         * comparison.
         */
        private String distance;
        private String wishUserCode;
        private String wishUserTime;

        public String getWishUserCode() {
            return wishUserCode;
        }

        public void setWishUserCode(String wishUserCode) {
            this.wishUserCode = wishUserCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getWishUserTime() {
            return wishUserTime;
        }

        public void setWishUserTime(String wishUserTime) {
            this.wishUserTime = wishUserTime;
        }


        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWishName() {
            return wishName;
        }

        public void setWishName(String wishName) {
            this.wishName = wishName;
        }
    }
}
