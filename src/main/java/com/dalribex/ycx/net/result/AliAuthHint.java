package com.dalribex.ycx.net.result;

public class AliAuthHint {
    private String prompt;
    private int state;

    public String getPrompt() {
        return prompt;
    }

    public int getState() {
        return state;
    }
}
