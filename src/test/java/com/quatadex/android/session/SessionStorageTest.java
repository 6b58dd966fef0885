package com.quatadex.android.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalribex.ycx.stubs.feedback.FeedbackServer;
import com.google.gson.JsonObject;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.messages.ConditionMessage;
import com.quatadex.android.messages.IssueMessage;
import com.quatadex.android.protocol.login.LoginResponse;
import com.quatadex.android.protocol.model.BootstrapInfo;
import com.quatadex.android.util.Protocol;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each session has its own directory under the base one, renamed by login; the cleaner
     * removes empty sessions and keeps those with unsent packets.
     */
    @Test
    public void cleanerRemovesOnlyEmptySessions() throws Exception {
        Session unsent = Session.create(context);
        unsent.addEvent(new ConditionMessage("{\"power\":{\"state\":\"full\"}}"));
        Session empty = Session.create(context);
        LoginResponse login = new LoginResponse();
        login.user = "tester";
        login.bootstrapInfo = BootstrapInfo.getDefault();
        empty.updateInfo(login, "tester");

        File base = SessionStorage.getBaseDirectory(context);
        assertTrue(base.isDirectory());
        assertEquals(1, SessionStorage.listSessionFiles(context).length);
        assertArrayEquals(new String[] {"tester"}, SessionStorage.listSessionNames(context));

        SessionCleaner cleaner = new SessionCleaner(context);
        cleaner.deleteSession("tester");
        cleaner.deleteSession(SessionStorage.listSessionFiles(context)[0].getName());
        cleaner.executor.shutdown();
        cleaner.executor.awaitTermination(10, TimeUnit.SECONDS);

        assertFalse(new File(base, "tester").exists());
        assertEquals(1, unsent.getStorage().listPackets().length);
        assertEquals(0, SessionStorage.listSessionNames(context).length);
    }

    /**
     * The server refuses an empty screenshot: no report is sent without it, and the packet goes.
     */
    @Test
    public void refusedUploadSendsNoReport() throws Exception {
        System.setProperty("ycx.quatadex.server", "http://127.0.0.1:" + FeedbackServer.start(0) + "/");
        QuataDexCore.AppConfig.appKey = "demo-app-key";
        File screenshot = new File(context.getFilesDir(), "QuataDex_screen_empty.png");
        assertTrue(screenshot.createNewFile());
        IssueMessage issue = new IssueMessage(Protocol.MC.MessageType.PROBLEM);
        issue.addAttachment(screenshot, null);

        Session session = Session.create(context);
        assertTrue(session.addEvent(issue));
        for (int i = 0; i < 100 && session.getStorage().listPackets().length > 0; i++) {
            Thread.sleep(100);
        }

        assertEquals(0, session.getStorage().listPackets().length);
        assertEquals(1, session.getStorage().getScreenshots(issue.getIssueId()).size());
        Thread.sleep(1000); // time for a report, had one been sent
        synchronized (FeedbackServer.reports) {
            for (JsonObject report : FeedbackServer.reports) {
                assertFalse(report.toString().contains(issue.getIssueId()));
            }
        }
    }
}
