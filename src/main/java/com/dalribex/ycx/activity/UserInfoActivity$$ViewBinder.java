/*
 * Binds the views of UserInfoActivity's layout into that activity's fields, and clears them again
 * later. bind creates an InnerUnbinder, and its constructor does all the work. For each field it
 * asks the Finder for the view with a given resource id in the source, cast to the field's type,
 * and stores the view on the target. unbind sets those same fields back to null and then drops its
 * own reference to the target, so a second unbind call fails.
 */
package com.dalribex.ycx.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// All lookups happen inside the InnerUnbinder constructor, so every field is set before
		// bind returns; the returned object is the only way to undo the binding.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
		/**
		 * Non-null from construction until unbind. Null afterwards, and unbind uses that as its
		 * marker that the bindings are already gone.
		 */
		protected T target;

		/**
		 * Every lookup is a required one. The Finder fails if an id is missing from the source or
		 * if the view is not an instance of the class given. So the layout must contain all 21
		 * ids. The quoted field name is the text used to identify the field in that failure.
		 */
		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			target.ivUserLogo =
					finder.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'ivUserLogo'", com.facebook.drawee.view.SimpleDraweeView.class);
			target.rlEditLogo =
					finder.findRequiredViewAsType(source, R.id.rl_edit_logo, "field 'rlEditLogo'", android.widget.RelativeLayout.class);
			target.tvNickname =
					finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", android.widget.TextView.class);
			target.rlEditNickname =
					finder.findRequiredViewAsType(source, R.id.rl_edit_nickname, "field 'rlEditNickname'", android.widget.RelativeLayout.class);
			target.tvRelName =
					finder.findRequiredViewAsType(source, R.id.tv_rel_name, "field 'tvRelName'", android.widget.TextView.class);
			target.tvSex =
					finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", android.widget.TextView.class);
			target.tvPhone =
					finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", android.widget.TextView.class);
			target.rlEditAuthencation =
					finder.findRequiredViewAsType(source, R.id.rl_edit_authencation, "field 'rlEditAuthencation'", android.widget.RelativeLayout.class);
			target.tvAuthencationStatu =
					finder.findRequiredViewAsType(source, R.id.tv_authencation_statu, "field 'tvAuthencationStatu'", android.widget.TextView.class);
			target.rlDeposit =
					finder.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rlDeposit'", android.widget.RelativeLayout.class);
			target.tvDepositStatus =
					finder.findRequiredViewAsType(source, R.id.tv_deposit_status, "field 'tvDepositStatus'", android.widget.TextView.class);
			target.mLayoutBtnIntegral =
					finder.findRequiredViewAsType(source, R.id.layout_btn_integral, "field 'mLayoutBtnIntegral'", android.widget.RelativeLayout.class);
			target.mTextIntegralNum =
					finder.findRequiredViewAsType(source, R.id.text_integral_num, "field 'mTextIntegralNum'", android.widget.TextView.class);
			target.mLayoutBtnCreditScore =
					finder.findRequiredViewAsType(source, R.id.layout_btn_credit_score, "field 'mLayoutBtnCreditScore'", android.widget.RelativeLayout.class);
			target.mTextCreditScoreNum =
					finder.findRequiredViewAsType(source, R.id.text_credit_score_num, "field 'mTextCreditScoreNum'", android.widget.TextView.class);
			target.mLayoutBtnMyCredit =
					finder.findRequiredViewAsType(source, R.id.layout_btn_my_credit, "field 'mLayoutBtnMyCredit'", android.widget.RelativeLayout.class);
			target.mTextCreditNum =
					finder.findRequiredViewAsType(source, R.id.text_my_credit_num, "field 'mTextCreditNum'", android.widget.TextView.class);
			target.mLayoutBtnToPerfect =
					finder.findRequiredViewAsType(source, R.id.layout_btn_perfect_user_info, "field 'mLayoutBtnToPerfect'", android.widget.RelativeLayout.class);
			target.mTextIsPerfect =
					finder.findRequiredViewAsType(source, R.id.text_my_perfect_type, "field 'mTextIsPerfect'", android.widget.TextView.class);
			target.mLayoutBtnUserPhone =
					finder.findRequiredViewAsType(source, R.id.act_user_info_layout_btn_user_phone, "field 'mLayoutBtnUserPhone'", android.widget.RelativeLayout.class);
			target.mRlStore =
					finder.findRequiredViewAsType(source, R.id.rl_store, "field 'mRlStore'", android.widget.RelativeLayout.class);
		}

		@Override public void unbind() {
			// Guards against a second unbind call, which would otherwise dereference a null
			// target.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.ivUserLogo = null;
			target.rlEditLogo = null;
			target.tvNickname = null;
			target.rlEditNickname = null;
			target.tvRelName = null;
			target.tvSex = null;
			target.tvPhone = null;
			target.rlEditAuthencation = null;
			target.tvAuthencationStatu = null;
			target.rlDeposit = null;
			target.tvDepositStatus = null;
			target.mLayoutBtnIntegral = null;
			target.mTextIntegralNum = null;
			target.mLayoutBtnCreditScore = null;
			target.mTextCreditScoreNum = null;
			target.mLayoutBtnMyCredit = null;
			target.mTextCreditNum = null;
			target.mLayoutBtnToPerfect = null;
			target.mTextIsPerfect = null;
			target.mLayoutBtnUserPhone = null;
			target.mRlStore = null;

			// Cleared last, after the fields are nulled, so the activity is no longer reachable
			// from this object and the check above trips on any later call.
			this.target = null;
		}
	}
}
