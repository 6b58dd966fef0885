package com.quatadex.android.protocol;

import android.content.Context;

/**
 * Gives the body of a request to the server.
 */
public interface PayloadProvider {
    String toPayload(Context context);
}
