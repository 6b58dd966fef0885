package com.dalribex.ycx.net.request;

public class GetAskForInvoiceRequest {
    private String userId;
    private String token;
    private String orderNo;
    private String invoiceTitle;
    private String receiptAddress;
    private String remark;
    private String receiver;
    private String receiveMobile;
    private String isAddInvoice;
    private String invoiceRequestId;

    public GetAskForInvoiceRequest(String userId, String token, String orderNo, String invoiceTitle, String receiptAddress, String remark, String receiver, String receiveMobile, String isAddInvoice, String invoiceRequestId) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.invoiceTitle = invoiceTitle;
        this.receiptAddress = receiptAddress;
        this.remark = remark;
        this.receiver = receiver;
        this.receiveMobile = receiveMobile;
        this.isAddInvoice = isAddInvoice;
        this.invoiceRequestId = invoiceRequestId;
    }
}
