/*
 * Shared request limits in seconds and the API base address, which is read from a system property
 * once, when the class loads.
 */
package com.ellaro.result.network;

public class DFCommonResource {
    public static final int REQUEST_MAX_TIME = 30;
    public static final int REQUEST_CONNECT_MAX_TIME = 5;

    public static String URL_BASE = System.getProperty("ycx.ellaro.api", "https://cloudapi.example");
}
