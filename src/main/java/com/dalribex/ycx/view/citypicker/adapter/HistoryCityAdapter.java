/*
 * Lists up to five recently chosen city names, read from shared preferences, for the history grid
 * of the city list. Rows reuse the city row layout with the letter heading hidden.
 */
package com.dalribex.ycx.view.citypicker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史城市选择
 */
public class HistoryCityAdapter extends BaseAdapter {

	private List<String> historyCities;
	private Context context;

	public static class ViewHolder {
		TextView nameView;
		TextView letterView;
	}

	public HistoryCityAdapter(Context context) {
		this.context = context;
		historyCities = new ArrayList<String>();

		SharedPreferences sp = context.getSharedPreferences(
				"com.dalribex.ycx", Context.MODE_PRIVATE);
		// Keys historyCity4 down to historyCity0 are read in that order, so key 4's city comes
		// first. Empty or missing keys are skipped: with only keys 1 and 3 set, the list is key
		// 3's city, then key 1's.
		for (int i = 4; i >= 0; i--) {
			String key = "historyCity" + i;
			String city = sp.getString(key, "");
			if (!TextUtils.isEmpty(city)){
				historyCities.add(city);
			}
		}
	}

	@Override
	public int getCount() {
		// Only five keys are read, so the list never exceeds the cap of 5.
		return (historyCities == null ? 0 : (historyCities.size() > 5 ? 5
				: historyCities.size()));
	}

	@Override
	public Object getItem(int position) {
		return getHistoryCity(position);
	}

	public String getHistoryCity(int position) {
		return (historyCities == null ? null : historyCities.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.item_city_listview, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) v
					.findViewById(R.id.tv_item_city_listview_name);
			holder.letterView = (TextView) v
					.findViewById(R.id.tv_item_city_listview_letter);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		String cityName = historyCities.get(position);
		// 赋值
		holder.nameView.setText(cityName);
		// The text view is made non-clickable so it does not take the tap, and the grid's item
		// click listener receives it.
		holder.nameView.setClickable(false);
		// 字母处理
		holder.letterView.setVisibility(View.GONE);
		return v;
	}
}
