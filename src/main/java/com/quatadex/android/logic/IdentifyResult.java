package com.quatadex.android.logic;

/**
 * Outcome of identifying the application with the server.
 */
public enum IdentifyResult {
    OK, UNKNOWN;

    /**
     * Any status other than "OK", including an empty one, is UNKNOWN.
     */
    public static IdentifyResult fromString(String status) {
        return "OK".equals(status) ? OK : UNKNOWN;
    }
}
