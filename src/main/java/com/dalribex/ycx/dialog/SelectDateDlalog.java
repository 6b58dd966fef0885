/*
 * A dialog with three wheels for choosing a date (today or one of the next two days), an hour and
 * a ten-minute step, then reporting the choice to OnDateTimeSelectedListener. onCreateView fills
 * the date list, gives each wheel a ValueAdapter over its list and preselects the next ten-minute
 * step after the current time. The selected fields and selectedDayIndex hold the current choice:
 * onCreateView sets them first, and the shared fling listener updates them whenever a wheel stops.
 * On confirm they are joined into a "yyyy-MM-dd HH:mm" string plus a relative label, and the pair
 * is passed on only when TimeUtils accepts the time.
 */
package com.dalribex.ycx.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.TosGallery;
import com.dalribex.ycx.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SelectDateDlalog extends DialogFragment implements View.OnClickListener{

    private static final String[] HOURS = { "00", "01", "02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    /**
     * Ten-minute steps, so index i stands for minute 10 times i.
     */
    private static final String[] MINUTES = { "00", "10", "20", "30", "40", "50"};

    private String selectedDate;
    private String selectedHour;
    private String selectedMinute;

    private WheelView dateWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private List<String> dates = new ArrayList<>();
    private List<String> hourItems = Arrays.asList(HOURS);
    private List<String> minuteItems = Arrays.asList(MINUTES);
    /**
     * 0, 1 or 2 for today, tomorrow or the day after; it picks the label in onClick and, through
     * dates, the date string.
     */
    private int selectedDayIndex = 0;

    private OnDateTimeSelectedListener listener;

    /**
     * One listener serves all three wheels. The wheel that stopped is found by reference, and its
     * position indexes the same list its adapter shows, so each list and its adapter must stay in
     * step.
     */
    private TosGallery.OnEndFlingListener selectionListener = new TosGallery.OnEndFlingListener() {
        @Override
        public void onEndFling(TosGallery selectedView) {
            int index = selectedView.getSelectedItemPosition();
            if (selectedView == dateWheel) {
                selectedDate = dates.get(index);
                selectedDayIndex = index;
            } else if (selectedView == hourWheel) {
                selectedHour = hourItems.get(index);
            } else if (selectedView == minuteWheel) {
                selectedMinute = minuteItems.get(index);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_date, null);
        TextView determine = (TextView) containerView.findViewById(R.id.determine);
        TextView cancel = (TextView) containerView.findViewById(R.id.cancel);
        dateWheel = (WheelView)containerView.findViewById(R.id.wheel_view_month);
        hourWheel = (WheelView)containerView.findViewById(R.id.wheel_view_house);
        minuteWheel = (WheelView)containerView.findViewById(R.id.wheel_view_minute);

        dateWheel.setOnEndFlingListener(selectionListener);
        hourWheel.setOnEndFlingListener(selectionListener);
        minuteWheel.setOnEndFlingListener(selectionListener);

        // loadDates runs synchronously, as its Observable has no scheduler, so dates already holds
        // three entries when dates.get(0) reads it.
        loadDates();

        selectedDate = dates.get(0);

        int hour = TimeUtils.getTimeHour(System.currentTimeMillis());
        int minute = TimeUtils.getTimeMinute(System.currentTimeMillis());

        dateWheel.setAdapter(new ValueAdapter(dates, 0));
        hourWheel.setAdapter(new ValueAdapter(hourItems,1));
        minuteWheel.setAdapter(new ValueAdapter(minuteItems,2));



        // Preselect the next ten-minute slot, moving to the next hour after :50 (the next day after 23:50)
        if (minute / 10 + 1 >= minuteItems.size()) {
            // For example at 14:52, 52/10+1 = 6 reaches the six minute steps, so hour 15 and
            // minute 00 are chosen; at 23:55 the hour wraps to 0 and the day becomes tomorrow.
            int nextHour = (hour + 1) % hourItems.size();
            if (nextHour == 0) {
                selectedDayIndex = 1;
                selectedDate = dates.get(1);
            }
            selectedHour = hourItems.get(nextHour);
            selectedMinute = minuteItems.get(0);
            hourWheel.setSelection(nextHour);
            minuteWheel.setSelection(0);
        } else {
            // At 14:37, 37/10+1 = 4 selects minute 40 in hour 14; at exactly 14:40 the choice
            // moves on to 50.
            selectedHour = hourItems.get(hour);
            selectedMinute = minuteItems.get(minute / 10 + 1);
            hourWheel.setSelection(hour);
            minuteWheel.setSelection(minute / 10 + 1);
        }
        // Matching the field set above, the day wheel is left at the first date, or at the next one after 23:50.
        dateWheel.setSelection(selectedDayIndex);
        cancel.setOnClickListener(this);
        determine.setOnClickListener(this);
        return containerView;
    }

    private void loadDates() {
        // Builds yyyy-MM-dd strings for today plus 0, 1 and 2 days; Calendar.add carries over
        // month and year ends, so a month's last day is followed by the 1st of the next.
        Observable.just(0, 1, 2)
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer day) {
                        Date today = new Date();
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(today);
                        calendar.add(Calendar.DAY_OF_MONTH, day);
                        Date date = calendar.getTime();
                        return new SimpleDateFormat("yyyy-MM-dd").format(date);
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dates.add(s);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Maps a yyyy-MM-dd string to a name from the Sunday-first weekday array; if parsing fails,
     * the current date is used instead.
     */
    private String weekdayOf(String yyyyMMdd) {
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date today = new Date();
        try {
            today = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(today);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the array
        // index, e.g. Monday's 2 becomes 1.
        int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekday < 0) weekday = 0;
        return weekdays[weekday];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.determine:
                // If any part is missing, the tap does nothing and the dialog stays open.
                if (this.selectedDate == null || this.selectedHour == null || this.selectedMinute == null) return;
                String date = String.format(Locale.CHINA, "%s %s:%s", this.selectedDate, this.selectedHour, this.selectedMinute);
                String df = "";
                // Index 0 gives the today label, 1 the tomorrow label and any other value the
                // day-after label, each followed by hour:minute, e.g. index 1 with 08 and 30 gives
                // the tomorrow label and 08:30.
                if (this.selectedDayIndex == 0) {
                    df = String.format(Locale.CHINA, "今天 %s:%s",this.selectedHour, this.selectedMinute);
                } else if (this.selectedDayIndex == 1) {
                    df = String.format(Locale.CHINA, "明天 %s:%s", this.selectedHour, this.selectedMinute);
                } else {
                    df = String.format(Locale.CHINA, "后天 %s:%s", this.selectedHour, this.selectedMinute);
                }
                // Only a negative interval from TimeUtils for the built string passes the choice
                // to the listener and closes the dialog. Any other value keeps the dialog open and
                // shows a toast asking for a time later than now. The listener must already be
                // set.
                long intervalTime = TimeUtils.getTimeInterval(TimeUtils.parseTimeMillisecond(date));
                if (intervalTime < 0){
                    listener.onDateTimeSelected(date, df);
                    dismiss();
                }else{
                    Utils.showToast(getActivity(),"选择的时间应大于当前的时间");
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full width and content height once the window exists; outside touches do not close it.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 1;
    }

    public void setListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(String standard, String display);
    }

    private class ValueAdapter extends BaseAdapter {

        /**
         * Replaced by the list passed to the constructor, so the adapter reads the caller's list
         * directly.
         */
        private List<String> values = new ArrayList<>();

        /**
         * 0 formats dates, 1 hours and 2 minutes in getView.
         */
        private int unitMode;

        public ValueAdapter(List<String> values, int unitMode) {
            this.values = values;
            this.unitMode = unitMode;
        }


        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is built on every call without reusing convertView, with a fixed height
            // of 100 so all rows of a wheel are the same size.
            TextView cell = new TextView(getActivity());
            cell.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cell.setTextColor(Color.BLACK);

            if (this.unitMode == 0) {
                String weekday = weekdayOf(values.get(position));
                // Date cells show a relative day label with the weekday; only positions 0 to 2
                // receive text.
                if (position == 0) {
                    cell.setText(String.format(Locale.CHINA, "今天（%s）", weekday));
                } else if (position == 1) {
                    cell.setText(String.format(Locale.CHINA, "明天（%s）", weekday));
                } else if (position == 2) {
                    cell.setText(String.format(Locale.CHINA, "后天（%s）", weekday));
                }
            } else if (this.unitMode == 1) {
                // Hour and minute cells add a unit suffix to the value.
                cell.setText(String.format(Locale.CHINA, "%s时", values.get(position)));
            } else if (this.unitMode == 2) {
                cell.setText(String.format(Locale.CHINA, "%s分", values.get(position)));
            }
            return cell;
        }
    }
}
