package com.quatadex.android.logic;

import com.quatadex.android.dialog.TestCycleDialog;

import java.util.List;

/**
 * Launches the Test Cycle selection dialog. Post this task to a handler attached to the UI thread.
 */
class ShowTestCycleDialogTask implements Runnable {
    final MainClient client;
    final List testCycles;

    ShowTestCycleDialogTask(MainClient client, List testCycles) {
        this.testCycles = testCycles;
        this.client = client;
    }

    @Override
    public void run() {
        // Uses the application context rather than an activity context.
        TestCycleDialog dialog = new TestCycleDialog(client.getContext().getApplicationContext(), testCycles);
        dialog.show();
    }
}
