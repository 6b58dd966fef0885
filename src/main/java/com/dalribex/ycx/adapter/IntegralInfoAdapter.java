/*
 * Lists score operations in a RecyclerView. Each row shows the operation's remark, its time and a
 * signed, coloured score. The list comes from the constructor and is read in place, and
 * getItemCount treats null or empty as no rows. onCreateViewHolder and onBindViewHolder hand off
 * to createHolder and bindHolder, which inflate the row with the shared inflater and fill it.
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
import com.dalribex.ycx.net.result.IntegralListBean;

import java.util.List;

public class IntegralInfoAdapter extends RecyclerView.Adapter<IntegralInfoAdapter.ViewHolder> {

    private List<IntegralListBean.DataBean.ListUserScoreOperationExtBean> records;
    private Context context;
    private LayoutInflater inflater;

    public IntegralInfoAdapter(Context context, List<IntegralListBean.DataBean.ListUserScoreOperationExtBean> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Null and empty both give zero, so bindHolder is never reached with a null list.
        return records != null && records.size() > 0 ? records.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.act_integral_info_text_type)
        TextView mTextType;
        @BindView(R.id.act_integral_info_text_time)
        TextView mTextTime;
        @BindView(R.id.act_integral_info_text_num)
        TextView mTextNum;
        /**
         * Updated by bindHolder to the position the row is currently showing.
         */
        private int position;
        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout_ attributes on the row's root are not applied at
        // inflation.
        View v = inflater.inflate(R.layout.item_integral_list, null);
        ViewHolder viewHolder = new ViewHolder(v, parent.getContext());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.setPosition(position);
        IntegralListBean.DataBean.ListUserScoreOperationExtBean record = records.get(position);
        holder.mTextType.setText(record.getRemark());
        holder.mTextTime.setText(record.getCreateTimeString());
        // A positive score type counts as a deduction and is shown with a minus sign in
        // master_color. Zero or below counts as a gain and gets a plus in assist_color. For
        // example, scoreType 1 with score 10 shows "-10", while scoreType 0 shows "+10".
        if (record.getScoreType() > 0) {
            holder.mTextNum.setText("-" + record.getScore());
            holder.mTextNum.setTextColor(context.getResources().getColor(R.color.master_color));
        } else {
            holder.mTextNum.setText("+" + record.getScore());
            holder.mTextNum.setTextColor(context.getResources().getColor(R.color.assist_color));
        }
    }

}
