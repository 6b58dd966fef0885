/*
 * Wraps a list of WishesBean items in data. The getter returns the stored list itself, which is
 * null until it is set.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

/**
 * 许愿池许愿列表
 */
public class WishesListBean {

    private List<WishesBean> data;

    public List<WishesBean> getData() {
        return data;
    }

    public void setData(List<WishesBean> data) {
        this.data = data;
    }

}
