// Stand-in for AMap's MapView (the map itself is drawn by a native renderer the JVM lacks): an empty
// FrameLayout holding a stand-in AMap. The map counts as loaded once onCreate's turn of the main loop
// ends; a tap asks the AMap for the marker or point under it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                map.loaded();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) map.tap(e.getX() - getWidth() / 2f, e.getY() - getHeight() / 2f);
        return true;
    }
}
