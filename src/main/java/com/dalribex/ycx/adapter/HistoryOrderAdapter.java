/*
 * Lists a user's past vehicle orders in a RecyclerView. Each row shows the order number, amount
 * due, end mileage, a status label and a picture. Data arrives through setOrders, which also
 * refreshes the view, and until then the adapter reports zero items. onCreateViewHolder and
 * onBindViewHolder forward to the public createHolder and bindHolder, which do the inflating and
 * filling.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.OwnerHistoryOrderBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class HistoryOrderAdapter extends RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder> {
    private Context context;
    private List<OwnerHistoryOrderBean.VehControlListBean> orders;
    /**
     * Loaded into the image view of every row, so all rows request the same picture.
     */
    private String baseImageUrl;

    public HistoryOrderAdapter(String baseImageUrl, Context context) {
        this.baseImageUrl = baseImageUrl;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so bindHolder is not called before setOrders supplies
        // rows.
        return orders != null && orders.size() > 0 ? orders.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_car_img)
        ImageView ivCarImg;
        @BindView(R.id.tv_cartype)
        TextView tvCartype;
        @BindView(R.id.tv_car_status)
        TextView tvCarStatus;
        @BindView(R.id.tv_cahrge)
        TextView tvCahrge;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the row's root are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_order, null);
        ViewHolder viewHolder = new ViewHolder(v, parent.getContext());
        return viewHolder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        OwnerHistoryOrderBean.VehControlListBean orderBean = orders.get(position);
        String orderNo = orderBean.getOrderNo();
        holder.tvCartype.setText(orderNo);
        // For example, needPay 35.5 shows "¥35.5", and endMileage 120 shows "120km" on the next
        // line.
        holder.tvCahrge.setText("¥" + orderBean.getNeedPay());
        holder.tvDistance.setText(orderBean.getEndMileage() + "km");
        // Glide shows the placeholder image in the row until the load completes.
        Glide.with(context)
                .load(baseImageUrl)
                .placeholder(R.mipmap.bg_default_210)
                .into(holder.ivCarImg);

        // Status codes 0 and 2 to 7 have labels. Code 1, or any other value, sets nothing, so a
        // recycled row keeps the label of the order it showed before.
        switch (orderBean.getStatus()){
            case 6:
                holder.tvCarStatus.setText("已完结");
                break;
            case 2:
                holder.tvCarStatus.setText("已预约");
                break;
            case 4:
                holder.tvCarStatus.setText("查询违章中");
                break;
            case 7:
                holder.tvCarStatus.setText("已取消");
                break;
            case 5:
                holder.tvCarStatus.setText("违章未处理");
                break;
            case 3:
                holder.tvCarStatus.setText("已欠费");
                break;
            case 0:
                holder.tvCarStatus.setText("未支付");
                break;
        }

    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the list through
     * getItemCount.
     */
    public void setOrders(List<OwnerHistoryOrderBean.VehControlListBean> list) {
        this.orders = list;
        notifyDataSetChanged();
    }
}
