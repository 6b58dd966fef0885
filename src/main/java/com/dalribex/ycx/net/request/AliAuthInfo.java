/*
 * Carries an auth_code and a userid set once; with no accessors, ordinary calls can read neither
 * of them.
 */
package com.dalribex.ycx.net.request;

public class AliAuthInfo {

    private String auth_code;
    private String userid;

    public AliAuthInfo(String auth_code, String userid) {
        this.auth_code = auth_code;
        this.userid = userid;
    }
}
