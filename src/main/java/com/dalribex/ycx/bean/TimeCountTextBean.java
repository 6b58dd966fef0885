/*
 * Mutable holder grouping a long time, an int count and a text. The numbers start at 0 and the
 * text at null, and the setters accept any value without checks.
 */
package com.dalribex.ycx.bean;

public class TimeCountTextBean {
    private long time;
    private int count;
    private String text;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
