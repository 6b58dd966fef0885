package com.dalribex.ycx.net.result;

public class InvoiceDetails {
    private String invoiceRequestId;
    private String invoiceTitle;
    private int isAddInvoice;
    private String receiptAddress;
    private String receiveMobile;
    private String receiver;
    private String status;

    public String getInvoiceRequestId() {
        return invoiceRequestId;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public int getIsAddInvoice() {
        return isAddInvoice;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getStatus() {
        return status;
    }
}
