// Stand-in for Android-PickerView's wheel: the framework's NumberPicker. The app's
// pickerview_custom_time layouts hold six of these (year, month, day, hour, min, second).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
