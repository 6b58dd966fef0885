package com.quatadex.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.log.Logger;
import com.quatadex.android.messages.IssueMessage;
import com.quatadex.android.messages.ReportManager;
import com.quatadex.android.util.FileNames;
import com.quatadex.android.util.Protocol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the screenshot of a report, lets the user draw on it and write what happened, and on Send
 * puts the report into the session, which uploads it with the screenshot. Back drops the report.
 */
public class ScreenshotEditorActivity extends Activity {

    private String screenshotPath;
    private boolean withScreenshot;
    private Protocol.MC.MessageType type;
    private Sketch sketch;
    private EditText message;

    /**
     * @param title          title of the report, or null to keep the current one
     * @param withScreenshot whether feedback carries the screenshot (problems always carry theirs)
     */
    public static void start(Context context, String screenshotPath, String title, boolean withScreenshot, Protocol.MC.MessageType type) {
        Intent intent = new Intent(context, ScreenshotEditorActivity.class);
        intent.putExtra("screenshot", screenshotPath);
        intent.putExtra("title", title);
        intent.putExtra("withScreenshot", withScreenshot);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenshotPath = getIntent().getStringExtra("screenshot");
        withScreenshot = getIntent().getBooleanExtra("withScreenshot", false);
        type = (Protocol.MC.MessageType) getIntent().getSerializableExtra("type");
        if (getIntent().getStringExtra("title") != null) {
            ReportManager.getInstance().title = getIntent().getStringExtra("title");
        }

        Bitmap screenshot = readScreenshot();
        if (screenshot == null) {
            Logger.error("ScreenshotEditor", "Could not read the screenshot " + screenshotPath);
            ReportManager.getInstance().reset();
            finish();
            return;
        }
        sketch = new Sketch(this, screenshot);
        message = new EditText(this);
        message.setHint("What happened?");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(sketch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(send, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(layout);
    }

    private Bitmap readScreenshot() {
        try {
            FileInputStream in = new FileInputStream(screenshotPath);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger.error("ScreenshotEditor", "Could not read the screenshot " + screenshotPath + ": " + e);
            return null;
        }
    }

    void send() {
        ReportManager report = ReportManager.getInstance();
        report.message = message.getText().toString();
        String overlay = sketch.drawn ? saveOverlay() : null;
        for (Object attachment : report.attachments) {
            ReportManager.AttachmentInfo info = (ReportManager.AttachmentInfo) attachment;
            if (info.path.equals(screenshotPath)) {
                info.secondaryPath = overlay;
            }
        }

        IssueMessage issue = type == Protocol.MC.MessageType.FEEDBACK
                ? report.buildFeedback(withScreenshot) : report.buildMessage(type);
        QuataDexCore.instance.getSessionHolder().addEvent(issue);
        report.notifyListeners(issue.getIssueId());
        report.reset();
        finish();
    }

    private String saveOverlay() {
        File file = new File(getFilesDir(), FileNames.uniqueName("QuataDex_overlay_", ".png"));
        try {
            FileOutputStream out = new FileOutputStream(file);
            sketch.overlay.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.error("ScreenshotEditor", "Could not save the drawing " + file);
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        ReportManager.getInstance().reset();
        super.onBackPressed();
    }

    /**
     * The screenshot stretched over the view, with red strokes drawn by touch into an overlay of
     * the screenshot's size.
     */
    static class Sketch extends View {
        final Bitmap screenshot;
        final Bitmap overlay;
        final Canvas canvas;
        final Paint paint = new Paint();
        float lastX, lastY;
        boolean drawn;

        Sketch(Context context, Bitmap screenshot) {
            super(context);
            this.screenshot = screenshot;
            overlay = Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(overlay);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas c) {
            Rect bounds = new Rect(0, 0, getWidth(), getHeight());
            c.drawBitmap(screenshot, null, bounds, null);
            c.drawBitmap(overlay, null, bounds, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX() * overlay.getWidth() / getWidth();
            float y = event.getY() * overlay.getHeight() / getHeight();
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                canvas.drawLine(lastX, lastY, x, y, paint);
                drawn = true;
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
