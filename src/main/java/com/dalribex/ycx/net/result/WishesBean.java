package com.dalribex.ycx.net.result;

public class WishesBean {
    private String count;
    private String remark;
    private int status;
    private String time;
    private String title;
    private String url;

    public String getCount() {
        return count;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
