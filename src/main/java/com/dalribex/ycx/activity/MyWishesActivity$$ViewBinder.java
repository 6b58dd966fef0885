/*
 * Binds the views of MyWishesActivity. bind hands off to InnerUnbinder, whose constructor looks up
 * each required view in source by resource id and stores it, cast to its declared class, in the
 * matching field of the target. Its unbind later sets every one of those fields to null and drops
 * its own reference to the target. The constructor must run before the activity touches any bound
 * field, and unbind works once per bind.
 */
package com.dalribex.ycx.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class MyWishesActivity$$ViewBinder<T extends com.dalribex.ycx.activity.MyWishesActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so every bind repeats all the lookups, and the returned
    // object is the only handle for clearing that bind's fields.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dalribex.ycx.activity.MyWishesActivity> implements Unbinder {
    /**
     * Set by the constructor and held until unbind. Null afterwards, which marks these bindings as
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
      // or the view is not of the given class. A layout without one of these ids stops binding at
      // that line, and the fields assigned before it stay set.
      target.tvCountWishes = finder.findRequiredViewAsType(source, R.id.tv_count_wishes, "field 'tvCountWishes'", TextView.class);
      target.tvCountBtc = finder.findRequiredViewAsType(source, R.id.tv_count_btc, "field 'tvCountBtc'", TextView.class);
      target.tvBlockWishes = finder.findRequiredViewAsType(source, R.id.tv_block_wishes, "field 'tvBlockWishes'", TextView.class);
      target.tvRewards = finder.findRequiredViewAsType(source, R.id.tv_rewards, "field 'tvRewards'", TextView.class);
      target.tvBonus = finder.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
      target.tvGuaranty = finder.findRequiredViewAsType(source, R.id.tv_guaranty, "field 'tvGuaranty'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.ll_image_back = finder.findRequiredViewAsType(source, R.id.ll_image_back, "field 'll_image_back'", LinearLayout.class);
      target.tvCredit = finder.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
      target.llCredit = finder.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
      target.tvCountJiangli = finder.findRequiredViewAsType(source, R.id.tv_count_jiangli, "field 'tvCountJiangli'", TextView.class);
      target.llRewards = finder.findRequiredViewAsType(source, R.id.ll_rewards, "field 'llRewards'", LinearLayout.class);
      target.tvCountHongli = finder.findRequiredViewAsType(source, R.id.tv_count_hongli, "field 'tvCountHongli'", TextView.class);
      target.llBonus = finder.findRequiredViewAsType(source, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
      target.tvCountDiya = finder.findRequiredViewAsType(source, R.id.tv_count_diya, "field 'tvCountDiya'", TextView.class);
      target.llGuaranty = finder.findRequiredViewAsType(source, R.id.ll_guaranty, "field 'llGuaranty'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
      target.ivBtc = finder.findRequiredViewAsType(source, R.id.iv_btc, "field 'ivBtc'", ImageView.class);
      target.tvBtc = finder.findRequiredViewAsType(source, R.id.tv_btc, "field 'tvBtc'", TextView.class);
      target.imgHongli = finder.findRequiredViewAsType(source, R.id.img_hongli, "field 'imgHongli'", ImageView.class);
      target.mTextWishRank = finder.findRequiredViewAsType(source, R.id.act_my_wishes_text_rank, "field 'mTextWishRank'", TextView.class);
      target.mLayoutBtnRank = finder.findRequiredViewAsType(source, R.id.act_my_wishes_layout_btn_rank_more, "field 'mLayoutBtnRank'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the activity's references to its views. Any later use of these
      // fields without a new bind gets null.
      target.tvCountWishes = null;
      target.tvCountBtc = null;
      target.tvBlockWishes = null;
      target.tvRewards = null;
      target.tvBonus = null;
      target.tvGuaranty = null;
      target.tvDesc = null;
      target.ll_image_back = null;
      target.tvCredit = null;
      target.llCredit = null;
      target.tvCountJiangli = null;
      target.llRewards = null;
      target.tvCountHongli = null;
      target.llBonus = null;
      target.tvCountDiya = null;
      target.llGuaranty = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.tvRight = null;
      target.rlToolbar = null;
      target.ivBtc = null;
      target.tvBtc = null;
      target.imgHongli = null;
      target.mTextWishRank = null;
      target.mLayoutBtnRank = null;

      // Cleared last, so the null check above catches a repeated unbind.
      this.target = null;
    }
  }
}
