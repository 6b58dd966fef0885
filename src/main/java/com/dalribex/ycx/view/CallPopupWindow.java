package com.dalribex.ycx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalribex.ycx.R;

/**
 * Bottom popup offering to call a number (button id call_no) or to cancel; both taps go to the
 * given listener.
 */
public class CallPopupWindow extends PopupWindow {

    public CallPopupWindow(Context context, View.OnClickListener listener, String phone) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addButton(content, "呼叫 " + phone, listener).setId(R.id.call_no);
        addButton(content, "取消", listener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(17);
        button.setPadding(0, 40, 0, 40);
        button.setOnClickListener(listener);
        parent.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return button;
    }
}
