package com.ellaro.result.model;

public class DFBodyResponse<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
