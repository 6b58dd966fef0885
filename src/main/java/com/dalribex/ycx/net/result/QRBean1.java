/*
 * Holds two vehicle id strings, each stored and returned unchanged and null until set.
 */
package com.dalribex.ycx.net.result;

public class QRBean1 {

    private String publishVehId;
    /**
     * vehId is independent of publishVehId.
     */
    private String vehId;

    public String getPublishVehId() {
        return publishVehId;
    }

    public void setPublishVehId(String publishVehId) {
        this.publishVehId = publishVehId;
    }

    public String getVehId() {
        return vehId;
    }

    public void setVehId(String vehId) {
        this.vehId = vehId;
    }
}
