package com.dalribex.ycx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel picking one item: either of an adapter's views (TosGallery API) or of a list of strings
 * given with setData, reported to an OnWheelSelectListener.
 */
public class WheelView extends TosGallery {

    private ArrayList<String> data = new ArrayList<>();
    private OnWheelSelectListener selectListener;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return WheelView.this.data.size();
            }

            @Override
            public Object getItem(int position) {
                return WheelView.this.data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = new TextView(getContext());
                cell.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(30, 0, 30, 0);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                cell.setTextColor(Color.BLACK);
                cell.setText(WheelView.this.data.get(position));
                return cell;
            }
        });
    }

    public void setDefault(int index) {
        setSelection(index);
    }

    public int getSelected() {
        return getSelectedItemPosition();
    }

    public String getSelectedText() {
        return data.get(getSelected());
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        selectListener = listener;
    }

    @Override
    void endFling() {
        super.endFling();
        if (selectListener != null) {
            selectListener.onSelected(getSelected(), getSelectedText());
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handled = super.onScroll(e1, e2, distanceX, distanceY);
        if (selectListener != null && getSelected() >= 0) {
            selectListener.onSelecting(getSelected(), getSelectedText());
        }
        return handled;
    }

    public interface OnWheelSelectListener {
        void onSelected(int index, String text);

        void onSelecting(int index, String text);
    }
}
