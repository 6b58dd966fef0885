package com.dalribex.ycx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.dialog.SelectDateDlalog;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The departure time of a hitch ride is picked in SelectDateDlalog, which offers the next
 * ten-minute slot; late in the evening that slot is midnight of the next day.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseStrokeActivityTest {

    @Test
    public void lateEveningOffersMidnightTomorrow() {
        TimeZone zone = TimeZone.getDefault();
        long day = 24 * 3600_000L, now = System.currentTimeMillis() % day;
        // A zone in which it is now 23:52.
        long offset = ((23 * 60 + 52) * 60_000L - now + day) % day;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "late"));
        try {
            ReleaseStrokeActivity activity = Robolectric.buildActivity(ReleaseStrokeActivity.class).setup().get();
            TextView clock = (TextView) activity.findViewById(R.id.select_clock);
            clock.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            SelectDateDlalog dialog = (SelectDateDlalog) activity.getSupportFragmentManager().findFragmentByTag("SelectDateDlalog");
            dialog.getView().findViewById(R.id.determine).performClick();
            assertEquals("明天 00:00", clock.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
