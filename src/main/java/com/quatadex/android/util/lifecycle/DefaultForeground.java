package com.quatadex.android.util.lifecycle;

/**
 * Foreground before an ActivityLifecycleTracker is set up.
 */
class DefaultForeground implements Foreground {
}
