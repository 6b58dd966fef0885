// Stand-in for AMap's marker Animation (the stand-in map draws nothing, so it keeps nothing).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    public void setDuration(long duration) { }

    public void setInterpolator(Interpolator interpolator) { }
}
