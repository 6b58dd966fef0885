package com.dalribex.ycx.status;

/**
 * The host toolbar asks the ride page to cancel its order.
 */
public class CancelOrderEvent {
}
