/*
 * Lists AMap POI results as rows of title and snippet, with the first entry marked as the selected
 * one. Position 0 shows the select icon and draws both texts in the master color. Every other row
 * hides the icon and uses the title color. Each row is newly inflated, so this per-position
 * styling depends only on the position being drawn.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dalribex.ycx.R;

import java.util.List;

/**
 * 地址集合的adapter, 第一项高亮显示
 */
public class PoiAddressAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; changing its order changes which POI gets the first-row highlight the
     * next time rows are drawn.
     */
    private List<PoiItem> items;

    public PoiAddressAdapter(Context context, List<PoiItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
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
        convertView=inflater.inflate(R.layout.item_send_car_address,null);
        TextView textTitle=(TextView)convertView.findViewById(R.id.text_title);
        TextView textAddress=(TextView)convertView.findViewById(R.id.text_address);
        //选择地址图标
        ImageView isselectAddress =(ImageView)convertView.findViewById(R.id.image_select_address);
        // Only position 0 shows the icon; the other rows use GONE, so the icon takes no space in
        // them.
        isselectAddress.setVisibility(position==0?View.VISIBLE:View.GONE);

        // The POI's title is shown as the heading and its snippet as the address line.
        textTitle.setText(items.get(position).getTitle());
        textAddress.setText(items.get(position).getSnippet());

        // Colors are set in both branches, so for example position 0 is always master-colored and
        // position 1 is always title-colored, whatever was drawn before.
        if(position==0) {
            textTitle.setTextColor(context.getResources().getColor(R.color.master_color));
            textAddress.setTextColor(context.getResources().getColor(R.color.master_color));
        }else {
            textTitle.setTextColor(context.getResources().getColor(R.color.text_title_color));
            textAddress.setTextColor(context.getResources().getColor(R.color.text_title_color));
        }
        return convertView;
    }
}
