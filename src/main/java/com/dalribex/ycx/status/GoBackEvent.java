package com.dalribex.ycx.status;

/**
 * The host toolbar's back button was pressed on a ride page.
 */
public class GoBackEvent {
}
