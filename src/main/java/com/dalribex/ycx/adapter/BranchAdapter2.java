/*
 * Feeds a list widget with one text row per branch-region entry. getCount and getItem read
 * straight from the list given to the constructor. getView inflates a new row on every call and
 * shows the entry's branch region name.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.SelectBranchBean;

import java.util.List;

public class BranchAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so entries the caller changes in this list show up the next
     * time the adapter is read.
     */
    private List<SelectBranchBean.DataBean> items;

    public BranchAdapter2(Context context, List<SelectBranchBean.DataBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The incoming view is replaced, so each row is a new inflation, and with no root given
        // the layout's root params are not resolved against the parent.
        convertView = inflater.inflate(R.layout.layout_product_category_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.txt_name);
        textView.setText(items.get(position).getBranchRegionName());
        return convertView;
    }
}
