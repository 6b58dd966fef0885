package com.quatadex.android.session;

import com.quatadex.android.QuataDexCore;

/**
 * A test cycle defined on the server, which a tester's session is recorded for.
 */
public class TestCycle {

    public final String id;
    public final String name;

    public TestCycle(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The test cycle of the running session, so a new session stays in it; null before init or
     * while none is chosen.
     */
    public static TestCycle current() {
        if (QuataDexCore.instance == null || QuataDexCore.instance.getSessionHolder() == null) {
            return null;
        }
        return QuataDexCore.instance.getSessionHolder().getInfo().getTestCycle();
    }
}
