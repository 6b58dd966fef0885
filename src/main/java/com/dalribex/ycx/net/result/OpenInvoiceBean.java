package com.dalribex.ycx.net.result;

public class OpenInvoiceBean {
    private double courierPay;
    private int id;

    public double getCourierPay() {
        return courierPay;
    }

    public int getId() {
        return id;
    }
}
