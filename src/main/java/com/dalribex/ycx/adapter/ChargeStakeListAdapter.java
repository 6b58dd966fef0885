package com.dalribex.ycx.adapter;

import android.content.Context;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseRecyclerAdapter;
import com.dalribex.ycx.base.BaseViewHolder;
import com.dalribex.ycx.net.result.ChargeStakeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 电桩状态：每行一个充电桩的名称、功率和状态
 */
public class ChargeStakeListAdapter extends BaseRecyclerAdapter<ChargeStakeBean> {

    public ChargeStakeListAdapter(Context context) {
        super(new ArrayList<ChargeStakeBean>(), R.layout.item_charge_stake);
    }

    public void setDataList(List<ChargeStakeBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(int position, ChargeStakeBean item, BaseViewHolder holder) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_power, item.getPower());
        holder.setText(R.id.tv_status, item.getStatus());
    }
}
