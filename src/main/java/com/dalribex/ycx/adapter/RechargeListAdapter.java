/*
 * Lists PayBean payment records in a RecyclerView, each row showing a title, a time and a signed,
 * coloured amount. When listType is 2, rows also show an invoice status label and a forward arrow,
 * and tapping a row opens AskForInvoiceActivity for that record. setPayList supplies both the list
 * and listType and then rebinds every row. The click listener finds its record through the
 * position that bindViewHolder stores on the holder.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.AskForInvoiceActivity;
import com.dalribex.ycx.net.result.PayBean;

import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, held by reference; null until setPayList.
     */
    private List<PayBean> payList;
    /**
     * Any other value leaves the invoice label untouched, hides the arrow and makes taps do
     * nothing.
     */
    private int listType;//2 是可以打发票的 钱

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * An inner class so it can read the adapter's payList and listType.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recharge_type)
        TextView tvRechargeType;
        @BindView(R.id.tv_recharge_time)
        TextView tvRechargeTime;
        @BindView(R.id.tv_recharge_count)
        TextView tvRechargeCount;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.forward8)
        ImageView forward8;
        @BindView(R.id.type_invoice)
        TextView typeInvoice;

        private int position;
        private Context context;

        public ViewHolder(View itemView, final Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
            // The arrow's visibility is fixed once per holder, from listType at creation time;
            // binding does not change it.
            if (listType == 2) {
                forward8.setVisibility(View.VISIBLE);
            } else {
                forward8.setVisibility(View.GONE);
            }

            // listType is checked again at tap time, so taps follow the current value even on
            // holders made earlier.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listType == 2) {
                        Intent intent = new Intent(context, AskForInvoiceActivity.class);
                        // Both extras come from the record at the holder's stored position, which
                        // must still be valid in the current payList.
                        intent.putExtra("orderNo", payList.get(position).getPayOrderNo());
                        intent.putExtra("invoiceStatus", payList.get(position).getInvoiceStatus());
                        // Started from the context of the parent that inflated the row.
                        context.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Called by bindViewHolder so the click listener opens the record now shown in this row.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * The type argument is not used; every row uses item_recharge_list.
     */
    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recharge_list, null);
        return new ViewHolder(v, viewGroup.getContext());
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // Set first, before any field is read, so the holder always points at the record being
        // shown.
        viewHolder.setPosition(position);
        if (listType == 2) {
            // Invoice status 1 shows str_apply, 2 shows str_deawith, and any other status hides
            // the label.
            if (payList.get(position).getInvoiceStatus() == 1) {
                viewHolder.typeInvoice.setText(R.string.str_apply);
                viewHolder.typeInvoice.setVisibility(View.VISIBLE);
            } else if (payList.get(position).getInvoiceStatus() == 2) {
                viewHolder.typeInvoice.setText(R.string.str_deawith);
                viewHolder.typeInvoice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.typeInvoice.setVisibility(View.GONE);
            }
        }

        viewHolder.tvRechargeType.setText(payList.get(position).getTitle());
        viewHolder.tvRechargeTime.setText(payList.get(position).getPayTime());
        // "p".equals also tolerates a null amount, which falls to the minus branch; an amount of
        // "p" with totalFee 50 shows "+50" in master_color, anything else shows "-50" in
        // text_gray.
        if ("p".equals(payList.get(position).getAmount())) {
            viewHolder.tvRechargeCount.setText("+" + payList.get(position).getTotalFee());
            viewHolder.tvRechargeCount.setTextColor(viewHolder.context.getResources().getColor(R.color.master_color));
        } else {
            viewHolder.tvRechargeCount.setText("-" + payList.get(position).getTotalFee());
            viewHolder.tvRechargeCount.setTextColor(viewHolder.context.getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return payList == null || payList.size() <= 0 ? 0 : payList.size();
    }

    /**
     * Both values are replaced before notifyDataSetChanged, so every rebind sees a list and type
     * that match.
     */
    public void setPayList(List<PayBean> payList, int listType) {
        this.payList = payList;
        this.listType = listType;
        notifyDataSetChanged();
    }

}
