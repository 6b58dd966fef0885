/*
 * Holds the fifteen values sent with an invoice request, all as strings. The constructor sets
 * every field once. The fields are private and have no accessors, so the object cannot be changed
 * through its own API after it is built.
 */
package com.dalribex.ycx.net.request;

public class OpenInvoiceRequest {
    //用户id
   private String userId;
   //token
   private String token;
   //开票金额
   private String money;
   //类型 (1.个人 2.单位)
   private String type;
   //发票抬头
   private String invoiceName;
   //单位纳税人识别码
   private String taxpayerIdentification;
   //开户银行账户
   private String bankAccount;
   //开户银行名称
   private String nameBank;
   //单位注册地址
   private String comRegistrationAddress;
   //单位电话号码
   private String comPhoneNum;
   //联系人姓名
   private String contactName;
   //联系人电话
   private String contactTelephone;
   //接收地址
   private String acceptAddress;
   //邮编
   private String postCode;
   //送票邮箱
   private String email;

    /**
     * Assigns each argument to the field of the same name, in declaration order. Money and type
     * stay strings, so nothing is parsed or range-checked here, and a null argument is stored as
     * null.
     */
    public OpenInvoiceRequest(String userId, String token, String money, String type, String invoiceName, String taxpayerIdentification, String bankAccount, String nameBank, String comRegistrationAddress, String comPhoneNum, String contactName, String contactTelephone, String acceptAddress, String postCode, String email) {
        this.userId = userId;
        this.token = token;
        this.money = money;
        this.type = type;
        this.invoiceName = invoiceName;
        this.taxpayerIdentification = taxpayerIdentification;
        this.bankAccount = bankAccount;
        this.nameBank = nameBank;
        this.comRegistrationAddress = comRegistrationAddress;
        this.comPhoneNum = comPhoneNum;
        this.contactName = contactName;
        this.contactTelephone = contactTelephone;
        this.acceptAddress = acceptAddress;
        this.postCode = postCode;
        this.email = email;
    }
}
