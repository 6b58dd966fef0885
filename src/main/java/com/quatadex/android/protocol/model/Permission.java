package com.quatadex.android.protocol.model;

/**
 * What the server allows this application: everything, running without logging, or nothing.
 */
public enum Permission {
    FULL, DONT_LOG, NONE
}
