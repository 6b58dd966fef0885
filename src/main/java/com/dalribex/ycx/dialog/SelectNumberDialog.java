/*
 * Shows a frameless dialog styled by Theme_Dialog_Bottom that lets the user pick a number from a
 * horizontal wheel holding 1 to 4, and reports the choice to a registered listener. The wheel's
 * end-fling callback copies the item under the wheel into selectedNumber, which starts at 1 so
 * confirming without scrolling reports 1. The confirm button passes that value to the listener and
 * closes the dialog, while cancel just closes it. Callers must register a listener with
 * setOnNumberSelectedListener before the user can confirm, because onClick calls it without a
 * check.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.TosGallery;
import com.dalribex.ycx.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择数量的Dialog
 */
public class SelectNumberDialog extends DialogFragment implements View.OnClickListener {
    private WheelView wheelView;
    private TextView determineButton;
    private TextView cancelButton;
    private Integer selectedNumber = 1;
    private List<Integer> numbers;
    private com.dalribex.ycx.dialog.SelectNumberDialog.OnNumberSelectedListener listener;
    /**
     * Runs when a fling settles and maps the wheel position back through numbers, so position 0
     * gives 1 and position 3 gives 4; it relies on numbers having been filled in onCreateView.
     */
    private TosGallery.OnEndFlingListener flingListener = new TosGallery.OnEndFlingListener() {  // 选择器滚动监听

        @Override
        public void onEndFling(TosGallery parent) {
            int position = parent.getSelectedItemPosition();
            selectedNumber = numbers.get(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_number, null);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        determineButton = (TextView) view.findViewById(R.id.determine);
        wheelView = (WheelView) view.findViewById(R.id.wheelview);
        // measure(0, 0) passes an UNSPECIFIED spec for both axes so the wheel gets a measured
        // height before the adapter asks for it, since each item view takes
        // wheelView.getMeasuredHeight() as its height.
        wheelView.setOrientation(0);
        wheelView.setSoundEffectsEnabled(true);
        wheelView.setOnEndFlingListener(flingListener);
        wheelView.measure(0, 0);
        // The loop stops before 5, so the list holds exactly 1, 2, 3 and 4 in that order, and the
        // adapter shares this same list object.
        numbers = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            numbers.add(i);
        }
        wheelView.setAdapter(new NumberAdapter(numbers));
        wheelView.setSelection(-1);
        cancelButton.setOnClickListener(this);
        determineButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        // The dialog exists by this point, so its window can be stretched to full width with
        // content height; touches outside it do not dismiss it.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.determine:
                // Reports the latest fling result or the default of 1, then dismisses; the dismiss
                // only happens once the listener call returns.
                if (selectedNumber != null) {
                    listener.onNumberSelected(selectedNumber);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; only one listener is kept.
     */
    public void setOnNumberSelectedListener(com.dalribex.ycx.dialog.SelectNumberDialog.OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNumberSelectedListener {
        void onNumberSelected(int number);
    }

    /**
     * Builds one text view per wheel position from the shared numbers list; getItem and getItemId
     * return fixed placeholders, so the dialog reads selections through numbers instead.
     */
    private class NumberAdapter extends BaseAdapter {
        private List<Integer> numbers = new ArrayList<>();

        public NumberAdapter(List<Integer> numbers) {
            this.numbers = numbers;
        }

        @Override
        public int getCount() {
            return this.numbers.size();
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
            // A new view is built on every call and convertView is ignored; its width is 150
            // pixels and its height matches the wheel's measured height.
            TextView textView = new TextView(getActivity());
            textView.setLayoutParams(new TosGallery.LayoutParams(150, wheelView.getMeasuredHeight()));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
            textView.setText(String.format(Locale.CHINA, "%d", numbers.get(position)));
            return textView;
        }
    }
}
