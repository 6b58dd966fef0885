/*
 * Shows a user's help-request history from AskHelpHistoryBean in a RecyclerView. Each row gets
 * time, name, a status text coloured by CommonUtils, user code, service type and a Glide-loaded
 * head image. There are two click paths. Tapping the row calls the listener from
 * setOnItemClickListener; tapping the evaluate text, visible only for unevaluated entries, opens
 * UserServiceHistoryDetailActivity directly.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dalribex.ycx.activity.UserServiceHistoryDetailActivity;
import com.dalribex.ycx.net.result.AskHelpHistoryBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class AskHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AskHelpHistoryBean.HistoryBean> items;
    /**
     * Set through setOnItemClickListener. Row clicks call it directly, so it needs to be set
     * before the list can be tapped.
     */
    private OnItemClickListener listener;

    public AskHistoryAdapter(Context context, List<AskHelpHistoryBean.HistoryBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent. The holder receives the parent's context, while Glide and the
        // evaluate click use the adapter's own context.
        return new ViewHolder(this.inflater.inflate(R.layout.item_ask_history, null), parent.getContext());
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final AskHelpHistoryBean.HistoryBean bean = AskHistoryAdapter.this.items.get(position);
        holder.mTextTime.setText(bean.getWishTime());
        holder.mTextName.setText(bean.getWishName());
        holder.mTextStatus.setText(bean.getWishStatus());
        holder.mTextId.setText(bean.getWishUserCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row view and the position captured at bind time.
                AskHistoryAdapter.this.listener.onItemClick(holder.itemView, position);
            }
        });
        Glide.with(this.context).load(bean.getHeadPortrait()).into(holder.mImageHead);
        holder.mTextServiceName.setText(bean.getWishType());
        CommonUtils.setTextHighColor(this.context, holder.mTextStatus, bean.getStatus());
        // isEvaluation 0 gives 0 (View.VISIBLE) and any other value gives 8 (View.GONE); for
        // example an entry with isEvaluation 1 hides the button. Both cases are set on each bind,
        // so a recycled row never keeps the previous entry's visibility.
        holder.mTextBtnEvaluate.setVisibility(bean.getIsEvaluation() == 0 ? 0 : 8);
        // The listener is attached even when the button is hidden; a GONE view gets no taps, so it
        // only fires for unevaluated entries.
        holder.mTextBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The detail page gets the service order id under id and openWindow set to true.
                // bean is the entry captured at bind time, not read again at tap time.
                bundle.putInt("id", bean.getWishAngleServiceOrderId());
                bundle.putBoolean("openWindow", true);
                Intent intent = new Intent(AskHistoryAdapter.this.context, UserServiceHistoryDetailActivity.class);
                intent.putExtras(bundle);
                AskHistoryAdapter.this.context.startActivity(intent);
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.item_head)
        ImageView mImageHead;
        @BindView(R.id.item_text_btn_to_evaluate)
        TextView mTextBtnEvaluate;
        @BindView(R.id.item_id)
        TextView mTextId;
        @BindView(R.id.item_name)
        TextView mTextName;
        @BindView(R.id.item_service_name)
        TextView mTextServiceName;
        @BindView(R.id.item_status)
        TextView mTextStatus;
        @BindView(R.id.item_time)
        TextView mTextTime;
        private Context context;

        public ViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }
    }
}
