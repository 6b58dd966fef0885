package com.dalribex.ycx.status;

/**
 * A ride order was paid.
 */
public class PaySuccessEvent {
}
