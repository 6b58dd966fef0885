// Stand-in for PhotoDraweeView's (me.relex) tap listener.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
