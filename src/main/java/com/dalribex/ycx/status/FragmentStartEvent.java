package com.dalribex.ycx.status;

/**
 * The special-car page has started.
 */
public class FragmentStartEvent {
}
