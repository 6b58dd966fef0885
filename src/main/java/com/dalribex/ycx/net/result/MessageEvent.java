/*
 * Carries one in-app event: a tag naming the operation, plus an optional Object payload and two
 * optional string parameters. The three constructors each fill a different subset and leave the
 * rest null. A receiver that reads getT or getParams1 should first check that the constructor used
 * actually supplied it.
 */
package com.dalribex.ycx.net.result;

/**
 * app内部进行通讯定义的类
 */

public class MessageEvent {
    private String params1;
    private String params2;
    private String tag;//标识该操作类型的消息事件
    private Object t;


    public MessageEvent(String tag, Object t) {
        this.tag = tag;
        this.t = t;
    }

    public MessageEvent(String tag, String params1, String params2) {
        this.params1 = params1;
        this.params2 = params2;
        this.tag = tag;

    }

    public MessageEvent(String tag, String params1, String params2, Object t) {
        this.tag = tag;
        this.params1 = params1;
        this.params2 = params2;
        this.t = t;
    }


    public String getParams1() {
        return params1;
    }

    public void setParams1(String params1) {
        this.params1 = params1;
    }

    public String getParams2() {
        return params2;
    }

    public void setParams2(String params2) {
        this.params2 = params2;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }
}
