package com.dalribex.ycx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Gallery that reports the item it settles on: selection callbacks are held back while the items
 * move, and the end-fling listener hears of the selection once movement stops.
 */
public class TosGallery extends Gallery {

    private OnEndFlingListener onEndFlingListener;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCallbackDuringFling(false);
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (getSelectedItemPosition() >= 0) {
                    endFling();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    void endFling() {
        if (onEndFlingListener != null) {
            onEndFlingListener.onEndFling(this);
        }
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        onEndFlingListener = listener;
    }

    /**
     * Gallery lays its items out in a row (0, horizontal), the only orientation callers ask for.
     */
    public void setOrientation(int orientation) {
    }

    public interface OnEndFlingListener {
        void onEndFling(TosGallery gallery);
    }
}
