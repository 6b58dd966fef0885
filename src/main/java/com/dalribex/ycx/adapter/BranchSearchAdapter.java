/*
 * Shows branch search results as name, address and a distance in kilometres, reusing row views
 * through a holder kept in the view tag. updateData swaps in new results and a flag that chooses
 * which of two distance fields each row displays, then refreshes the list.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.FindBranchData.DataBean;

import java.util.List;

public class BranchSearchAdapter extends BaseAdapter {
	private List<DataBean> branches;
	private Context context;
	public BranchSearchAdapter(Context context,List<DataBean> branches){
		this.branches = branches;
		this.context = context;
	}

	@Override
	public Object getItem(int i) {
		return getBranch(i);
	}
	private  boolean checked = false;
	public void updateData(List<DataBean> branches, boolean checked) {
		// When a list already exists, its contents are replaced in place, so the list object given
		// to the constructor is the one that changes.
		if (this.branches == null) {
			this.branches = branches;
		} else {
			this.branches.clear();
			this.branches.addAll(branches);
		}
		this.checked = checked;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// A null list counts as empty, and getBranch returns null for it.
		return branches == null ? 0 : branches.size();
	}

	public DataBean getBranch(int position){
		return branches == null ? null : branches.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BranchHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result_keyword, parent, false);
			holder = new BranchHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_result_name);
			holder.detailsText = (TextView) convertView.findViewById(R.id.tv_item_result_details);
			holder.distanceText = (TextView) convertView.findViewById(R.id.tv_item_result_distance);
			convertView.setTag(holder);
		} else {
			holder = (BranchHolder) convertView.getTag();
		}
		holder.nameText.setText(branches.get(position).getBranchName());
		holder.detailsText.setText(branches.get(position).getBranchAddress());
		// The checked flag from updateData picks getDistance; otherwise getDis is read.
		if(checked){
			double dis = Double.valueOf(branches.get(position).getDistance());
			// Divides by 100, rounds up, then divides by 10, which turns a metre value into
			// kilometres to one decimal, rounded up. For example, 1234 gives ceil(12.34) = 13 and
			// so 1.3, and 1201 also gives 1.3.
			double distance = (int) Math.round(Math.ceil(dis/100))/10.0;
			holder.distanceText.setText(distance+"千米");
		}else {
			double dis = Double.valueOf(branches.get(position).getDis());
			double distance = (int) Math.round(Math.ceil(dis/100))/10.0;
			holder.distanceText.setText(distance+"千米");
		}
		return convertView;
	}
	public static class BranchHolder {
		TextView nameText;
		TextView detailsText;
		TextView distanceText;
	}
}
