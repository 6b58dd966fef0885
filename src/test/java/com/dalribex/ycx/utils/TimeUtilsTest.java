package com.dalribex.ycx.utils;

import static org.junit.Assert.assertEquals;

import com.dalribex.ycx.bean.CarpoolOrder;
import com.google.gson.Gson;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    private static String departText(Calendar time) {
        return new Gson().fromJson("{\"departTime\":" + time.getTimeInMillis() + "}", CarpoolOrder.class).getDepartTimeText();
    }

    @Test
    public void orderTimesReadAsTheOrderScreensShowThem() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 8);
        time.set(Calendar.MINUTE, 5);
        assertEquals("今天 08:05", departText(time));
        time.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("明天 08:05", departText(time));
        time.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("后天 08:05", departText(time));
        time.set(2030, Calendar.MARCH, 9, 18, 30);
        assertEquals("03月09日 18:30", departText(time));

        // The date dialog's form goes in and the order list shows it the same way.
        long millis = TimeUtils.parseTimeMillisecond("2030-03-09 18:30");
        assertEquals("2030-03-09 18:30", TimeUtils.getCurrentTimeMillisecond(millis));
        assertEquals(18, TimeUtils.getTimeHour(millis));
        assertEquals(30, TimeUtils.getTimeMinute(millis));

        // Waiting timers of the ride pages.
        assertEquals(75, TimeUtils.getTimeSecInterval(millis, millis + 75_500));
        assertEquals("01:15", TimeUtils.secToTime(75));
        assertEquals("01:02:05", TimeUtils.secToTime(3725));
    }
}
