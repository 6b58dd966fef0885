package com.dalribex.ycx.net.result;

import java.util.List;

public class MessageListBean {
    private List<Message> data;

    public List<Message> getData() {
        return data;
    }
}
