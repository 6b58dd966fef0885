package com.quatadex.android.common;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.model.BootstrapInfo;
import com.quatadex.android.session.TestCycle;

import java.io.File;

/**
 * What a session knows about itself: the conditions at its start, the user and settings from the
 * last login, its test cycle and its key, which names the session directory.
 */
public class SessionConfig {

    private final String condition;
    private final String user;
    private final BootstrapInfo bootstrapInfo;
    private TestCycle testCycle;
    private final String key;
    private String lastError;

    public SessionConfig(String condition, String user, BootstrapInfo bootstrapInfo, TestCycle testCycle, String key) {
        this.condition = condition;
        this.user = user;
        this.bootstrapInfo = bootstrapInfo;
        this.testCycle = testCycle;
        this.key = key;
    }

    /**
     * The user of a session nobody has logged in to yet.
     */
    public static String defaultUser() {
        return null;
    }

    /**
     * Config of a stored session; nothing writes the info file, so it comes from the session
     * directory's name and defaults, as an offline session.
     */
    public static SessionConfig fromFile(File file) {
        return new SessionConfig("{}", defaultUser(), BootstrapInfo.getDefault(), null, file.getParentFile().getName());
    }

    public String getApiKey() {
        return QuataDexCore.AppConfig.appKey;
    }

    public BootstrapInfo getBootstrapInfo() {
        return bootstrapInfo;
    }

    public BootstrapInfo getSettings() {
        return bootstrapInfo;
    }

    public String getCondition() {
        return condition;
    }

    public String getKey() {
        return key;
    }

    public String getSessionName() {
        return key;
    }

    public String getUsername() {
        return user;
    }

    public TestCycle getTestCycle() {
        return testCycle;
    }

    public void setTestCycle(TestCycle testCycle) {
        this.testCycle = testCycle;
    }

    /**
     * Offline until a login gave the session a user.
     */
    public boolean isOffline() {
        return user == null;
    }

    public boolean needsLogin() {
        return isOffline();
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }
}
