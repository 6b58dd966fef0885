package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top while a page loads.
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
