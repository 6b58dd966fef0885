/*
 * Abstract RecyclerView adapter for a priced car list; subclasses decide what a tap does by
 * implementing onItemClick. setData replaces the list and the rent cycle together and redraws
 * every row. bindItem formats each row one of two ways. Cycle "0" shows the plate, branch name, an
 * hour or minute unit, the detail block and remaining range; any other cycle hides those and shows
 * the shop name with a unit taken from the cycle.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.CarListData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class CarListAdapter extends RecyclerView.Adapter {
    private List<CarListData.DataBean> dataList;
    /**
     * Defaults to "0", the hour-or-minute layout, until setData supplies another cycle.
     */
    private String rentCycle = "0";

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list, null), parent.getContext());
    }

    public void bindItem(ViewHolder holder, int position) {
        CarListData.DataBean bean = this.dataList.get(position);
        // Stored so that the click listener set in the holder's constructor reports the row bound
        // last.
        holder.position = position;
        holder.sdvCarlistPictrue.setImageURI(bean.getCarPhotoUrl());
        holder.tvCarlistPrice.setText("¥ " + bean.getPrice());
        holder.tvCarlistType.setText(bean.getCarName() + bean.getVehSeriesName() + " " + bean.getVehType());
        holder.tvCarlistCompany.setText(bean.getCompanyName());
        // A null distance hides the field. Otherwise it shows with the 米 suffix, so a distance of
        // 500 gives 500米.
        if (bean.getDistance() != null) {
            holder.tvCarlistDistance.setVisibility(View.VISIBLE);
            holder.tvCarlistDistance.setText(bean.getDistance() + "米");
        } else {
            holder.tvCarlistDistance.setVisibility(View.GONE);
            holder.tvCarlistDistance.setText("未知");
        }
        if ("0".equals(this.rentCycle)) {
            holder.tvCarlistPlatenumber.setText(bean.getVehNo());
            holder.tvCarlistPlatenumber.setVisibility(View.VISIBLE);
            holder.tvCarlistLocation.setText(bean.getBranchName());
            // templateType 0 gives the suffix /时; any other value gives /分钟.
            if (bean.getTemplateType() == 0) {
                holder.tvCell.setText(" /时");
            } else {
                holder.tvCell.setText(" /分钟");
            }
            holder.mLlCarDetail.setVisibility(View.VISIBLE);
            String electric = bean.getElectric();
            // TextUtils.isEmpty covers both null and an empty string, so either case shows 未知
            // after the range label.
            if (TextUtils.isEmpty(electric)) {
                electric = "未知";
            }
            holder.tvLeftKm.setText("剩余续航：" + electric);
            holder.tvLeftKm.setVisibility(View.VISIBLE);
        } else {
            holder.mLlCarDetail.setVisibility(View.GONE);
            holder.tvLeftKm.setVisibility(View.GONE);
            holder.tvCarlistPlatenumber.setVisibility(View.GONE);
            holder.tvCarlistLocation.setText(bean.getShopName());
            // Cycles "1" to "5" map to the day, month, quarter, half-year and year suffixes; for
            // example "3" shows / 季. Any other value leaves tvCell with the text it already holds,
            // which on a recycled row is the previous entry's unit.
            switch (this.rentCycle) {
                case "5":
                    holder.tvCell.setText("/ 年");
                    break;
                case "4":
                    holder.tvCell.setText("/ 半年");
                    break;
                case "3":
                    holder.tvCell.setText("/ 季");
                    break;
                case "2":
                    holder.tvCell.setText("/ 月");
                    break;
                case "1":
                    holder.tvCell.setText("/ 天");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so the adapter can be attached
        // before setData.
        if ((this.dataList != null) && (this.dataList.size() > 0)) {
            return this.dataList.size();
        }
        return 0;
    }

    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setData(List<CarListData.DataBean> dataList, String rentCycle) {
        this.dataList = dataList;
        this.rentCycle = rentCycle;
        // Every visible row is rebound, because a new rentCycle changes the layout even of rows
        // whose data stayed the same.
        notifyDataSetChanged();
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_car_detail)
        LinearLayout mLlCarDetail;
        @BindView(R.id.sdv_carlist_pictrue)
        SimpleDraweeView sdvCarlistPictrue;
        @BindView(R.id.tv_carlist_company)
        TextView tvCarlistCompany;
        @BindView(R.id.tv_carlist_distance)
        TextView tvCarlistDistance;
        @BindView(R.id.tv_carlist_location)
        TextView tvCarlistLocation;
        @BindView(R.id.tv_carlist_platenumber)
        TextView tvCarlistPlatenumber;
        @BindView(R.id.tv_carlist_price)
        TextView tvCarlistPrice;
        @BindView(R.id.tv_carlist_type)
        TextView tvCarlistType;
        @BindView(R.id.tv_cell)
        TextView tvCell;
        @BindView(R.id.tv_left_km)
        TextView tvLeftKm;
        private Context context;
        private int position;

        public ViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            // bindItem overwrites this with the position it binds.
            this.position = getPosition();
            ButterKnife.bind(this, view);
            // Set once per holder; it reads position at tap time, so it follows whichever row the
            // holder was last bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    CarListAdapter.this.onItemClick(CarListAdapter.ViewHolder.this.position);
                }
            });
        }
    }
}
