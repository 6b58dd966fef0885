// Stand-in for Android-PickerView's TimePickerView (4.x): inflates the app's custom layout over the
// decor view, turns its six WheelViews (year to second) within the range, reports each change and,
// on returnData(), the chosen time.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView implements NumberPicker.OnValueChangeListener {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final FrameLayout root;
    private final List<WheelView> wheels = new ArrayList<>();
    private final Calendar start, end, current = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        start = (Calendar) b.startDate.clone();
        end = (Calendar) b.endDate.clone();
        root = new FrameLayout(b.context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View content = LayoutInflater.from(b.context).inflate(b.layoutRes, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = Gravity.BOTTOM;
        content.setClickable(true);
        root.addView(content);
        findWheels(content);
        for (int i = 0; i < wheels.size(); i++) {
            final int field = i;
            wheels.get(i).setVisibility(b.type[i] ? View.VISIBLE : View.GONE);
            wheels.get(i).setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), "%02d", field == 1 ? value + 1 : value) + b.labels[field];
                }
            });
            wheels.get(i).setOnValueChangedListener(this);
        }
        b.customListener.customLayout(content);
        setDate(b.date);
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Keeps the time within the range and gives each wheel the values left open by the ones above it. */
    private void update() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < wheels.size(); i++) {
            int value = current.get(FIELDS[i]);
            wheels.get(i).setMinValue(atStart ? start.get(FIELDS[i]) : current.getActualMinimum(FIELDS[i]));
            wheels.get(i).setMaxValue(atEnd ? end.get(FIELDS[i]) : current.getActualMaximum(FIELDS[i]));
            wheels.get(i).setValue(value);
            atStart &= value == start.get(FIELDS[i]);
            atEnd &= value == end.get(FIELDS[i]);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int i = wheels.indexOf(picker);
        int day = i == 2 ? newVal : current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[i], newVal);
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        update();
        b.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        update();
    }

    public void show() {
        b.decorView.addView(root);
    }

    public void dismiss() {
        b.decorView.removeView(root);
    }

    public void returnData() {
        b.timeSelectListener.onTimeSelect(current.getTime(), null);
    }
}
