/*
 * Plain data holder for the values a login returns: a token, user and device identifiers, two
 * String support flags, a send code, passwords and three int flags. Each setter only stores its
 * argument and each getter returns it, so nothing is checked and unset fields stay null or 0.
 */
package com.dalribex.ycx.net.result;

public class LoginBean {
    private String snId;// 设备ID,车联网使用
    private String token;//token
    private String send_code;
    /**
     * longRentSupport and hourSupport are Strings, not booleans, so callers compare them as text
     * and must handle null when a response omits them.
     */
    private String longRentSupport;
    private String snPassword;//设备密码
    private String userId;//用户id
    private String hourSupport;
    private String password;

    /**
     * userName is the only field that toString leaves out, so its value never appears in that
     * output.
     */
    private String userName;
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIs_verfied() {
        return is_verfied;
    }

    public void setIs_verfied(int is_verfied) {
        this.is_verfied = is_verfied;
    }

    /**
     * The int flags here and below default to 0 when never set, so an absent value cannot be told
     * apart from a real 0.
     */
    private int isRrepay;//是否支付0:未支付 1已支付
    private int is_verfied;

    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getIsRrepay() {
        return isRrepay;
    }

    public void setIsRrepay(int isRrepay) {
        this.isRrepay = isRrepay;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSnId() {
        return snId;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSend_code() {
        return send_code;
    }

    public void setSend_code(String send_code) {
        this.send_code = send_code;
    }

    public String getLongRentSupport() {
        return longRentSupport;
    }

    public void setLongRentSupport(String longRentSupport) {
        this.longRentSupport = longRentSupport;
    }

    public String getSnPassword() {
        return snPassword;
    }

    public void setSnPassword(String snPassword) {
        this.snPassword = snPassword;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHourSupport() {
        return hourSupport;
    }

    public void setHourSupport(String hourSupport) {
        this.hourSupport = hourSupport;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so with only token set to "abc"
        // the output begins LoginBean{snId='null', token='abc', and ends with isRrepay=0,
        // is_verfied=0, loginType=0}.
        return "LoginBean{" +
                "snId='" + snId + '\'' +
                ", token='" + token + '\'' +
                ", send_code='" + send_code + '\'' +
                ", longRentSupport='" + longRentSupport + '\'' +
                ", snPassword='" + snPassword + '\'' +
                ", userId='" + userId + '\'' +
                ", hourSupport='" + hourSupport + '\'' +
                ", password='" + password + '\'' +
                ", isRrepay=" + isRrepay +
                ", is_verfied=" + is_verfied +
                ", loginType=" + loginType +
                '}';
    }
}
