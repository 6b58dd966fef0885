package com.dalribex.ycx.view.citypicker.model;

public class CityInfo {

    private String name;
    private String pinyin;

    public CityInfo(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
