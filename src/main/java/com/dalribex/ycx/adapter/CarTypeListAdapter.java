package com.dalribex.ycx.adapter;

import android.view.View;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseRecyclerAdapter;
import com.dalribex.ycx.base.BaseViewHolder;
import com.dalribex.ycx.net.result.CallMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Car types by brand name; a tapped row's position goes to onItemClick.
 */
public abstract class CarTypeListAdapter extends BaseRecyclerAdapter<CallMessage.TypeNameBean> {

    public CarTypeListAdapter() {
        super(new ArrayList<CallMessage.TypeNameBean>(), R.layout.item_car_type_list);
    }

    public void setData(List<CallMessage.TypeNameBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(final int position, CallMessage.TypeNameBean item, BaseViewHolder holder) {
        holder.setText(R.id.tv_brand, item.getBrandName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    public abstract void onItemClick(int position);
}
