package com.dalribex.ycx.net.result;

public class ZhiMaHintText {
    private String cooperationIntroduce;
    private String introduce;

    public String getCooperationIntroduce() {
        return cooperationIntroduce;
    }

    public String getIntroduce() {
        return introduce;
    }
}
