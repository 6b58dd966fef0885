package com.dalribex.ycx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are milliseconds since the epoch, shown in the device's time zone.
 */
public class TimeUtils {

    private static final String[] DAY_NAMES = {"今天", "明天", "后天"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * "2024-05-01 15:00"
     */
    public static String getCurrentTimeMillisecond(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm" form the date dialog gives; 0 when it does not parse.
     */
    public static long parseTimeMillisecond(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getTimeHM(long time) throws ParseException {
        return format("HH:mm", time);
    }

    /**
     * 今天, 明天 or 后天 seen from now, otherwise the date as "05月01日".
     */
    public static String getTimeDDMMAfterToday(long time, long now) {
        String day = format("yyyy-MM-dd", time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        for (String name : DAY_NAMES) {
            if (day.equals(format("yyyy-MM-dd", calendar.getTimeInMillis()))) {
                return name;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return format("MM月dd日", time);
    }

    public static int getTimeHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getTimeMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Now minus the time: negative for a time still to come.
     */
    public static long getTimeInterval(long time) {
        return System.currentTimeMillis() - time;
    }

    public static int getTimeSecInterval(long start, long end) {
        return (int) ((end - start) / 1000);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String secToTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
