/*
 * Shows search results as a list of city names, one reused row per match; updateCities replaces
 * the contents and refreshes the list.
 */
package com.dalribex.ycx.view.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.citypicker.model.CityInfo;

import java.util.List;

/**
 * 匹配城市
 */

public class CitySearchAdapter extends BaseAdapter {
	
	private List<CityInfo> cities;

	private Context context;

	public static class ViewHolder {
		TextView nameView;
	}

	public CitySearchAdapter(Context context, List<CityInfo> cities) {
		this.cities = cities;
		this.context = context;
	}

	/**
	 * When a list is already held, it is cleared and refilled in place, so the list passed to the
	 * constructor changes too; otherwise newCs itself is kept. A null newCs throws in addAll when
	 * a list is held.
	 */
	public void updateCities(List<CityInfo> newCs) {
		if (cities == null) {
			cities = newCs;
		} else {
			cities.clear();
			cities.addAll(newCs);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (cities == null ? 0 : cities.size());
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityInfo getCity(int position) {
		return (cities == null ? null : cities.get(position));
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
					R.layout.item_search_result_listview, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) v
					.findViewById(R.id.tv_item_result_listview_name);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// getCount returns 0 while cities is null, so this line is reached only with a list
		// present.
		holder.nameView.setText(cities.get(position).getName());
		return v;
	}
}
