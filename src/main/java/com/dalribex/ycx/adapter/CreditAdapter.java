/*
 * Lists credit score changes in a RecyclerView. Each row shows the change's title, its time, and a
 * signed score colored by direction. The list is passed in through the constructor and kept by
 * reference. The adapter has no setter for it, so any later change must happen in the caller's
 * list and be followed by a notify call. Rows are inflated from item_credit_list with the inflater
 * created in the constructor.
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
import com.dalribex.ycx.net.result.CreditBean;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. A null list gives zero items in getItemCount.
     */
    private List<CreditBean.ListUserCreditOperationExtBean> creditList;
    private LayoutInflater inflater;

    public CreditAdapter(Context context, List<CreditBean.ListUserCreditOperationExtBean> creditList) {
        this.context = context;
        this.creditList = creditList;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent. The holder receives the parent's context.
        View view = inflater.inflate(R.layout.item_credit_list, null);
        ViewHolder holder = new ViewHolder(view, parent.getContext());
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setPosition(position);
        // Binding runs only for positions below getItemCount, so the list is non-null here.
        CreditBean.ListUserCreditOperationExtBean bean = creditList.get(position);
        holder.mTextType.setText(bean.getTitle());
        holder.mTextTime.setText(bean.getTimeString());
        // A positive status is shown as a deduction in master_color. Zero or negative is shown as
        // a gain in assist_color. For example, status 1 with score 5 shows "-5", and status 0 with
        // score 5 shows "+5".
        if (bean.getStatus() > 0) {
            holder.mTextNum.setText("-" + bean.getCreditScore());
            holder.mTextNum.setTextColor(context.getResources().getColor(R.color.master_color));
        } else {
            holder.mTextNum.setText("+" + bean.getCreditScore());
            holder.mTextNum.setTextColor(context.getResources().getColor(R.color.assist_color));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return creditList != null && creditList.size() > 0 ? creditList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.act_my_credit_text_type)
        TextView mTextType;
        @BindView(R.id.act_my_credit_time)
        TextView mTextTime;
        @BindView(R.id.act_my_credit_text_money)
        TextView mTextNum;
        private Context context;
        private int position;

        public ViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);

        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

}
