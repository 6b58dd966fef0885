package com.dalribex.ycx.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    @Test
    public void headerTapExpandsThenCollapsesTheContent() {
        Context context = RuntimeEnvironment.getApplication();
        ExpandableLayout layout = new ExpandableLayout(context);
        TextView header = new TextView(context);
        TextView detail = new TextView(context);
        TextView more = new TextView(context);
        layout.addView(header);
        layout.addView(detail);
        layout.addView(more);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
        header.performClick();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
    }
}
