/*
 * Pairs a vehicle id with a page number for a history order list, both as ints.
 */
package com.dalribex.ycx.net.request;

public class HistoryOrderListRequest {
    private int vehId;
    private int Page;

    public HistoryOrderListRequest(int vehId, int page) {
        this.vehId = vehId;
        // The field is named Page with a capital letter and the parameter page, so the plain
        // assignment needs no this. to tell them apart.
        Page = page;
    }

    public int getVehId() {
        return vehId;
    }

    public void setVehId(int vehId) {
        this.vehId = vehId;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    @Override
    public String toString() {
        // With vehId 5 and Page 2 this gives HistoryOrderListRequest{vehId=5, Page='2'}. Page is
        // quoted even though it is an int.
        return "HistoryOrderListRequest{" +
                "vehId=" + vehId +
                ", Page='" + Page + '\'' +
                '}';
    }
}
