/*
 * Shows city search results in a list, each row holding the city name and, only when present, its
 * details text. Row views are cached in a ViewHolder tagged on the row so recycled rows skip the
 * lookups. updateData changes the results and notifies the list widget. Once a list is held, it is
 * cleared and refilled in place rather than replaced, so the list given to the constructor is
 * changed too.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.ResultCity;

import java.util.List;

public class CitySearchAdapter extends BaseAdapter {
    /**
     * May be null until data arrives; getCount reports 0 and getCityAt returns null in that case.
     */
    private List<ResultCity> items;
    private Context context;

    public CitySearchAdapter(Context context, List<ResultCity> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * If no list is held yet, the argument itself is adopted. Otherwise the held list is emptied
     * and then filled with the new entries, keeping the same list object.
     */
    public void updateData(List<ResultCity> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
        // Makes the attached list widget query getCount again and rebind its visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getCityAt(i);
    }

    /**
     * Returns null when no list is held; with a list, a position outside 0..size-1 throws from
     * List.get.
     */
    public ResultCity getCityAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids only stay tied to a city while the list is
        // unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and searched for its views; a recycled row brings its holder
        // back through the tag set below.
        if (convertView == null) {
            // Giving parent with attachToRoot false keeps the row's XML layout params without
            // adding the row to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result_keyword, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_item_result_name);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tv_item_result_details);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_item_result_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(items.get(position).getCityName());
        // A null or empty details text hides the view with GONE. Otherwise the view is made
        // VISIBLE explicitly, because a recycled row may still be GONE from an earlier city.
        if (TextUtils.isEmpty(items.get(position).getCityDetails())) {
            viewHolder.detailView.setVisibility(View.GONE);
        } else {
            viewHolder.detailView.setVisibility(View.VISIBLE);
            viewHolder.detailView.setText(items.get(position).cityDetails);
        }
        return convertView;
    }


    /**
     * Caches a row's text views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public static class ViewHolder {
        TextView titleView;
        TextView detailView;
        TextView distanceView;
    }
}
