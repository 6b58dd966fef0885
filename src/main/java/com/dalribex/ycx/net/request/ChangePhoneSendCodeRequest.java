/*
 * Holds a user id, token, mobile and code; the class offers no accessors, so the values are fixed
 * at construction.
 */
package com.dalribex.ycx.net.request;

/**
 * changephonesendcode
 * 更换手机号发送验证码取下一步
 */

public class ChangePhoneSendCodeRequest {

    /**
     * userId : <USER_ID>
     * token : <TOKEN>
     * mobile : <MOBILE>
     * code : <CODE>
     */

    private String userId;
    private String token;
    private String mobile;
    private String code;

    public ChangePhoneSendCodeRequest(String userId, String token, String mobile, String code) {
        this.userId = userId;
        this.token = token;
        this.mobile = mobile;
        this.code = code;
    }

    /**
     * Leaves code null; the other three values are stored as given.
     */
    public ChangePhoneSendCodeRequest(String userId, String token, String mobile) {
        this.userId = userId;
        this.token = token;
        this.mobile = mobile;
    }
}
