package com.quatadex.android.config;

/**
 * Switches of the SDK; CLIENT_LOGGING turns its own log output on or off.
 */
public enum Defaults {
    CLIENT_LOGGING(true);

    private final boolean enabled;

    Defaults(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
