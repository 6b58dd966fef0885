/*
 * Base for a list adapter whose rows each hold a text label and a check image, reached by
 * ButterKnife ids through the nested ViewHolder; BaseAdapter's abstract methods are left to
 * subclasses.
 */
package com.dalribex.ycx.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalribex.ycx.R;

public abstract class PopupwindowSelectorAdapter extends BaseAdapter {
    static class ViewHolder {
        @BindView(R.id.tv_popupwindow_selector)
        TextView tv_popupwindow_selector;

        @BindView(R.id.iv_popopwindow_checked)
        ImageView iv_popopwindow_checked;
    }

}
