// Stand-in for GLPanorama (com.zph): the panorama renderer is outside the app; the screen only
// holds the view, so this is a plain empty view.
package com.zph.glpanorama;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GLPanorama extends View {
    public GLPanorama(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
