/*
 * Like the event-and-service request, but it also carries a totalMoney as a double. It offers two
 * constructors that differ only in setting type.
 */
package com.dalribex.ycx.net.request;

import java.util.List;

public class LongInsertOrderRequest {
    private String userId;
    private String token;
    private String orderNo;
    private int eventId;
    private List<Integer> listService;
    /**
     * A double, so a value such as 0.1 + 0.2 is held as 0.30000000000000004 rather than exactly
     * 0.3.
     */
    private double totalMoney;
    private String type;

    public LongInsertOrderRequest(String userId, String token, String orderNo, int eventId, List<Integer> listService, double totalMoney, String type) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.eventId = eventId;
        // Keeps a reference to the caller's list rather than a separate copy.
        this.listService = listService;
        this.totalMoney = totalMoney;
        this.type = type;
    }

    /**
     * Leaves type null.
     */
    public LongInsertOrderRequest(String userId, String token, String orderNo, int eventId, List<Integer> listService, double totalMoney) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.eventId = eventId;
        this.listService = listService;
        this.totalMoney = totalMoney;
    }
}
