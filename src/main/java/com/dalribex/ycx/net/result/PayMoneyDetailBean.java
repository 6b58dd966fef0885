package com.dalribex.ycx.net.result;

import java.util.List;

public class PayMoneyDetailBean {
    private String bjmpPrompt;
    private int discountNum;
    private List<ItemListBean> itemList;
    private double totalMoney;
    private double userMoney;

    public String getBjmpPrompt() {
        return bjmpPrompt;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public static class ItemListBean {
        private String money;
        private String name;

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }
    }
}
