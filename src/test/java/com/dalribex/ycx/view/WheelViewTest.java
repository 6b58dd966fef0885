package com.dalribex.ycx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private final int[] reported = {-1};
    private final String[] reportedText = {null};

    @Test
    public void reportsTheItemItSettlesOnAfterADrag() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add("item" + i);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        activity.setContentView(wheel, new ViewGroup.LayoutParams(1000, 120));
        wheel.setData(items);
        wheel.setDefault(4);
        assertEquals(4, wheel.getSelected());
        assertEquals("item4", wheel.getSelectedText());
        wheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int index, String text) {
                reported[0] = index;
                reportedText[0] = text;
            }

            @Override
            public void onSelecting(int index, String text) {
            }
        });
        layout(wheel);
        drag(wheel, 500, 100);
        int selected = wheel.getSelected();
        assertNotEquals(4, selected);
        assertEquals(selected, reported[0]);
        assertEquals(items.get(selected), reportedText[0]);
        assertEquals(items.get(selected), ((TextView) wheel.getSelectedView()).getText().toString());
        View centre = wheel.getSelectedView();
        assertEquals(wheel.getWidth() / 2f, (centre.getLeft() + centre.getRight()) / 2f, centre.getWidth() / 2f);
    }

    @Test
    public void endFlingListenerSeesTheNewSelection() {
        final WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(String.valueOf(i + 1));
        }
        wheel.setData(items);
        wheel.setOnEndFlingListener(new TosGallery.OnEndFlingListener() {
            @Override
            public void onEndFling(TosGallery gallery) {
                reported[0] = gallery.getSelectedItemPosition();
            }
        });
        layout(wheel);
        wheel.setSelection(3);
        layout(wheel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, reported[0]);
        assertEquals("4", wheel.getSelectedText());
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 120);
    }

    private static void drag(View v, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 60, 0));
        float x = fromX;
        long t = down;
        while (x > toX) {
            x = Math.max(toX, x - 20);
            t += 200;
            v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, 60, 0));
        }
        t += 500;
        v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, 60, 0));
        settle();
    }

    /** Steps the clock frame by frame so the wheel's settling scroll can finish. */
    private static void settle() {
        for (int i = 0; i < 300; i++) {
            SystemClock.sleep(16);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
