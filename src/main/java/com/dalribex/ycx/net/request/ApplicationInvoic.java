package com.dalribex.ycx.net.request;

public class ApplicationInvoic {
    private String userId;
    private String invoiceTitle;
    private String taxpayerNumber;
    private String bankAccount;
    private String bankName;
    private String address;
    private String phone;
    private String contacts;
    private String contactPhone;
    private String mailAddress;
    private String postcode;
    private String email;
    private String invoiceType;
    private String remark;
    private String token;

    public ApplicationInvoic(String userId, String invoiceTitle, String taxpayerNumber, String bankAccount, String bankName, String address, String phone, String contacts, String contactPhone, String mailAddress, String postcode, String email, String invoiceType, String remark, String token) {
        this.userId = userId;
        this.invoiceTitle = invoiceTitle;
        this.taxpayerNumber = taxpayerNumber;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.address = address;
        this.phone = phone;
        this.contacts = contacts;
        this.contactPhone = contactPhone;
        this.mailAddress = mailAddress;
        this.postcode = postcode;
        this.email = email;
        this.invoiceType = invoiceType;
        this.remark = remark;
        this.token = token;
    }
}
