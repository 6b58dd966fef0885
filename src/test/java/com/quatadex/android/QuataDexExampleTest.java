package com.quatadex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalribex.ycx.stubs.feedback.FeedbackServer;
import com.google.gson.JsonObject;
import com.quatadex.android.report.Reporter;
import com.quatadex.android.ui.ScreenshotEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README example in QA mode: init, report a problem on a screen, draw a stroke across it in the
 * editor and send; the report reaches the stand-in server with the screenshot of that screen and the drawing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuataDexExampleTest {

    public static class Screen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View content = new View(this);
            content.setBackgroundColor(Color.BLUE);
            setContentView(content);
        }
    }

    @Test
    public void problemReportArrivesWithScreenshot() throws Exception {
        System.setProperty("ycx.quatadex.server", "http://127.0.0.1:" + FeedbackServer.start(0) + "/");
        Application app = RuntimeEnvironment.getApplication();

        QuataDex.init(app, "demo-app-key", QuataDex.Mode.QA);
        Activity screen = Robolectric.setupActivity(Screen.class);
        new Reporter(screen).reportProblem();

        Intent editor = shadowOf(app).getNextStartedActivity();
        ScreenshotEditorActivity activity = Robolectric.buildActivity(ScreenshotEditorActivity.class, editor).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View sketch = layout.getChildAt(0);
        sketch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, sketch.getHeight() / 2f, 0));
        sketch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, sketch.getWidth(), sketch.getHeight() / 2f, 0));
        ((EditText) layout.getChildAt(1)).setText("The map stays empty");
        layout.getChildAt(2).performClick();

        JsonObject report = null;
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(100);
            synchronized (FeedbackServer.reports) {
                for (JsonObject r : FeedbackServer.reports) {
                    if ("demo-app-key".equals(r.get("appkey").getAsString())) {
                        report = r;
                    }
                }
            }
        }
        JsonObject issue = report.getAsJsonArray("messages").get(0).getAsJsonObject().getAsJsonObject("data");
        assertEquals("PROBLEM", issue.get("type").getAsString());
        assertEquals("The map stays empty", issue.get("message").getAsString());
        String url = issue.getAsJsonObject("keys").getAsJsonArray("modified").get(0).getAsString();
        byte[] png = FeedbackServer.files.get(url);
        Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue(activity.isFinishing());
        assertEquals(Color.RED, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        assertEquals(Color.BLUE, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 4));
    }
}
