package com.dalribex.ycx.net.result;

import java.util.List;

public class AskHelpBean {
    private List<WishListBean> wishList;

    public List<WishListBean> getWishList() {
        return wishList;
    }

    public static class WishListBean {
        private String description;
        private int id;
        private int isVisible;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getIsVisible() {
            return isVisible;
        }
    }
}
