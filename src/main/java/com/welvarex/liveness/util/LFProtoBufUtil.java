package com.welvarex.liveness.util;

/**
 * The protobuf of the last passed liveness detection, for upload.
 */
public class LFProtoBufUtil {
    private static byte[] sProtoBuf;

    public static byte[] getProtoBuf() {
        return sProtoBuf;
    }
}
