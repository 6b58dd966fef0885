/*
 * Backs the city picker list: a locate header at position 0, a history header at position 1, then
 * one row per city, with a letter heading where the first letter of the pinyin changes. The
 * constructor inserts the two header entries and records where each letter begins, and
 * getPositionForLetter reads those positions. setLocateStatus stores the locate state and text and
 * refreshes the list, which redraws the locate header. Clicks on the header, the history grid and
 * the city rows all go to the one CityAdapterListener set by setListener, and are dropped while it
 * is null.
 */
package com.dalribex.ycx.view.citypicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.view.citypicker.model.CityInfo;
import com.dalribex.ycx.view.citypicker.utils.PinyinUtils;
import com.dalribex.ycx.view.citypicker.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表adapter
 */
public class CityListAdapter extends BaseAdapter {

	private HashMap<String, Integer> letterIndex;
	private List<CityInfo> cities;
	private String[] letters;
	private LayoutInflater inflater;
	private Context context;
	private CityAdapterListener listener;
	// 定位状态: 111 定位中, 666 定位失败, 888 定位成功
	private int locateState = 111;
	private String locateHint;

	public static class ViewHolder {
		TextView letterView;
		TextView nameView;
	}

	public CityListAdapter(Context context, List<CityInfo> cities) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (cities == null) {
			cities = new ArrayList<CityInfo>();
		}
		// The caller's list is kept, not copied, so the two header entries are inserted into it as
		// well; a null argument becomes an empty list that still gets both headers.
		this.cities = cities;
		// 添加定位和历史两个头文件
		cities.add(0, new CityInfo("定位", "0"));
		cities.add(1, new CityInfo("历史", "1"));
		// 添加字母
		int size = cities.size();
		letterIndex = new HashMap<String, Integer>();
		letters = new String[size];
		// Each row's letter is compared with the previous row's letter, and row 0 with an empty
		// string; a change marks the start of a letter run. For example, if rows 2 to 4 have
		// letters A, A, B and row 1 has another letter, A is recorded at 2 and B at 4.
		for (int i = 0; i < size; i++) {
			// 汉字首字母
			String l = PinyinUtils.getFirstLetter(cities.get(i).getPinyin());
			// 与上一个城市的首字母不同时记录该字母的位置
			if (!TextUtils.equals(l,
					(i < 1 ? "" : PinyinUtils.getFirstLetter(cities.get(i - 1).getPinyin())))) {
				letterIndex.put(l, i);
				letters[i] = l;
			}
		}

	}

	/**
	 * 设置城市列表状态
	 */
	public void setLocateStatus(int type, String locateHint) {
		this.locateState = type;
		this.locateHint = locateHint;
		notifyDataSetChanged();
	}

	/**
	 * 根据首字母获取Item位置，没有时返回-1
	 */
	public int getPositionForLetter(String letter) {
		Integer position = letterIndex.get(letter);
		return position == null ? -1 : position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 each get their own type, and every later position shares type 2
		// (position 5 gives 2), which matches the 3 types declared above.
		return (position >= 2 ? 2 : position);
	}

	@Override
	public int getCount() {
		return (cities == null ? 0 : cities.size());
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	/**
	 * 获取城市
	 */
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
		switch (getItemViewType(position)) {
		// 定位
		case 0:
			// Header views are inflated on every call and convertView is ignored for them, so the
			// locate text always follows the latest setLocateStatus.
			v = inflater.inflate(R.layout.view_locate_city, parent, false);
			ViewGroup layout_locate = (ViewGroup) v
					.findViewById(R.id.layout_locate);
			TextView tv_located_city = (TextView) v
					.findViewById(R.id.tv_located_city);
			switch (locateState) {
			case 111:
				tv_located_city.setText(context.getString(R.string.locating));

				break;
			case 666:
				tv_located_city.setText(R.string.located_failed);

				break;
			case 888:
				tv_located_city.setText(locateHint);
				break;
			default:
				break;
			}
			// A click asks for relocation in the failed state 666 and selects the located text in
			// state 888; while locating, it does nothing.
			layout_locate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (locateState == 666) {
						if (listener != null) {
							listener.onRelocate();
						}
					} else if (locateState == 888) {
						if (listener != null) {
							listener.onCitySelected(locateHint);
						}
					}
				}
			});
			break;
		// 历史记录界面
		case 1:
			v = inflater.inflate(R.layout.view_hot_city, parent, false);
			WrapHeightGridView gridview_hot_city = (WrapHeightGridView) v
					.findViewById(R.id.gridview_hot_city);
			// A new HistoryCityAdapter is made each time this header is drawn, so the saved
			// history cities are read again; a grid click reports the clicked name.
			final HistoryCityAdapter historyAdp = new HistoryCityAdapter(
					context);
			gridview_hot_city.setAdapter(historyAdp);
			gridview_hot_city
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (listener != null) {
								listener.onCitySelected(historyAdp
										.getHistoryCity(position));
							}
						}
					});
			break;
		case 2:
			ViewHolder   holder;
			String cityName = null;
			// Only type 2 rows reuse convertView; the list passes back only views of the same
			// type, so the tag is this ViewHolder.
			if (convertView == null) {
				v = inflater
						.inflate(R.layout.item_city_listview, parent, false);
				holder = new ViewHolder();
				holder.letterView = (TextView) v
						.findViewById(R.id.tv_item_city_listview_letter);
				holder.nameView = (TextView) v
						.findViewById(R.id.tv_item_city_listview_name);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			if (position >= 1) {
				cityName = cities.get(position).getName();
				// 赋值
				holder.nameView.setText(cityName);

				// 字母处理
				// 汉字首字母
				String l = PinyinUtils.getFirstLetter(cities.get(position).getPinyin());
				// 上一个汉字的首字母
				String lf = (position < 1 ? "" : PinyinUtils.getFirstLetter(cities.get(
						position - 1).getPinyin()));
				// The heading shows only on the first row of a letter run. It is set both ways
				// because a recycled row keeps the visibility from its earlier position.
				if (!TextUtils.equals(l, lf)) {
					holder.letterView.setVisibility(View.VISIBLE);
					holder.letterView.setText(l);
				} else {
					holder.letterView.setVisibility(View.GONE);
				}
				// nameview的点击事件
				final String name = cityName;
				holder.nameView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onCitySelected(name);
						}
					}
				});
			}
			break;
		default:
			break;
		}
		return v;
	}

	/**
	 * 设置监听器
	 */
	public void setListener(CityAdapterListener listener) {
		this.listener = listener;
	}

	public static interface CityAdapterListener {

		public void onCitySelected(String location);

		public void onRelocate();
	}
}
