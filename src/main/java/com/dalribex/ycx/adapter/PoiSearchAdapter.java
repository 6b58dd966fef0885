/*
 * Lists AMap POI search results under an address input box, each row showing a POI's title above
 * its snippet. The list given to the constructor is kept by reference and read on each getCount
 * and getView call, and each getView call inflates a new row.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dalribex.ycx.R;

import java.util.ArrayList;

/**
 * 输入返回框的adapter
 */
public class PoiSearchAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Declared as ArrayList, so callers must pass that class rather than any List; it must be
     * non-null.
     */
    private ArrayList<PoiItem> items;

    public PoiSearchAdapter(Context context, ArrayList<PoiItem> items) {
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
        // A new row is inflated on every call and convertView is discarded; with no root, the
        // layout's root params are not resolved against parent.
        convertView = inflater.inflate(R.layout.item_send_car_search_address, null);
        TextView textTitle = (TextView) convertView.findViewById(R.id.text_title);
        TextView textAddress = (TextView) convertView.findViewById(R.id.text_addresss);
        textTitle.setText(items.get(position).getTitle());
        textAddress.setText(items.get(position).getSnippet());
        return convertView;
    }
}
