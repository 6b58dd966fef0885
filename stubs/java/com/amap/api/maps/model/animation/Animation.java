// Stand-in for AMap's marker Animation (the stand-in map draws nothing, so it is only kept).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    long duration;
    Interpolator interpolator;

    public void setDuration(long duration) { this.duration = duration; }

    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
}
