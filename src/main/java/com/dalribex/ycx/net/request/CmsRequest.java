/*
 * Pairs an int vehId with a token string, and setters can change both after construction.
 */
package com.dalribex.ycx.net.request;

/**
 * 预约紧张  取消预约发送给CMS消息  CmsMsgAokCancelOrder
 */

public class CmsRequest {

    /**
     * token :
     * vehId : 32
     */

    private int vehId;
    private String token;

    public CmsRequest(int vehId, String token) {
        this.vehId = vehId;
        this.token = token;
    }

    /**
     * Leaves token null until setToken is called; vehId has no unset state because every
     * constructor takes it.
     */
    public CmsRequest(int vehId) {
        this.vehId = vehId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getVehId() {
        return vehId;
    }

    public void setVehId(int vehId) {
        this.vehId = vehId;
    }
}
