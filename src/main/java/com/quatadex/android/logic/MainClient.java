/*
 * Concrete client kept as a single lazily created instance, with a handler on the main looper for
 * UI work. On a notification it starts an identify task; after login it picks or offers a test
 * cycle, hooks the configured condition filters, then runs the base upload and cleanup. Finishing
 * dismisses the notification before the base shutdown.
 */
package com.quatadex.android.logic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.log.Logger;
import com.quatadex.android.notification.NotificationController;
import com.quatadex.android.protocol.model.AppInfo;
import com.quatadex.android.protocol.model.ConditionFilters;
import com.quatadex.android.session.SessionStorage;
import com.quatadex.android.session.TestCycle;

import java.io.File;
import java.util.List;
import java.util.Set;

public class MainClient extends BaseClient {

    /**
     * Posted tasks run on the main thread, where dialogs and toasts are shown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static MainClient instance;


	/**
	 * The first caller's context is kept; contexts passed later are ignored.
	 */
	public static MainClient getInstance(Context ctx){
		if (instance == null){
			instance = new MainClient(ctx);
		}
		return instance;
	}
    private MainClient(Context ctx) {
        super(ctx);
    }


    /**
     * Logs whether the application holds the internet permission and starts the identify task.
     */
    @Override
    public void handleNotification(String message, AppInfo appInfo) {
        // The permission result is only logged; the identify task starts either way.
        int hasPerm = context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET);
        if (hasPerm != PackageManager.PERMISSION_GRANTED) {
			Logger.debug("QuataDexClient", "Application has NO INTERNET PERMISSION");

        } else {
			Logger.debug("QuataDexClient", "Application has internet permission");

        }
        new IdentifyTask(context, NotificationController.getInstance(context), handler).start();
    }

    @Override
    public void onTestCycles(List testCycles) {
        // With logging disabled, neither cycle selection nor hooking happens, but the base upload
        // and cleanup still run.
        if (session.isLoggingEnabled()) {
            // offer test cycle selection
            if (QuataDexCore.config.testCyclesEnabled) {
                // Zero cycles only logs a warning, one is selected without asking and saved to
                // storage, and two or more are offered in a dialog on the main thread.
                if (testCycles.isEmpty()) {
                    Logger.warn("QuataDexClient", "No test cycles were found for this application.");
                } else if (testCycles.size() == 1) {
                    SessionStorage sessionStorage = QuataDexCore.instance.getSessionHolder().getStorage();
                    session.getInfo().setTestCycle((TestCycle) testCycles.get(0));
                    sessionStorage.updateKey(session.getInfo());
                    Logger.warn("QuataDexClient", "Test cycle was selected automatically.");
                } else {
                    handler.post(new ShowTestCycleDialogTask(this, testCycles));
                }
            }

            // hook conditions
            if (conditionWatchers != null
                    && session.getInfo().getSettings().getConditionFilters() != null
                    && session.getInfo().getSettings().getConditionFilters().getFilters() != null) {
                // Each filter from the session settings is marked as hooked in the manager.
                for (ConditionFilters.Filter f : (Set<ConditionFilters.Filter>) session.getInfo().getSettings().getConditionFilters().getFilters()) {
                    conditionWatchers.hook(f);
                }
            }
        }
        super.onTestCycles(testCycles);
    }






    @Override
    public synchronized void finish() {
        Logger.verbose("QuataDexClient", "Finishing work for QuataDex client");

        NotificationController controller = NotificationController.getInstance(context);
        // The notification is dismissed before the base class unhooks watchers and discards
        // packets.
        controller.dismiss();

        super.finish();
    }

    @Override
    public File[] getSessionFiles() {
        return SessionStorage.listSessionFiles(context);
    }
}
