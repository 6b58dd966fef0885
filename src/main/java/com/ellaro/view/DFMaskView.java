/*
 * Draws the scan overlay above a camera preview. It dims the preview rect except for a hole at the
 * scan rect, draws an L-shaped bracket at each corner of the scan rect, and shows optional centred
 * text lines just above it. setPreviewAndScanRect supplies both rects and rebuilds the background
 * path, and onDraw draws nothing until both rects are set. The corner path is built lazily on the
 * first draw and cached until the rects change. Text passed to setScanText or updateTextAndColor
 * is split into lines once and then redrawn through invalidate.
 */
package com.ellaro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ellaro.card.R;

public class DFMaskView extends View {

    private static final String TAG = DFMaskView.class.getSimpleName();

    private Paint mBorderPaint;
    private Paint mLockedBackgroundPaint;
    private Paint mTextPaint;

    private int mBorderColor;
    private int mBackgroundColor;

    //四个边的长度
    private int mBorderAngleLength;

    private Path mScanAnglePath;
    private Path mLockedBackgroundPath;

    private Path mClipScanPath;
    private String mScanText;
    /**
     * Cached result of splitting mScanText on newlines; null means no text is drawn.
     */
    private String[] mSplitScanText;
    private int mTextColor = 0xFFFFFFFF;
    private float mTextSize;
    private float mTextLineSpace = 6f;

    private Rect mCameraPreviewRect;
    private Rect mScanRect;

    public DFMaskView(Context context) {
        super(context);
        init(context, null);
    }

    public DFMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DFMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The attribute set is ignored; the paints take their colours from resources and their sizes
     * from density-scaled values.
     */
    public void init(Context context, AttributeSet attrs) {
        initBackGroundPaint();
        initCornerPaint();
        initTextPaint();

        mScanText = "";

        mBorderAngleLength = dip2px(30);
    }

    private void initBackGroundPaint() {
        mBackgroundColor = getContext().getResources().getColor(R.color.dfcard_scan_bg);
        mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLockedBackgroundPaint.clearShadowLayer();
        mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
        mLockedBackgroundPaint.setColor(mBackgroundColor);
    }

    private void initCornerPaint() {
        mBorderColor = getContext().getResources().getColor(R.color.dfcard_scan_rect_angle);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.clearShadowLayer();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(dip2px(2));
    }

    private void initTextPaint() {
        mTextSize = dip2px(16f);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
    }

    public void setScanText(String text) {
        mScanText = text;
        if (!TextUtils.isEmpty(mScanText)) {
            // Java's split drops trailing empty strings, so "a\n" gives one line, while "a\n\nb"
            // keeps an empty middle line.
            mSplitScanText = mScanText.split("\n");
        } else {
            mSplitScanText = null;
        }
        invalidate();
    }

    public void updateTextAndColor(String text, int color) {
        mScanText = text;
        if (!TextUtils.isEmpty(mScanText)) {
            mSplitScanText = mScanText.split("\n");
        } else {
            mSplitScanText = null;
        }
        mTextColor = color;
        // The paint exists once init has run, so the new colour is used from the next draw on.
        if (mTextPaint != null) {
            mTextPaint.setColor(mTextColor);
        }
        invalidate();
    }

    /**
     * Only the preview rect changes here, and no redraw is requested. The background path keeps
     * the preview rect from the last setPreviewAndScanRect call.
     */
    public void setCameraPreviewRect(Rect previewRect) {
        this.mCameraPreviewRect = previewRect;
    }

    /**
     * The cached corner path is cleared here so that initScanAnglePath rebuilds it for the new
     * scan rect on the next draw.
     */
    public void setPreviewAndScanRect(Rect previewRect, Rect scanRect) {
        this.mCameraPreviewRect = previewRect;
        this.mScanRect = scanRect;

        //初始化四个转角的rect
        mScanAnglePath = null;

        //初始化背景画布
        if (mCameraPreviewRect != null) {
            // The preview contour runs counter-clockwise and the scan contour runs clockwise.
            // Under the default winding fill their directions cancel inside the scan rect, so the
            // scan rect is left unpainted as a hole. A corner radius of 0 makes that hole a plain
            // rect.
            mLockedBackgroundPath = new Path();
            //逆时针添加预览框
            mLockedBackgroundPath.addRect(new RectF(mCameraPreviewRect), Path.Direction.CCW);
            //顺时针添加扫描框
            mLockedBackgroundPath.addRoundRect(new RectF(mScanRect), dip2px(0), dip2px(0), Path.Direction.CW);
        }
        invalidate();
        initClipScanPath();
    }

    private void initClipScanPath() {
        mClipScanPath = new Path();
        // The same scan rect with 14dp rounded corners, stored in mClipScanPath.
        mClipScanPath.addRoundRect(new RectF(mScanRect), dip2px(14), dip2px(14), Path.Direction.CW);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until both rects are set, which also keeps the path builders below from
        // reading a null scan rect.
        if (mScanRect == null || mCameraPreviewRect == null) return;
        //画背景
        drawBackGround(canvas);
        //画扫描框四个角
        drawRoundRect(canvas);
        //画扫描文字
        drawText(canvas);
    }

    private void drawBackGround(Canvas canvas) {
        // The colour is reapplied on every draw from the value loaded in initBackGroundPaint.
        mLockedBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawPath(mLockedBackgroundPath, mLockedBackgroundPaint);
    }

    private void drawRoundRect(Canvas canvas) {
        initScanAnglePath();
        canvas.drawPath(mScanAnglePath, mBorderPaint);
    }

    private void initScanAnglePath() {
        // Each corner is one open polyline with two arms. With left 100, top 200 and a 90 px arm,
        // corner 1 runs from (100, 290) up to (100, 200) and then right to (190, 200).
        if (mScanAnglePath == null) {
            mScanAnglePath = new Path();
            //1
            mScanAnglePath.moveTo(mScanRect.left, mScanRect.top + mBorderAngleLength);
            mScanAnglePath.lineTo(mScanRect.left, mScanRect.top);
            mScanAnglePath.lineTo(mScanRect.left + mBorderAngleLength, mScanRect.top);

            //2
            mScanAnglePath.moveTo(mScanRect.right - mBorderAngleLength, mScanRect.top);
            mScanAnglePath.lineTo(mScanRect.right, mScanRect.top);
            mScanAnglePath.lineTo(mScanRect.right, mScanRect.top + mBorderAngleLength);

            //3
            mScanAnglePath.moveTo(mScanRect.right, mScanRect.bottom - mBorderAngleLength);
            mScanAnglePath.lineTo(mScanRect.right, mScanRect.bottom);
            mScanAnglePath.lineTo(mScanRect.right - mBorderAngleLength, mScanRect.bottom);

            //4
            mScanAnglePath.moveTo(mScanRect.left + mBorderAngleLength, mScanRect.bottom);
            mScanAnglePath.lineTo(mScanRect.left, mScanRect.bottom);
            mScanAnglePath.lineTo(mScanRect.left, mScanRect.bottom - mBorderAngleLength);
        }
    }

    private void drawText(Canvas canvas) {

        // The 6dp gap is converted on every draw; at 480 dpi it becomes 18 px.
        float lineSpace = dip2px(mTextLineSpace);

        if (mSplitScanText != null) {
            // The last baseline sits lineSpace above the scan rect. Each line steps down by the
            // text size plus lineSpace, so lines do not overlap.
            float lineHeight = mTextSize + lineSpace;
            // Take three lines with a 48 px text size (16dp at 480 dpi), an 18 px gap and a scan
            // top of 200. Then lineHeight is 66 and the first baseline is 200 - 18 - 132 = 50, so
            // the lines land at 50, 116 and 182.
            float y = mScanRect.top - lineSpace - (mSplitScanText.length - 1) * lineHeight;
            int width = getWidth();
            for (int i = 0; i < mSplitScanText.length; i++) {
                // width / 2 is integer division. The centre alignment set in initTextPaint centres
                // each line on that x.
                canvas.drawText(mSplitScanText[i], width / 2, y, mTextPaint);
                y += lineHeight;
            }
        }
    }

    public int dip2px(float dpValue) {
        // densityDpi / 160 equals the display density factor. The cast truncates, so 30dp at 420
        // dpi gives 78.75 and returns 78.
        final float fontScale = getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * fontScale);
    }

    private int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, and adding 0.5 before the cast
        // rounds positive results to the nearest pixel.
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
