// Stand-in for FlycoTabLayout's SegmentTabLayout: a row of text tabs; the selected one is marked
// and a click reports a new selection or a reselection.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == current) {
                        listener.onTabReselect(position);
                    } else {
                        select(position);
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setBackgroundColor(i == position ? 0x22000000 : 0);
        }
    }

    public int getCurrentTab() {
        return current;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
