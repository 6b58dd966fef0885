/*
 * Shows traffic violation records in a RecyclerView, one item_traffic_list row per record. The
 * list starts null, and setTrafficBeans replaces it and redraws every row. onBindViewHolder fills
 * a row's text and status colour, and it stores the position in the holder. The click listener,
 * set once when the holder is created, reads that position to open TrafficViolationDetailsActivity
 * for the matching record.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.TrafficViolationDetailsActivity;
import com.dalribex.ycx.net.result.TrafficBean;

import java.util.List;

public class TrafficListAdapter extends RecyclerView.Adapter<TrafficListAdapter.ViewHolder> {
    /**
     * Null until setTrafficBeans is called; getItemCount treats null as zero rows.
     */
    private List<TrafficBean> trafficBeans;

    /**
     * This is an inner, non-static class so its click listener can read the adapter's
     * trafficBeans.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.traffic_car_no)
        TextView trafficCarNo;
        @BindView(R.id.traffic_car_statu)
        TextView trafficCarStatu;
        @BindView(R.id.traffic_car_type)
        TextView trafficCarType;
        @BindView(R.id.traffic_order_no)
        TextView trafficOrderNo;
        @BindView(R.id.traffic_order_time)
        TextView trafficOrderTime;
        @BindView(R.id.traffic_order_score)
        TextView trafficOrderScore;
        @BindView(R.id.traffic_order_fine)
        TextView trafficOrderFine;
        @BindView(R.id.traffic_item)
        LinearLayout trafficItem;
        private Context context;
        /**
         * Written on every bind and read at click time, because the listener is created only once
         * per holder and must follow the item the row now shows.
         */
        private int position;

        public ViewHolder(View itemView, final Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            trafficItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrafficViolationDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires TrafficBean to implement Parcelable, or the click throws
                    // ClassCastException. The detail screen receives the record under the key
                    // trafficList.
                    bundle.putParcelable("trafficList", (Parcelable) trafficBeans.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traffic_list, null);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must run on every bind, or a recycled row would open the details of its previous item.
        holder.setPosition(position);
        holder.trafficCarNo.setText(this.trafficBeans.get(position).getVehNo());
        // A null status makes the string switch throw NullPointerException. A code other than I, N
        // or Y leaves the text and colour the recycled row last had.
        switch (this.trafficBeans.get(position).getStatus()) {
            case "I":
                holder.trafficCarStatu.setText(R.string.str_insearch);
                holder.trafficCarStatu.setTextColor(holder.context.getResources().getColor(R.color.status_blue));
                break;
            case "N":
                holder.trafficCarStatu.setText(R.string.str_no_pay);
                holder.trafficCarStatu.setTextColor(holder.context.getResources().getColor(R.color.status_red));
                break;
            case "Y":
                holder.trafficCarStatu.setText(R.string.str_pay_ok);
                holder.trafficCarStatu.setTextColor(holder.context.getResources().getColor(R.color.other_text));
                break;
        }
        // Example: brand A, sub type B, type name C and type D give the text "AB CD".
        holder.trafficCarType.setText(this.trafficBeans.get(position).getVehicleBrand() + this.trafficBeans.get(position).getVehicleSubType() + " " + this.trafficBeans.get(position).getVehicleTypeName() + this.trafficBeans.get(position).getVehicleType());
        holder.trafficOrderNo.setText(this.trafficBeans.get(position).getOrderNo());
        holder.trafficOrderTime.setText(this.trafficBeans.get(position).getDate());
        // A point value of 3 is shown as "-3".
        holder.trafficOrderScore.setText("-" + this.trafficBeans.get(position).getPoint());
        // The money string is a prefix; with a payment of 200 the text is that prefix followed by
        // 200.
        holder.trafficOrderFine.setText(holder.context.getResources().getString(R.string.money) + this.trafficBeans.get(position).getPayment());
    }

    @Override
    public int getItemCount() {
        // Returning 0 before any list is set keeps onBindViewHolder from being called on a null
        // list.
        if (this.trafficBeans == null || this.trafficBeans.size() <= 0) {
            return 0;
        }
        return this.trafficBeans.size();
    }

    public void setTrafficBeans(List<TrafficBean> trafficBeans) {
        this.trafficBeans = trafficBeans;
        // Redraws every row because the whole list has been replaced.
        notifyDataSetChanged();
    }
}
