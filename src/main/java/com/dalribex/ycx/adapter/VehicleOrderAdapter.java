/*
 * Supplies rows to an AdapterView from a list of vehicle orders. Each row shows the start and end
 * time, driven distance and cost of one order. getView inflates adapter_vehorder_list once per row
 * view, stores its ViewHolder as the tag, and reads it back when the view is recycled.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.VehicleOrderBean;

import java.util.List;

public class VehicleOrderAdapter extends BaseAdapter {
    private List<VehicleOrderBean.DataBean> orders;
    private Context context;

    public VehicleOrderAdapter(Context context, List<VehicleOrderBean.DataBean> orders) {
        this.context = context;
        // Held by reference, so it must not be null: getCount calls size on it.
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        VehicleOrderBean.DataBean dataBean = orders.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_vehorder_list, null);
            viewHolder = new ViewHolder(convertView);
            // The tag is how the else branch recovers the holder of a recycled row without
            // repeating the lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row shows none of its previous order's
        // values.
        viewHolder.tv_veh_order_start_time.setText(dataBean.getStartTimeStr());
        viewHolder.tv_veh_order_end_time.setText(dataBean.getEndTimeStr());
        viewHolder.tv_veh_order_mileage.setText(dataBean.getDrivenDistance());
        viewHolder.tv_veh_order_money.setText(dataBean.getOrderCost());
        return convertView;
    }

    /**
     * Caches a row's four text views; ButterKnife.bind fills them by id from the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_veh_order_start_time)
        TextView tv_veh_order_start_time;
        @BindView(R.id.tv_veh_order_end_time)
        TextView tv_veh_order_end_time;
        @BindView(R.id.tv_veh_order_mileage)
        TextView tv_veh_order_mileage;
        @BindView(R.id.tv_veh_order_money)
        TextView tv_veh_order_money;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
