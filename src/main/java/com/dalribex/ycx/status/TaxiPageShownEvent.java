package com.dalribex.ycx.status;

/**
 * The taxi page has started.
 */
public class TaxiPageShownEvent {
}
