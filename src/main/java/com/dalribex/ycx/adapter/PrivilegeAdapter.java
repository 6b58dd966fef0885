/*
 * Shows PrivilegeListBean.PrivilegeData records in a RecyclerView using the item_car_list row
 * layout, and leaves taps to a subclass through onItemClick. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateViewHolder and bindViewHolder. bindViewHolder fills one
 * row from the list entry at its position and stores that position on the holder; the row's click
 * listener then passes it to onItemClick. Rows appear only after setPrivileges supplies a list,
 * because getItemCount reports zero until then.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.PrivilegeListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Abstract only because onItemClick has no body; a subclass decides what a tap does.
 */
public abstract class PrivilegeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list by reference, null until setPrivileges.
     */
    private List<PrivilegeListBean.PrivilegeData> privileges;
    /**
     * Starts as "time_rent"; bindViewHolder applies the two-line company layout only when this
     * holds any other value.
     */
    private String rentType = "time_rent";

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * An inner class, so its click listener can call the enclosing adapter's onItemClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_carlist_pictrue)
        SimpleDraweeView sdvCarlistPictrue;
        @BindView(R.id.tv_carlist_type)
        TextView tvCarlistType;
        @BindView(R.id.tv_carlist_platenumber)
        TextView tvCarlistPlatenumber;
        @BindView(R.id.tv_carlist_company)
        TextView tvCarlistCompany;
        @BindView(R.id.tv_carlist_distance)
        TextView tvCarlistDistance;
        @BindView(R.id.tv_carlist_location)
        TextView tvCarlistLocation;
        @BindView(R.id.tv_carlist_price)
        TextView tvCarlistPrice;
        @BindView(R.id.tv_cell)
        TextView tv_cell;
        private Context context;
        /**
         * Overwritten by bindViewHolder on every bind; the click listener reads it when the tap
         * happens.
         */
        private int position;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            position = getPosition();
            // Must run before the next lines, since the annotated view fields are null until
            // bound.
            ButterKnife.bind(this, itemView);
            // The plate number and cell views start hidden on every row this adapter creates.
            tvCarlistPlatenumber.setVisibility(View.GONE);
            tv_cell.setVisibility(View.GONE);
            // The listener reads position at click time, so a recycled holder reports the row it
            // was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
        }
    }

    /**
     * The type argument is not used; every row uses item_car_list.
     */
    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_list, null);
        return new ViewHolder(v, viewGroup.getContext());
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        // Requires a non-null list and a position below its size, which RecyclerView keeps by
        // asking only for positions under getItemCount.
        PrivilegeListBean.PrivilegeData data = privileges.get(position);
        viewHolder.sdvCarlistPictrue.setImageURI(data.getPicUrl());
        // The four parts are joined directly with no separator between them.
        viewHolder.tvCarlistType.setText(data.getBrandName() + data.getSeriesName() + data.getVehicleTypeName() + data.getVehicleType());
        // For any rent type other than "time_rent", the company name may wrap to two lines and is
        // cut with an ellipsis at the end.
        if (!"time_rent".equals(rentType)) {
            viewHolder.tvCarlistPlatenumber.setVisibility(View.GONE);
            viewHolder.tvCarlistCompany.setMaxLines(2);
            viewHolder.tvCarlistCompany.setSingleLine(false);
            viewHolder.tvCarlistCompany.setEllipsize(TextUtils.TruncateAt.END);
        }
        viewHolder.tvCarlistCompany.setText(data.getCompanyName());
        // Distance is shown in thousandths to one decimal: a dis of 1234 gives 12 here (12.34 if
        // getDis returns a floating type), rounding gives 12, and 12 / 10.0 prints as 1.2km.
        double number = data.getDis() / 100;
        viewHolder.tvCarlistDistance.setText(Math.round(number) / 10.0 + "km");

        viewHolder.tvCarlistPrice.setText("¥" + data.getPrice());
        viewHolder.tvCarlistLocation.setText(data.getShopName());
        // Stored last so a tap on this row reports this position.
        viewHolder.position = position;
    }


    /**
     * Receives the adapter position that was last bound to the tapped row.
     */
    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return privileges == null || privileges.size() <= 0 ? 0 : privileges.size();
    }

    /**
     * Replaces the list and rebinds every visible row through notifyDataSetChanged.
     */
    public void setPrivileges(List<PrivilegeListBean.PrivilegeData> privileges) {
        this.privileges = privileges;
        this.rentType = rentType;
        notifyDataSetChanged();
    }
}
