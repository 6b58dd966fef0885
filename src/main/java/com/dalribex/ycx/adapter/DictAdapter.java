/*
 * Lists plain strings, one row per string. getView inflates a new row on each call and puts the
 * string at that position into its text view.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;

import java.util.List;

/**
 * 功能:计程页面
 */
public class DictAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference; it must be non-null, since getCount calls size on it directly.
     */
    private List<String> items;

    public DictAdapter(Context context, List<String> items) {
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
        // convertView is not used, so every call inflates a new row, and every row reports the
        // same id 0.
        View view = inflater.inflate(R.layout.item_trip_dict, null);
        TextView txtname = (TextView) view.findViewById(R.id.act_perfect_text_item);
        txtname.setText(items.get(position));
        return view;
    }
}
