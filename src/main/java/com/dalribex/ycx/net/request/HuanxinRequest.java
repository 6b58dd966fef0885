/*
 * Wraps a single mobile account string, set by the constructor and exposed through a getter and
 * setter.
 */
package com.dalribex.ycx.net.request;

public class HuanxinRequest {
    private String mobileAccount;

    public HuanxinRequest(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    @Override
    public String toString() {
        // Prints the account in single quotes. When it is null, the output reads
        // mobileAccount='null'.
        return "HuanxinRequest{" +
                "mobileAccount='" + mobileAccount + '\'' +
                '}';
    }
}
