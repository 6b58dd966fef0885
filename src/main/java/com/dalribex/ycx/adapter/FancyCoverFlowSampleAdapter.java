/*
 * Feeds a cover-flow widget with one card per privilege entry: coupons, pay-and-get offers,
 * first-rental deals, spend-and-save discounts and others. getCoverFlowItem inflates a new card or
 * reuses an old one, keeping a ViewHolder in the view's tag. It forces the card to a fixed width
 * and height taken from dimension resources, then calls bindData. bindData picks the texts, the
 * discount icon and the picture from the entry's type string, and falls back to a bundled image
 * per type when the entry has no picture URL. The list given to the constructor is kept by
 * reference and never changed here.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.PrivilegeBean;
import com.garsanex.fancycoverflow.FancyCoverFlow;
import com.garsanex.fancycoverflow.FancyCoverFlowAdapter;
import com.garsanex.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
	private Context context;
	private List<PrivilegeBean.DataBean> privileges;
	/**
	 * Set from the entry at the start of each bindData call and read only inside that same call,
	 * in the type "1" branch.
	 */
	private int couponType;

	public FancyCoverFlowSampleAdapter(Context context, List<PrivilegeBean.DataBean> privileges) {
		this.context = context;
        this.privileges = privileges;

    }

	@Override
	public int getCount() {
		// The list is read directly with no null check, so the constructor must be given a
		// non-null list.
		return privileges.size();
	}

	@Override
	public Object getItem(int i) {
		return privileges.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Positions serve as ids, so an entry's id changes if the list is reordered.
		return i;
	}

	@Override
	public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A null reuseableView means no recycled card was offered, so a new one is inflated and
		// its holder saved in the tag. A recycled card already carries its holder there.
		if (reuseableView == null) {
			reuseableView = View.inflate(context, R.layout.adapter_fancycoverflow, null);
			viewHolder = new ViewHolder(reuseableView);
			reuseableView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) reuseableView.getTag();
		}
		// Layout params are set on every call, for new and recycled cards alike, so every card
		// takes the size of the fcfs_view_width and fcfs_view_high dimensions.
		reuseableView.setLayoutParams(
				new FancyCoverFlow.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.fcfs_view_width),
						context.getResources().getDimensionPixelSize(R.dimen.fcfs_view_high)));
		LogUtils.log("--hight--"+context.getResources().getDimensionPixelSize(R.dimen.fcfs_view_high)+",width:"+context.getResources().getDimensionPixelSize(R.dimen.fcfs_view_width));
		// Binding also runs on recycled cards, so any text a type branch leaves unset keeps the
		// value from the entry the card showed before.
		bindData(viewHolder, i);
		return reuseableView;
	}

	/**
	 * 绑定数据，未设置图片地址时使用本地默认图片
	 */
	private void bindData(ViewHolder viewHolder, int i) {
		couponType=privileges.get(i).getCouponType();
		viewHolder.tv_no_coupons.setVisibility(View.GONE);
		viewHolder.imgDiscount.setVisibility(View.GONE);
		viewHolder.tv_coupons_usetime.setVisibility(View.VISIBLE);
		// A null type string makes this switch throw NullPointerException. A string outside "0" to
		// "8" matches no case, so only the visibility defaults above apply and the texts and
		// picture stay as they were.
		switch (privileges.get(i).getType()) {
			case "0":
				//暂无优惠券
				viewHolder.tv_no_coupons.setVisibility(View.VISIBLE);
				viewHolder.tv_no_coupons.setText(privileges.get(0).getNoCoupon());
				if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
					viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
				} else viewHolder.sdv_privilege.setImageURI("res:///2130903078");
				break;
			case "1":
				//可用红包
				viewHolder.tv_coupons_detail.setText(privileges.get(i).getEventTitle() != null ? privileges.get(i).getEventTitle() : "");
				// couponType 2 shows the bare price with the discount icon; any other value puts
				// the money string in front and hides the icon. For example, price 8 shows "8"
				// plus the icon for type 2, or the money string followed by 8 otherwise.
				if (couponType==2) {
					viewHolder.tv_coupons_price.setText("" + privileges.get(i).getCouponPrice());
					viewHolder.imgDiscount.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tv_coupons_price.setText(context.getResources().getString(R.string.money) + privileges.get(i).getCouponPrice());
					viewHolder.imgDiscount.setVisibility(View.GONE);
				}
				// With start time S and end time E, the text reads "仅在S～E之间可用".
				viewHolder.tv_coupons_usetime.setText("仅在" + privileges.get(i).getStartTime() + "～" + privileges.get(i).getEndTime() + "之间可用");
				if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
					viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
				} else viewHolder.sdv_privilege.setImageURI("res:///2130903079");
				break;
			case "2":
				//支付返送
				viewHolder.tv_coupons_detail.setText(privileges.get(i).getEventTitle() != null ? privileges.get(i).getEventTitle() : "");
				viewHolder.tv_coupons_price.setText(context.getResources().getString(R.string.money) + privileges.get(i).getEventVirtualGet());
				// With eventRealpay 100 and eventVirtualGet 20, this reads "充100元 送20元", while the
				// price line shows the money string followed by 20.
				viewHolder.tv_coupons_usetime.setText("充" + privileges.get(i).getEventRealpay() + "元 送" + privileges.get(i).getEventVirtualGet() + "元");
				if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
					viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
				} else viewHolder.sdv_privilege.setImageURI("res:///2130903079");
				break;
			case "3":
				//首租
				viewHolder.tv_coupons_detail.setText(privileges.get(i).getEventTitle() != null ? privileges.get(i).getEventTitle() : "");
				viewHolder.tv_coupons_price.setText(context.getResources().getString(R.string.money) + privileges.get(i).getFirstRentFee());
				// With firstRentHour 2, this reads "首租2小时之内享受优惠"; the price line above shows the
				// first-rent fee.
				viewHolder.tv_coupons_usetime.setText("首租" + privileges.get(i).getFirstRentHour() + "小时之内享受优惠");
				if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
					viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
				} else viewHolder.sdv_privilege.setImageURI("res:///2130903080");
				break;
			case "4":
				//满减
				viewHolder.tv_coupons_detail.setText(privileges.get(i).getEventTitle() != null ? privileges.get(i).getEventTitle() : "");
				viewHolder.tv_coupons_price.setText(context.getResources().getString(R.string.money) + privileges.get(i).getFullRentDisc());
				// With fullRentFee 200 and fullRentDisc 30, this reads "满200元 减30元", and the price
				// line shows only the discount of 30.
				viewHolder.tv_coupons_usetime.setText("满" + privileges.get(i).getFullRentFee() + "元 减" + privileges.get(i).getFullRentDisc() + "元");
				if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
					viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
				} else viewHolder.sdv_privilege.setImageURI("res:///2130903079");
				break;
            // Types "5", "6" and "7" share one layout: a fixed "查看车型" label in the price slot and
            // the same date-range text as type "1".
            case "5":
            case "6":
            case "7":
                viewHolder.tv_coupons_detail.setText(privileges.get(i).getEventTitle() != null ? privileges.get(i).getEventTitle() : "");
                viewHolder.tv_coupons_price.setText("查看车型");
                viewHolder.tv_coupons_usetime.setText("仅在" + privileges.get(i).getStartTime() + "～" + privileges.get(i).getEndTime() + "之间可用");
                if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
                    viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
                } else viewHolder.sdv_privilege.setImageURI("res:///2130903082");
                break;
			case "8":
				viewHolder.tv_coupons_detail.setText(privileges.get(i).getEventTitle() != null ? privileges.get(i).getEventTitle() : "");
				// In this type the price slot holds the free-form event description instead of an
				// amount.
				viewHolder.tv_coupons_price.setText(privileges.get(i).getEventDesc());
				// Only this branch hides the usage line. Only "0" makes the no-coupon text
				// visible. Visibility is reset before the switch on every bind.
				viewHolder.tv_coupons_usetime.setVisibility(View.INVISIBLE);
				if (!TextUtils.isEmpty(privileges.get(i).getPicUrl())) {
					viewHolder.sdv_privilege.setImageURI(privileges.get(i).getPicUrl());
				} else viewHolder.sdv_privilege.setImageURI("res:///2130903081");
				break;
		}
	}


	/**
	 * Caches a card's views so that recycled cards skip the lookups. ButterKnife.bind in the
	 * constructor fills the annotated fields from the given view before any bindData call reads
	 * them.
	 */
	static class ViewHolder {
		@BindView(R.id.sdv_privilege)
		SimpleDraweeView sdv_privilege;
		@BindView(R.id.tv_coupons_detail)
		TextView tv_coupons_detail;
		@BindView(R.id.tv_coupons_price)
		TextView tv_coupons_price;
		@BindView(R.id.tv_coupons_usetime)
		TextView tv_coupons_usetime;
		@BindView(R.id.tv_no_coupons)
		TextView tv_no_coupons;
		@BindView(R.id.img_discount)
		ImageView imgDiscount;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
