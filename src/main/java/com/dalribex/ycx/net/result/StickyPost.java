package com.dalribex.ycx.net.result;

public class StickyPost {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
