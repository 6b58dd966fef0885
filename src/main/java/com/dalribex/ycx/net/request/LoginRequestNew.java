/*
 * Carries a mobile account and a code for a login call. It provides getters, setters and a
 * toString.
 */
package com.dalribex.ycx.net.request;

public class LoginRequestNew {
    private String mobileAccount;
    private String code;

    public LoginRequestNew(String mobileAccount, String code) {
        this.mobileAccount = mobileAccount;
        this.code = code;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // The account is labelled phone in the output rather than mobileAccount, so log lines show
        // phone='...'. A null code prints as code='null'.
        return "LoginRequestNew{" +
                "phone='" + mobileAccount + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
