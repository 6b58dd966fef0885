/*
 * Holds twelve string fields set once by the constructor; with no getters or setters, ordinary
 * Java code outside the class can neither read nor change them.
 */
package com.dalribex.ycx.net.request;

public class AliAuthorization {


    /**
     * apiname : kaf.auth-agreement.create
     * method : alipay.user.auth.agreement.create
     * app_id : <APP_ID>
     * app_name : <APP_NAME>
     * biz_type : commauth
     * pid : <PID>
     * product_id : BNK_CARD_CODE
     * scope : kuaijie
     * target_id : <TARGET_ID>
     * auth_type : AUTHACCOUNT
     * sign_type : RSA2
     * sign : <SIGN>
     */

    private String apiname;
    private String method;
    private String app_id;
    private String app_name;
    private String biz_type;
    private String pid;
    private String product_id;
    private String scope;
    private String target_id;
    private String auth_type;
    private String sign_type;
    private String sign;

    /**
     * The arguments are positional and all String, so swapping two of them still compiles; each is
     * stored unchecked, and sign is kept exactly as passed, with nothing here computing or
     * verifying it from the other fields.
     */
    public AliAuthorization(String apiname, String method, String app_id, String app_name, String biz_type, String pid, String product_id, String scope, String target_id, String auth_type, String sign_type, String sign) {
        this.apiname = apiname;
        this.method = method;
        this.app_id = app_id;
        this.app_name = app_name;
        this.biz_type = biz_type;
        this.pid = pid;
        this.product_id = product_id;
        this.scope = scope;
        this.target_id = target_id;
        this.auth_type = auth_type;
        this.sign_type = sign_type;
        this.sign = sign;
    }
}
