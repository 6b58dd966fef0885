/*
 * Shows the title, alert text and extras of the push that opened it, in a single full-screen
 * TextView built in code without a layout file.
 */
package com.dalribex.ycx.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

/** 
 * 文件名：TestActivity 
 * 描述：显示推送内容
 */
public class TestActivity extends Activity {

    private String extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = new TextView(this);
        tv.setText("用户自定义打开的Activity");

        // Values missing from the intent stay null and concatenate as the text "null", so a launch
        // without a bundle shows "Title : null  Content : nulls null".
        if (getIntent() != null) {
            String message = null;
            String ticker = null;
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                ticker = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_CONTENT_TITLE);
                message = bundle.getString(JPushInterface.EXTRA_ALERT);
                extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            }

            tv.setText("Title : " + ticker + "  Content : " + message + "s " + extra);
        }

        // addContentView is the only content call, so this TextView fills the window.
        addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
