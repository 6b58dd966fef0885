/*
 * Static wrappers over android.util.Log that log only when client logging is enabled in the
 * defaults. The flag is checked on every call, so changing it affects the very next message.
 */
package com.quatadex.android.log;

import android.util.Log;

import com.quatadex.android.config.Defaults;

public final class Logger {

    public static void verbose(final String tag, final String msg) {
        if (Defaults.CLIENT_LOGGING.isEnabled())
            Log.v(tag, msg);
    }

    /**
     * Like debug, but also passes the throwable so its stack trace is logged with the message.
     */
    public static void debugWithError(final String tag, final String msg, final Throwable ex) {
        if (Defaults.CLIENT_LOGGING.isEnabled())
            Log.d(tag, msg, ex);
    }

    public static void debug(final String tag, final String msg) {
        if (Defaults.CLIENT_LOGGING.isEnabled())
            Log.d(tag, msg);
    }

    public static void info(final String tag, final String msg) {
        if (Defaults.CLIENT_LOGGING.isEnabled())
            Log.i(tag, msg);
    }

    public static void warn(final String tag, final String msg) {
        if (Defaults.CLIENT_LOGGING.isEnabled())
            Log.w(tag, msg);
    }

    public static void error(final String tag, final String msg) {
        if (Defaults.CLIENT_LOGGING.isEnabled())
            Log.e(tag, msg);
    }
}
