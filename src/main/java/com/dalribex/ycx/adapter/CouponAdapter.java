/*
 * Shows coupons in a RecyclerView. Each row's colors and stamp follow the coupon status, and its
 * cash or discount label follows the coupon type. The adapter shows no rows until setCouponList
 * supplies a list and triggers a redraw. If the adapter was built for "RechargePayActivity", a tap
 * on a row posts that row's coupon on the EventBus under the tag "coupon" and then closes
 * DiscountCouponActivity. ViewHolder is an inner class because it reads the adapter's activityName
 * and couponList. onBindViewHolder stores the row position in the holder, and the click listener
 * reads it back.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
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
import com.dalribex.ycx.activity.DiscountCouponActivity;
import com.dalribex.ycx.net.result.CouponListBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.garsanex.dependencieslib.util.ActivityManager2;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    private Context context;
    /**
     * Must not be null, because every ViewHolder constructor calls equals on it.
     */
    private String activityName;

    /**
     * Stays null until setCouponList is called. While it is null, getItemCount reports zero and
     * binding skips the row content.
     */
    private List<CouponListBean.DataBean> couponList;


    public CouponAdapter(Context context, String activityName) {
        this.activityName = activityName;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_coupon. The holder gets the parent's context rather than the
        // adapter's.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon, null);
        ViewHolder holder = new ViewHolder(view, parent.getContext());
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is stored before any other step, so the row's click listener resolves to
        // the coupon currently shown, even after the view is recycled.
        holder.setPosition(position);
        if (couponList != null) {
            CouponListBean.DataBean bean = couponList.get(position);

            //根据ischeck来显示选中状态
            holder.mImageChecked.setVisibility(bean.getIsCheck() == 0 ? View.GONE : View.VISIBLE);
            // Status 1 uses active red colors and hides the stamp. Status 2 shows the expired
            // stamp, and status 3 the used stamp, both in grey. Any other value leaves the colors
            // and stamp from the holder's previous bind.
            switch (bean.getCouponStatus()) {
                case 1:
                    holder.imgUsed.setVisibility(View.GONE);
                    holder.tvMark.setTextColor(context.getResources().getColor(R.color.red_count));
                    holder.tvDiscountAccount.setTextColor(context.getResources().getColor(R.color.red_count));
                    holder.couponContent.setTextColor(context.getResources().getColor(R.color.red_count));
                    holder.txt.setTextColor(context.getResources().getColor(R.color.text_coupon_black));
                    holder.couponTitle.setTextColor(context.getResources().getColor(R.color.person_data_text_color));
                    holder.coupinInDate.setTextColor(context.getResources().getColor(R.color.person_data_text_color));
                    break;
                case 2:
                    holder.imgUsed.setVisibility(View.VISIBLE);
                    holder.imgUsed.setBackgroundResource(R.mipmap.icon_expired);
                    holder.tvMark.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.tvDiscountAccount.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.couponContent.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.txt.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.couponTitle.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.coupinInDate.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    break;
                case 3:
                    holder.imgUsed.setVisibility(View.VISIBLE);
                    holder.imgUsed.setBackgroundResource(R.mipmap.icon_coupon_used);
                    holder.tvMark.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.tvDiscountAccount.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.couponContent.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.txt.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.couponTitle.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    holder.coupinInDate.setTextColor(context.getResources().getColor(R.color.text_coupon_offliine));
                    break;
            }
            // Type 1 (cash) shows tvMark and hides the discount image. Type 2 (discount) does the
            // reverse. Other types keep the previous row's label and icons.
            switch (bean.getCouponType()) {
                case 1:
                    holder.txt.setText(context.getResources().getString(R.string.coupon_cash));
                    holder.tvMark.setVisibility(View.VISIBLE);
                    holder.imgDiscount.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.txt.setText(context.getResources().getString(R.string.coupon_discount));
                    holder.tvMark.setVisibility(View.GONE);
                    holder.imgDiscount.setVisibility(View.VISIBLE);
                    break;

            }

            // The date_in_use format string receives the end date as its argument.
            holder.coupinInDate.setText(String.format(context.getResources().getString(R.string.date_in_use),
                    bean.getEndDate()));

            // Appending an empty string turns the price into a String before it reaches setText.
            holder.tvDiscountAccount.setText(bean.getCouponPrice() + "");
            holder.couponTitle.setText(bean.getEventDesc());
            holder.couponContent.setText(bean.getEventTitle());

        }


    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size.
        return couponList != null && couponList.size() > 0 ? couponList.size() : 0;

    }


    /**
     * Non-static, so each holder can see the adapter's activityName and couponList fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.tv_discount_account)
        TextView tvDiscountAccount;
        @BindView(R.id.img_discount)
        ImageView imgDiscount;
        @BindView(R.id.coupon_content)
        TextView couponContent;
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.coupon_title)
        TextView couponTitle;
        @BindView(R.id.coupin_in_date)
        TextView coupinInDate;
        @BindView(R.id.img_used)
        ImageView imgUsed;
        @BindView(R.id.coupin_rule)
        TextView coupinRule;
        @BindView(R.id.rl_coupon_parent)
        RelativeLayout rlCouponParent;
        @BindView(R.id.image_checked)
        ImageView mImageChecked;
        private Context context;
        /**
         * Rewritten on every bind through setPosition. The click listener reads it when a tap
         * happens.
         */
        private int position;

        public ViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
            //         优惠券选择页面
            if (activityName.equals("RechargePayActivity")) {
                // The listener is attached once per holder. It does not capture a position,
                // because the position changes as the holder is reused.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the coupon at click time, using the last bound position.
                        CouponListBean.DataBean bean = couponList.get(position);
                        EventBus.getDefault().post(new MessageEvent("coupon", bean));
                        // The event is posted first, so subscribers receive the chosen coupon
                        // before the coupon screen closes.
                        ActivityManager2.getInstance().finishActivity(DiscountCouponActivity.class);
                    }
                });
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }


    /**
     * Keeps the caller's list by reference and redraws every row. Passing null empties the list
     * view.
     */
    public void setCouponList(List<CouponListBean.DataBean> couponList) {
        this.couponList = couponList;
        notifyDataSetChanged();

    }

}
