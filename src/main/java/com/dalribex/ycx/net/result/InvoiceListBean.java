package com.dalribex.ycx.net.result;

import java.util.List;

public class InvoiceListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String invoiceName;
        private String money;
        private String stateStr;

        public int getId() {
            return id;
        }

        public String getInvoiceName() {
            return invoiceName;
        }

        public String getMoney() {
            return money;
        }

        public String getStateStr() {
            return stateStr;
        }
    }
}
