/*
 * Fills a pinned-header sectioned list in which each section is a region and each row is a branch
 * in that region, both read from the list passed to the constructor. Tapping a branch opens
 * SelectCarActivity for that branch. The launch passes the cityId held by the adapter along with
 * the branch's address and id.
 */
package com.dalribex.ycx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.SelectCarActivity;
import com.dalribex.ycx.net.result.SelectBranchBean.DataBean;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class BranchAdapter extends SectionedBaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<DataBean> branches;
	private String cityId;
	public BranchAdapter(Context context,List<DataBean> branches,String cityId){
		this.context = context;
		this.branches = branches;
		inflater = LayoutInflater.from(context);
		this.cityId = cityId;
	}
	@Override
	public int getSectionCount() {
		return branches.size();
	}

	@Override
	public int getCountForSection(int section) {
		return branches.get(section).getListLongOrderBranchList().size();
	}

	@Override
	public Object getItem(int section, int position) {
		// No item object is exposed. Rows are read straight from the branch list by section and
		// position, and getItemId likewise returns 0 for every row.
		return null;
	}

	@Override
	public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not reused.
		View v = inflater.inflate(R.layout.item_branch_address, null);
		TextView tvAddress = (TextView)v.findViewById(R.id.text_address);
		TextView tvBranchName = (TextView)v.findViewById(R.id.text_branch_name);
		TextView tvDistance = (TextView)v.findViewById(R.id.text_distance);
		TextView tvVehNum = (TextView)v.findViewById(R.id.text_veh_num);
		tvDistance.setText(branches.get(section).getListLongOrderBranchList().get(position).getDistance());
		tvBranchName.setText(branches.get(section).getListLongOrderBranchList().get(position).getBranchName());
		tvAddress.setText(branches.get(section).getListLongOrderBranchList().get(position).getBranchAddress());
		tvVehNum.setText(branches.get(section).getListLongOrderBranchList().get(position).getVehicleNum());
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// section and position are captured when the row is built, so the branch opened is
				// the one the row was built for.
				Intent intent = new Intent(context,SelectCarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("cityId", cityId);
				bundle.putString("title",branches.get(section).getListLongOrderBranchList().get(position).getBranchAddress());
				// Concatenating with an empty string turns the branch id into a string extra. type
				// is fixed at 2 and isSendCar at 0 for this entry point.
				bundle.putString("branchId",branches.get(section).getListLongOrderBranchList().get(position).getBranchId() +"");
				bundle.putInt("type", 2);
				bundle.putInt("isSendCar", 0);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return v;
	}

	@SuppressLint("ResourceType")
	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.item_branch_address_title,null);
		TextView tv = (TextView)v.findViewById(R.id.text_address);
		// Each header shows the region name of its section.
		tv.setText(branches.get(section).getBranchRegionName());
		return v;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

}
