package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dalribex.ycx.net.result.StickyPost;

import java.util.List;

/**
 * TextView that shows the posts of its list one after another, each sliding up into place every
 * few seconds; the change listener hears of each switch.
 */
public class VerticalTextView extends TextView {

    private static final long INTERVAL = 3000;
    private List<StickyPost> list;
    private int index;
    private ChangeListener changeListener;
    private TextView typeView;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((index + 1) % list.size());
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<StickyPost> list) {
        this.list = list;
        removeCallbacks(next);
        if (!list.isEmpty()) {
            show(0);
            postDelayed(next, INTERVAL);
        }
    }

    public void setChangeListener(ChangeListener listener, TextView typeView) {
        this.changeListener = listener;
        this.typeView = typeView;
    }

    private void show(int position) {
        index = position;
        setText(list.get(position).getContent());
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        startAnimation(in);
        if (changeListener != null) {
            changeListener.onChange(position, typeView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public static class ChangeListener {
        public void onChange(int position, TextView typeView) {
        }
    }
}
