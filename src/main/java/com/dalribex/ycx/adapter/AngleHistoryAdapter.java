/*
 * Lists service orders from AngleHistoryBean in a RecyclerView and opens a page for whichever
 * order is tapped. Each row shows a Glide-loaded image, service type, creation time, user name and
 * a status text coloured by CommonUtils from the numeric status. A tap reads the order again by
 * position and picks the page from its status. The context is cast to BaseActivity for
 * openPageWithExtras, so the adapter must be built with a BaseActivity.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.AngelHistoryDetailsActivity;
import com.dalribex.ycx.activity.WishAngelTaskActivity;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.result.AngleHistoryBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AngleHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AngleHistoryBean.WishAngleServiceOrderListBean> items;

    public AngleHistoryAdapter(Context context, List<AngleHistoryBean.WishAngleServiceOrderListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The holder gets the parent's context, while image loading and clicks use the context
        // passed to the constructor.
        return new ViewHolder(this.inflater.inflate(R.layout.item_angle_history, null), parent.getContext());
    }

    public void bindItem(ViewHolder holder, final int position) {
        final AngleHistoryBean.WishAngleServiceOrderListBean bean = AngleHistoryAdapter.this.items.get(position);
        // Glide is tied to the adapter's context and loads straight into the row's ImageView,
        // replacing what a recycled row showed.
        Glide.with(this.context).load(bean.getImgUrl()).into(holder.itemHead);
        holder.itemServiceType.setText(bean.getWishServiceType());
        holder.itemTime.setText(bean.getCreateTime());
        holder.itemName.setText(bean.getUserName());
        holder.itemStatus.setText(bean.getStatusString());
        // The colour comes from the numeric status, not from the status text set on the line
        // above.
        CommonUtils.setTextHighColor(this.context, holder.itemStatus, bean.getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is looked up again at tap time with the position captured at bind
                // time, so it reflects the list as it is when tapped.
                AngleHistoryBean.WishAngleServiceOrderListBean clickedBean = AngleHistoryAdapter.this.items.get(position);
                Bundle bundle = new Bundle();
                // Status 2 or 3 opens AngelHistoryDetailsActivity with the order number under
                // ServiceOrderNo and returns; any other status falls through to the task page.
                if ((clickedBean.getStatus() == 2) || (clickedBean.getStatus() == 3)) {
                    bundle.putString("ServiceOrderNo", clickedBean.getServiceOrderNo());
                    ((BaseActivity) AngleHistoryAdapter.this.context).openPageWithExtras(AngelHistoryDetailsActivity.class, bundle);
                    return;
                }
                bundle.putString("angleServiceOrderNo", clickedBean.getServiceOrderNo());
                // Before the task page opens, a wishservice_history_refresh event with the order
                // number goes out on the default EventBus. The order number travels under a
                // different key there, angleServiceOrderNo.
                EventBus.getDefault().post(new MessageEvent("wishservice_history_refresh", clickedBean.getServiceOrderNo()));
                ((BaseActivity) AngleHistoryAdapter.this.context).openPageWithExtras(WishAngelTaskActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_angli_image)
        ImageView itemHead;
        @BindView(R.id.item_angle_name)
        TextView itemName;
        @BindView(R.id.tv_service_type_item)
        TextView itemServiceType;
        @BindView(R.id.item_angle_status)
        TextView itemStatus;
        @BindView(R.id.item_angle_time)
        TextView itemTime;
        private Context context;

        public ViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }
    }
}
