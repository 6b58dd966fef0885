/*
 * Holds one active session and its condition watchers for an SDK client, and drives login, session
 * upload and shutdown. A successful login updates the session, queues it on a single background
 * executor to switch online, then runs the test-cycle hook, which by default hands stored offline
 * sessions for upload and deletes every stored session except the active one. Subclasses supply
 * the stored session files and notification handling, and may extend the test-cycle hook and
 * finish.
 */
package com.quatadex.android.logic;

import android.content.Context;
import android.widget.Toast;

import com.quatadex.android.auth.CredentialStore;
import com.quatadex.android.common.SessionConfig;
import com.quatadex.android.log.Logger;
import com.quatadex.android.messages.ConditionMessage;
import com.quatadex.android.protocol.ApiClient;
import com.quatadex.android.protocol.ApiInterface;
import com.quatadex.android.protocol.login.LoginRequest;
import com.quatadex.android.protocol.login.LoginResponse;
import com.quatadex.android.protocol.model.AppInfo;
import com.quatadex.android.protocol.model.ConditionFilters;
import com.quatadex.android.session.Session;
import com.quatadex.android.session.SessionCleaner;
import com.quatadex.android.session.SessionStorage;
import com.quatadex.android.session.SessionUploader;
import com.quatadex.android.util.SdkUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Common code for QuataDex clients.
 */
public abstract class BaseClient {


    protected Context context;

    /**
     * Single worker thread, so queued session commits run one at a time in the order they were
     * submitted.
     */
    protected ExecutorService executor;

    /**
     * Active session; login replaces it when an online session belongs to a different user.
     */
    protected Session session;
    /**
     * Used here only to delete stored sessions by name.
     */
    protected SessionCleaner offlineSessions;

    protected ConditionWatcherManager conditionWatchers;

    private SessionUploader offlineUploader;



    public BaseClient(Context ctx) {
        this.context = ctx;

        executor = Executors.newSingleThreadExecutor();
		conditionWatchers = new ConditionWatcherManager(context);

		session = Session.create(context);
        offlineSessions = new SessionCleaner(context);
        offlineUploader = new SessionUploader();
    }


    /**
     * Try to log in using credentials remembered in the Credential Store,
     * falling back to the anonymous account when they are rejected.
     *
     * @return true if the client has successfully logged in
     */
    public static boolean tryLogin(Context ctx, Session session) {
        // An ApiException from either login attempt ends in false.
        try {
            LoginRequest request = new LoginRequest();
            request.setApiKey(session.getInfo().getApiKey());
            LoginResponse response = ApiClient.getInstance().login(ctx,
                    request,
                    CredentialStore.getInstance(ctx).getUsername(),
                    CredentialStore.getInstance(ctx).getPassword());

            if (response.status == LoginResponse.Status.OK) {
                session.updateInfo(response, CredentialStore.getInstance(ctx).getUsername());
                return true;
            }

            // Only a BAD_CREDENTIALS reply leads to a second attempt with the anonymous account
            // and an empty password; any other status returns false without retrying.
            if (response.status == LoginResponse.Status.BAD_CREDENTIALS) {
                response = ApiClient.getInstance().login(ctx, request, "anonymous@service.example", "");
                if (response.status == LoginResponse.Status.OK) {
                    session.updateInfo(response, CredentialStore.getInstance(ctx).getUsername());
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (ApiInterface.ApiException apiEx) {
            return false;
        }
    }


    public Context getContext() {
        return context;
    }

    /**
     * Perform login using provided credentials.
     *
     * @param targetContext application or activity context
     * @param username      provided username
     * @param password      provided password
     * @return LoginResponse with details (typically OK or BAD_CREDENTIALS)
     */
    public LoginResponse login(Context targetContext, String username, String password) {
        // Stored credentials are cleared before the attempt and saved again below only after an OK
        // reply for a non-anonymous user, so a failed or anonymous login leaves none stored.
        CredentialStore.getInstance(targetContext).clearCredentials();
        LoginResponse loginResponse;
        try {
            LoginRequest request = new LoginRequest();
            request.setApiKey(session.getInfo().getApiKey());
            loginResponse = ApiClient.getInstance().login(targetContext, request, username, password);
            if (loginResponse.status == LoginResponse.Status.OK) {
                if (!"anonymous@service.example".equals(username)) {
                    CredentialStore.getInstance(targetContext).saveCredentials(username, password);
                }
                final SessionConfig sessionInfo = session.getInfo();
                // Example: an online session of user A followed by a login as B yields a fresh
                // session, while an offline session is kept and updated for B.
                if (!sessionInfo.isOffline() && !sessionInfo.getUsername().equals(username)) {
                    // If the user has changed, a new session needs to be created
                    Logger.debug("Client", "Creating new session as user has changed");
                    session = Session.create(context);
                }
                session.updateInfo(loginResponse, username);
                // Queues the session to switch online on the executor; the test-cycle hook then
                // uploads and prunes stored sessions.
                submitSession(session);

                onTestCycles(loginResponse.testCycles);
            } else if (loginResponse.status == LoginResponse.Status.BAD_ENVIRONMENT) {
                Toast.makeText(context, "Your device has not been recognized. Consult http://sdk.example/ for more information.", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                finish();
            }

        } catch (ApiInterface.ApiException apiEx) {
            // A network or protocol failure yields a generic failure response whose message is
            // kept as the session's last error; finish is not called on this path.
            loginResponse = LoginResponse.failure();
            session.getInfo().setLastError(loginResponse.message);
        }

        return loginResponse;
    }


    public void submitSession(Session session) {
        // Returns at once; the commit runs later on the executor thread.
        executor.execute(new SessionCommitTask(this, session));
    }

    public abstract void handleNotification(String message, AppInfo appInfo);

    protected void onTestCycles(List testCycles) {
        // Offline sessions are handed for upload before stale ones are deleted.
        uploadOfflineSessions();
        discardStaleSessions();
    }


    public void recordCondition(JSONObject value, ConditionFilters.Filter filter) {
        // Only filters enabled in the session settings are recorded; values for other filters are
        // dropped.
        if (session.getInfo().getSettings().getConditionFilters().getFilters().contains(filter))   {
            ConditionMessage message =  new ConditionMessage(value.toString());
            // Timestamped when recorded, not when the value was collected.
            message.setTimestamp(SdkUtils.now());
            session.addEvent(message);
        }
    }

    public Session getSession() {
        return session;
    }

    /**
     * Called when a network connection is detected:
     * 1) Switch the current session to online, or flush its packets if it is online already
     * 2) Upload all locally stored sessions
     */
    public void onNetworkChanged() {
        Logger.info("Client", "QuataDex detected network connection.");
        if (session.getInfo().isOffline()) {
            Logger.debug("Client", "Active session switching to online mode");
            submitSession(session);
        } else {
            // session is online already
            Logger.debug("Client", "Active session flushing packets");
            session.getStorage().flushAll();
        }

        uploadOfflineSessions();
    }


    protected void finish() {
        // Watchers are unhooked only when the settings carry condition filters; the active
        // session's stored packets are discarded either way.
        if (session.getInfo().getSettings().getConditionFilters() != null && conditionWatchers != null) {
            conditionWatchers.unhookAll();
        }

        session.getStorage().discardAllPackets();
		Logger.debug("Client", "Finished work for QuataDex client");
    }

    protected void discardStaleSessions() {
        final String[] sessionNames = SessionStorage.listSessionNames(context);
        for (String name : sessionNames) {
            // Every stored session except the active one is deleted, e.g. names a, b and the
            // active name leave only the active one.
            if (!name.equals(session.getInfo().getSessionName())) {
                offlineSessions.deleteSession(name);
            }
        }
    }

    abstract public File[] getSessionFiles();

    /**
     * Synchronized so two callers do not walk the session files at the same time.
     */
    public synchronized void uploadOfflineSessions() {
        for (final File offlineSessionFile : getSessionFiles()) {
            String sessionName = offlineSessionFile.getName();
            // This check still reads the field; the local declared below shadows it for the rest
            // of the loop body.
            if (sessionName.equals(session.getInfo().getSessionName())) continue;

            Session session = Session.load(context, offlineSessionFile);
            Logger.debug("Client", "Starting upload of offline session " + sessionName);
            // Offline sessions, or every session when the uploader is disabled, are queued to
            // switch online on the executor; the rest are moved to the uploader.
            if (!SessionUploader.enabled || session.getInfo().isOffline()) {
                submitSession(session);
            } else {
                offlineUploader.moveSession(session);
            }
        }
    }

}
