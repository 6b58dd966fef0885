package com.welvarex.liveness.util;

import java.io.Serializable;

/**
 * Result of a passed liveness detection ("key_detect_result"): the images taken.
 */
public class LFReturnResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private byte[][] imageResults;

    public byte[][] getImageResults() {
        return imageResults;
    }
}
