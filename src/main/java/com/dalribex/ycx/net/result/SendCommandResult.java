package com.dalribex.ycx.net.result;

public class SendCommandResult {
    private String result;

    public String getResult() {
        return result;
    }
}
