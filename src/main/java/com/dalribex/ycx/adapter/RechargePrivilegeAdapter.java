/*
 * Lists recharge offers in a RecyclerView, one text line per RechargePrivilegeBean.DataBean, and
 * passes taps to a subclass through onItemClick. bindViewHolder writes the offer text and the row
 * position into the holder, and the click listener reports that stored position. setPrivileges
 * supplies the data; with no list getItemCount reports zero.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.RechargePrivilegeBean;
import com.garsanex.dependencieslib.util.CommonUtils2;

import java.util.List;

/**
 * Abstract because the subclass must supply onItemClick.
 */
public abstract class RechargePrivilegeAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list by reference, null until setPrivileges.
     */
    private List<RechargePrivilegeBean.DataBean> privileges;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * An inner class so its listener can call the adapter's onItemClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView mTv;
        private Context context;
        private int position;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            position = getPosition();
            ButterKnife.bind(this, itemView);
            // position is read when the tap happens, so it reflects the most recent bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int type) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recharge_privelige, viewGroup, false);
        return new ViewHolder(v, viewGroup.getContext());
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        RechargePrivilegeBean.DataBean dataBean = privileges.get(position);
        // Joins 充, the real-pay amount, 送 and the virtual amount, each passed through
        // CommonUtils2.formatTwoDecimals first.
        viewHolder.mTv.setText("充" + CommonUtils2.formatTwoDecimals(dataBean.getEventRealpay()) + "送" + CommonUtils2.formatTwoDecimals(dataBean.getEventVirtualGet()));
        // Stored so that a tap on this row reports this position.
        viewHolder.position = position;
    }


    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return privileges == null || privileges.size() <= 0 ? 0 : privileges.size();
    }

    /**
     * Replaces the list and rebinds all rows.
     */
    public void setPrivileges(List<RechargePrivilegeBean.DataBean> privileges) {
        this.privileges = privileges;
        notifyDataSetChanged();
    }
}
