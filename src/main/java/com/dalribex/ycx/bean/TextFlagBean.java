/*
 * Mutable pair of a text and a boolean flag; the flag starts false and the text null until they
 * are set.
 */
package com.dalribex.ycx.bean;

public class TextFlagBean {
    private String text;
    private boolean flag;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
