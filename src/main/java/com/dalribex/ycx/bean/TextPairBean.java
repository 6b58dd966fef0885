/*
 * Mutable holder for two strings, first and second, each null until its setter is called; nothing
 * links the two values.
 */
package com.dalribex.ycx.bean;

public class TextPairBean {
    private String firstText;
    private String secondText;

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }
}
