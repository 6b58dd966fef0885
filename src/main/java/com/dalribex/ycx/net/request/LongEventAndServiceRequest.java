/*
 * Groups an order number, an event id and a list of service ids with the user's id and token, and
 * optionally a type. It has no accessors.
 */
package com.dalribex.ycx.net.request;

import java.util.List;

public class LongEventAndServiceRequest {

    private String userId;
    private String token;
    private String orderNo;
    private int eventId;
    private List<Integer> listService;
    private String type;

    public LongEventAndServiceRequest(String userId, String token, String orderNo, int eventId, List<Integer> listService, String type) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.eventId = eventId;
        // Stores the caller's list reference itself. Later changes the caller makes to that list
        // are therefore visible through this object.
        this.listService = listService;
        this.type = type;
    }

    /**
     * Omits type, so the field keeps the default null.
     */
    public LongEventAndServiceRequest(String userId, String token, String orderNo, int eventId, List<Integer> listService) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.eventId = eventId;
        this.listService = listService;
    }
}
