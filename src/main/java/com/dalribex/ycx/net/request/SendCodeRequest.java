/*
 * Holds the mobile number and code type for a verification-code request, both as strings. Each has
 * a getter and setter, and toString prints both.
 */
package com.dalribex.ycx.net.request;

public class SendCodeRequest {
    //mobileAccount	是	1	String	手机号
    //codeType	是	1	String	验证码类型（1：注册;
    // 2:登录;3:游客登录;4:修改密码;5:修改旧手机号码;6:修改新手机号码）

    private String mobileAccount;
    private String codeType;

    /**
     * The comment above maps codeType values 1 to 6 to register, login, guest login, password
     * change, old phone and new phone. Any string is accepted here without a check.
     */
    public SendCodeRequest(String mobileAccount, String codeType) {
        this.mobileAccount = mobileAccount;
        this.codeType = codeType;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    @Override
    public String toString() {
        return "SendCodeRequest{" +
                "mobileAccount='" + mobileAccount + '\'' +
                ", codeType='" + codeType + '\'' +
                '}';
    }
}
