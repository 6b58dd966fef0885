/*
 * Shows a list of plain strings, one per item_perfect_user_info row, read directly from the list
 * passed to the constructor.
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

public class PerfectInfoAdapter extends BaseAdapter {

	private Context context;

	private List<String> items;

	private LayoutInflater inflater;

	public PerfectInfoAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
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
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view is replaced by a freshly inflated row on every call, so no holder or
		// earlier text is reused.
		convertView = inflater.inflate(R.layout.item_perfect_user_info, null);
		TextView itemTxt = (TextView) convertView.findViewById(R.id.act_perfect_text_item);
		itemTxt.setText(items.get(position));
		return convertView;
	}

}
