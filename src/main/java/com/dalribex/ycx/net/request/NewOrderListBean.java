/*
 * Holds a prompt string and a list of OrderBean entries. It is filled through setters.
 */
package com.dalribex.ycx.net.request;

import com.dalribex.ycx.net.result.OrderBean;

import java.util.List;

/**
 * There is no explicit constructor, so both fields are null until their setters are called.
 */
public class NewOrderListBean {
    private String prompt;
    private List<OrderBean> resultList;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<OrderBean> getResultList() {
        return resultList;
    }

    /**
     * Stores the list reference as given, not a copy.
     */
    public void setResultList(List<OrderBean> resultList) {
        this.resultList = resultList;
    }
}
