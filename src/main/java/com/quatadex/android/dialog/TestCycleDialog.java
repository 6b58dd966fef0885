package com.quatadex.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.session.Session;
import com.quatadex.android.session.TestCycle;

import java.util.List;

/**
 * Lets the tester pick the test cycle of the current session.
 */
public class TestCycleDialog {

    private final AlertDialog dialog;

    public TestCycleDialog(Context context, final List testCycles) {
        String[] names = new String[testCycles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TestCycle) testCycles.get(i)).name;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("Test cycle")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Session session = QuataDexCore.instance.getSessionHolder();
                        session.getInfo().setTestCycle((TestCycle) testCycles.get(which));
                        session.getStorage().updateKey(session.getInfo());
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
