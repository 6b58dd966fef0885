package com.dalribex.ycx.adapter;

import android.content.Context;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseRecyclerAdapter;
import com.dalribex.ycx.base.BaseViewHolder;
import com.dalribex.ycx.net.result.ChargeFeeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电费用规则：每行一个时段的电费和服务费
 */
public class ChargeRuleAdapter extends BaseRecyclerAdapter<ChargeFeeBean> {

    public ChargeRuleAdapter(Context context) {
        super(new ArrayList<ChargeFeeBean>(), R.layout.item_charge_rule);
    }

    public void setData(List<ChargeFeeBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(int position, ChargeFeeBean item, BaseViewHolder holder) {
        holder.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
        holder.setText(R.id.tv_price_electricity, "电费：" + item.getChargeMoney() + "元/度");
        holder.setText(R.id.tv_money_service, "服务费：" + item.getSeviceMoney() + "元/度");
    }
}
