/*
 * Shows long-rental orders in a RecyclerView and opens a screen when a row's button is tapped.
 * setOrders swaps in the data and redraws. onCreateViewHolder and onBindViewHolder pass straight
 * to the public create and bind methods, which inflate the row, fill its picture, texts and
 * visibilities, and record the row's position on the holder. The click listener is set once per
 * holder and reads the order at that recorded position from the adapter's current list, so
 * bindViewHolder must have run for the tapped row. The type given to the constructor is used only
 * as an extra for the detail screen.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.LongOrderDetailActivity;
import com.dalribex.ycx.activity.NewRechargePayActivity;
import com.dalribex.ycx.activity.RenewalOrderDetailActivity;
import com.dalribex.ycx.net.result.LongOrderListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LongOrderRentingAdapter extends RecyclerView.Adapter {

    /**
     * Passed on unchanged as the "flag" extra when the long-order detail screen opens.
     */
    private int type;
    /**
     * Stays null until setOrders is first called; getItemCount reports zero rows in that state.
     */
    private List<LongOrderListBean.ResultListBean> orders;
    private Context context;
    private boolean enabled = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public LongOrderRentingAdapter(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    public ViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_long_order_rent, null);
        // The holder keeps the parent's context, and its click handler uses that context to start
        // activities.
        ViewHolder viewHolder = new ViewHolder(view, parent.getContext());
        return viewHolder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The position has to be stored here because the holder's click handler reads it to find
        // which order was tapped.
        holder.setPosition(position);
        holder.mOrderListLogo.setImageURI(orders.get(position).getVehPic());
        // The time and order-type labels are hidden when their string is empty or null, but
        // setText runs for them either way.
        if (!TextUtils.isEmpty(orders.get(position).getStartTimeStr())) {
            holder.mOrderListTime.setVisibility(View.VISIBLE);
        } else {
            holder.mOrderListTime.setVisibility(View.GONE);
        }
        holder.mOrderListTime.setText(orders.get(position).getStartTimeStr());
        if (!TextUtils.isEmpty(orders.get(position).getContinuedStr())) {
            holder.mTextOrderType.setVisibility(View.VISIBLE);
        } else {
            holder.mTextOrderType.setVisibility(View.GONE);
        }
        holder.mTextOrderType.setText(Html.fromHtml(orders.get(position).getContinuedStr()));
        holder.mOrderListType.setText(orders.get(position).getVehicleBrand());
        holder.mOrderListOrderno.setText(orders.get(position).getOrderNoStr());
        holder.mOrderListStatus.setText(Html.fromHtml(orders.get(position).getStatusStr()));
        // The plate number is written only when present, so a hidden view keeps whatever text an
        // earlier order left in it.
        if (!TextUtils.isEmpty(orders.get(position).getVehNo())) {
            holder.mTextCarNum.setVisibility(View.VISIBLE);
            holder.mTextCarNum.setText(orders.get(position).getVehNo());
        } else {
            holder.mTextCarNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the size when the list is non-null and non-empty, otherwise zero; for example,
        // null gives 0 and three orders give 3.
        return orders != null && orders.size() > 0 ? orders.size() : 0;
    }

    /**
     * Keeps the caller's list by reference and redraws every row, with no item-level change
     * notice.
     */
    public void setOrders(List<LongOrderListBean.ResultListBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so the click listener can reach the adapter's orders and type
     * fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_list_logo)
        SimpleDraweeView mOrderListLogo;
        @BindView(R.id.order_list_type)
        TextView mOrderListType;
        @BindView(R.id.order_list_orderno)
        TextView mOrderListOrderno;
        @BindView(R.id.text_car_num)
        TextView mTextCarNum;
        @BindView(R.id.order_list_status)
        TextView mOrderListStatus;
        @BindView(R.id.tv_envlate)
        TextView mTvEnvlate;
        @BindView(R.id.itemtype1_btn)
        LinearLayout mItemtype1Btn;
        @BindView(R.id.line_change_guide)
        TextView mLineChangeGuide;
        @BindView(R.id.order_list_time)
        TextView mOrderListTime;
        @BindView(R.id.order_long_type)
        TextView mTextOrderType;
        private int position;
        private Context context;

        public ViewHolder(View itemView, final Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            mItemtype1Btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Status 3 or 8 opens the payment screen with fixed castType and use_type
                    // extras. Otherwise a continued value of "D" opens the renewal detail with
                    // only the order number, and any other value opens the long-order detail.
                    if (orders.get(position).getStatus() == 3 || orders.get(position).getStatus() == 8) {
                        intent = new Intent(context, NewRechargePayActivity.class);
                        intent.putExtra("castType", "3");
                        intent.putExtra("use_type", "B");
                        intent.putExtra("orderNo", orders.get(position).getOrderNo());
                        context.startActivity(intent);
                    } else {
                        //跳转订单详情
                        if ("D".equals(orders.get(position).getContinued())) {
                            intent = new Intent(context, RenewalOrderDetailActivity.class);
                            intent.putExtra("orderNo", orders.get(position).getOrderNo());
                            context.startActivity(intent);
                        } else {
                            // The long-order detail gets the adapter's type as flag, plus the
                            // tapped order's status, continued value and plate.
                            intent = new Intent(context, LongOrderDetailActivity.class);
                            intent.putExtra("flag", type);
                            intent.putExtra("status", orders.get(position).getStatus());
                            intent.putExtra("orderNo", orders.get(position).getOrderNo());
                            intent.putExtra("longType", orders.get(position).getContinued());
                            intent.putExtra("vehNo", orders.get(position).getVehNo());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Called on each bind, so the click handler always uses the row this holder shows now.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }


}
