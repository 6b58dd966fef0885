/*
 * Shows discount entries, each with an icon that Glide loads from the entry's event URL, its name,
 * its remark, and its money prefixed with a minus sign. The checkable flag, fixed at construction,
 * switches between the full list with remarks shown and a one-row summary with remarks hidden.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.LongOrderDetailBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 优惠适配器
 */

public class DiscountAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<LongOrderDetailBean.ListChangeDiscountBean> items;
    private Context context;
    private boolean checkable;     //为false时只显示第一项且隐藏备注

    public DiscountAdapter(Context context, List<LongOrderDetailBean.ListChangeDiscountBean> items, boolean checkable) {
        this.context = context;
        this.items = items;
        mLayoutInflater = LayoutInflater.from(context);
        this.checkable = checkable;
    }

    @Override
    public int getCount() {
        // When checkable is false, at most one row is reported. For 3 items the count is 1 and for
        // 0 items it is 0, so only the first entry is ever drawn.
        return checkable ? items.size() : items.size() > 0 ? 1 : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View viewConvert, ViewGroup viewGroup) {
        // A new row is inflated for every position, so the per-row visibility set below never
        // carries over to another row.
        viewConvert = mLayoutInflater.inflate(R.layout.item_usable_discount, null);

        ImageView iconView = (ImageView) viewConvert.findViewById(R.id.image_icon);
        TextView titleView = (TextView) viewConvert.findViewById(R.id.text_title);
        TextView remarkView = (TextView) viewConvert.findViewById(R.id.text_remark);
        TextView moneyView = (TextView) viewConvert.findViewById(R.id.text_money);

        LongOrderDetailBean.ListChangeDiscountBean itembean = items.get(i);
        // Glide loads the image asynchronously and puts it into iconView when it arrives.
        Glide.with(context).load(itembean.getEventUrl()).into(iconView);
        remarkView.setText(itembean.getRemark());
        // A literal minus sign is placed before whatever getMoney returns, so 20 is shown as -20.
        moneyView.setText("-" + itembean.getMoney());
        titleView.setText(itembean.getName());

        // The remark text is filled in both modes, but the view is only shown when checkable is
        // true.
        remarkView.setVisibility(checkable ? View.VISIBLE : View.GONE);
        return viewConvert;
    }
}
