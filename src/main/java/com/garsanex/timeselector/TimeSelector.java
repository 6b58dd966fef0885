package com.garsanex.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.garsanex.timeselector.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A dialog to pick a time between two "yyyy-MM-dd HH:mm" limits with day, hour and minute wheels;
 * the picked time goes to the ResultHandler in the same form.
 */
public class TimeSelector {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    public enum SCROLLTYPE {
        HOUR, MINUTE
    }

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final List<Calendar> days = new ArrayList<>();
    private String title = "";
    private String buttonText = "确定";
    private boolean loop = true;
    private boolean hourScrollable = true;
    private boolean minuteScrollable = true;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start.setTime(DateUtil.parse(startDate, FORMAT));
        end.setTime(DateUtil.parse(endDate, FORMAT));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setConfirmText(String text) {
        setButtonText(text);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * The given units keep the start time's value and cannot be scrolled.
     */
    public void disableScrollUnits(SCROLLTYPE... types) {
        for (SCROLLTYPE type : types) {
            if (type == SCROLLTYPE.HOUR) {
                hourScrollable = false;
            } else {
                minuteScrollable = false;
            }
        }
    }

    public void show() {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = (Calendar) start.clone();
        List<String> labels = new ArrayList<>();
        days.clear();
        while (!day.after(end) || isSameDay(day, end)) {
            days.add((Calendar) day.clone());
            labels.add(dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayPicker = new NumberPicker(context);
        dayPicker.setMaxValue(days.size() - 1);
        dayPicker.setDisplayedValues(labels.toArray(new String[labels.size()]));
        hourPicker = new NumberPicker(context);
        minutePicker = new NumberPicker(context);
        hourPicker.setEnabled(hourScrollable);
        minutePicker.setEnabled(minuteScrollable);
        hourPicker.setMaxValue(23);
        minutePicker.setMaxValue(59);
        hourPicker.setValue(start.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(start.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateLimits();
            }
        };
        dayPicker.setOnValueChangedListener(listener);
        hourPicker.setOnValueChangedListener(listener);
        updateLimits();

        LinearLayout layout = new LinearLayout(context);
        layout.addView(dayPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        layout.addView(hourPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(minutePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = days.get(dayPicker.getValue());
                        handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", picked.get(Calendar.YEAR),
                                picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH),
                                hourPicker.getValue(), minutePicker.getValue()));
                    }
                }).show();
    }

    /**
     * Keeps hour and minute inside the limits on the first and the last day.
     */
    private void updateLimits() {
        boolean firstDay = dayPicker.getValue() == 0;
        boolean lastDay = dayPicker.getValue() == days.size() - 1;
        hourPicker.setMinValue(firstDay ? start.get(Calendar.HOUR_OF_DAY) : 0);
        hourPicker.setMaxValue(lastDay ? end.get(Calendar.HOUR_OF_DAY) : 23);
        boolean firstHour = firstDay && hourPicker.getValue() == start.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hourPicker.getValue() == end.get(Calendar.HOUR_OF_DAY);
        minutePicker.setMinValue(firstHour ? start.get(Calendar.MINUTE) : 0);
        minutePicker.setMaxValue(lastHour ? end.get(Calendar.MINUTE) : 59);
        dayPicker.setWrapSelectorWheel(loop);
        hourPicker.setWrapSelectorWheel(loop);
        minutePicker.setWrapSelectorWheel(loop);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
