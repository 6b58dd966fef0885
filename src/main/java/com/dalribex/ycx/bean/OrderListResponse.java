/*
 * Wraps the order list; getOrders returns the stored list, which is null if it was never set.
 */
package com.dalribex.ycx.bean;

import java.util.List;

public class OrderListResponse {

    private List<OrderListItem> orders;

    public List<OrderListItem> getOrders() {
        return orders;
    }
}
