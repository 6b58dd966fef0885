package com.dalribex.ycx.status;

/**
 * The express page has started.
 */
public class PageStartEvent {
}
