// Stand-in for Android-PickerView's hook on the custom picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
