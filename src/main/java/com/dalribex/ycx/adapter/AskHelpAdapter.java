/*
 * Feeds a list view one row per wish entry. Each row is a single text label that shows the entry's
 * description on a gray or blue background, chosen by the entry's visibility flag. The list is
 * kept by reference, so rows and counts follow whatever the caller's list holds when the view next
 * asks.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.AskHelpBean;

import java.util.List;

public class AskHelpAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AskHelpBean.WishListBean> wishes;

    public AskHelpAdapter(Context context, List<AskHelpBean.WishListBean> wishes) {
        this.context = context;
        this.wishes = wishes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null; its size is the row count.
        return wishes.size();
    }

    @Override
    public Object getItem(int position) {
        return wishes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never used, so each call builds
        // its view from scratch.
        View helpItem = inflater.inflate(R.layout.item_ask_help, null);
        TextView textHelpName = (TextView) helpItem.findViewById(R.id.item_text_help_name);
        AskHelpBean.WishListBean wishListBean = wishes.get(position);
        // A flag of 0 selects the gray background; any other value, such as 1, selects blue.
        if (wishListBean.getIsVisible() == 0) {
            textHelpName.setBackgroundResource(R.mipmap.service_tu_gray);
        } else {
            textHelpName.setBackgroundResource(R.mipmap.service_tu_blue);
        }
        textHelpName.setText(wishListBean.getDescription());
        return helpItem;
    }
}
