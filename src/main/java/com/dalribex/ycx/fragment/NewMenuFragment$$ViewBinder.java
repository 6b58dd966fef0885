/*
 * Fills each view field of a NewMenuFragment from its layout and clears those fields again later.
 * bind hands the work to InnerUnbinder, whose constructor looks up every view by resource id
 * through the Finder and casts it to the field's type. The returned Unbinder keeps the target so
 * that unbind can null the same fields. bind must come first, and each binding can be cleared only
 * once: a second unbind finds no target and throws.
 */
package com.dalribex.ycx.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over T extending NewMenuFragment, so the same binder can fill the fields of a subclass.
 */
public class NewMenuFragment$$ViewBinder<T extends NewMenuFragment>
        implements ViewBinder<T> {
    /**
     * source is the object the Finder searches for views. Each call creates a new unbinder that
     * owns its own target.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target,
                      Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Binds in its constructor and clears in unbind, so one instance covers one bind/unbind cycle.
     */
    protected static class InnerUnbinder<T extends NewMenuFragment>
            implements Unbinder {
        /**
         * Holds the fragment from construction until unbind. Null afterwards marks the binding as
         * cleared.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder,
                                Object source) {
            // Stored before the lookups so that unbind later reaches the same fragment whose
            // fields were filled here.
            this.target = target;

            // This is a required lookup: if an id is missing from source, binding fails with an
            // exception whose message names the quoted field. The layout must therefore contain
            // every id below.
            target.mIvMyPortrait = finder.findRequiredViewAsType(source,
                    R.id.iv_my_portrait, "field 'mIvMyPortrait'",
                    SimpleDraweeView.class);
            target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name,
                    "field 'mTvName'", TextView.class);
            target.mTvIDCertification = finder.findRequiredViewAsType(source,
                    R.id.tv_ID_certification,
                    "field 'mTvIDCertification'",
                    TextView.class);
            target.mLlOrder = finder.findRequiredViewAsType(source, R.id.ll_order,
                    "field 'mLlOrder'", LinearLayout.class);
            target.mLlPurse = finder.findRequiredViewAsType(source, R.id.ll_purse,
                    "field 'mLlPurse'", LinearLayout.class);
            target.ll_coupon = finder.findRequiredViewAsType(source, R.id.ll_coupon,
                    "field 'll_coupon'", LinearLayout.class);
            target.mLlAuthenticate = finder.findRequiredViewAsType(source,
                    R.id.ll_authenticate,
                    "field 'mLlAuthenticate'",
                    LinearLayout.class);
            target.mLlViolateRegulations = finder.findRequiredViewAsType(source,
                    R.id.ll_violate_regulations,
                    "field 'mLlViolateRegulations'",
                    LinearLayout.class);
            target.mLlMessage = finder.findRequiredViewAsType(source, R.id.ll_message,
                    "field 'mLlMessage'", LinearLayout.class);
            target.mLlConnectService = finder.findRequiredViewAsType(source,
                    R.id.ll_connect_service,
                    "field 'mLlConnectService'",
                    LinearLayout.class);
            target.mLlSetting = finder.findRequiredViewAsType(source, R.id.ll_setting,
                    "field 'mLlSetting'", LinearLayout.class);
            target.mLlMine = finder.findRequiredViewAsType(source, R.id.ll_mine,
                    "field 'mLlMine'", LinearLayout.class);
            target.mTvUserGuide = finder.findRequiredViewAsType(source,
                    R.id.tv_user_guide, "field 'mTvUserGuide'",
                    TextView.class);
            target.mTvShareApp = finder.findRequiredViewAsType(source,
                    R.id.tv_share_app, "field 'mTvShareApp'",
                    TextView.class);
            target.mTvPrivilege = finder.findRequiredViewAsType(source,
                    R.id.tv_privilege, "field 'mTvPrivilege'",
                    TextView.class);
            target.tv_coupon_num = finder.findRequiredViewAsType(source,
                    R.id.tv_coupon_num, "field 'tv_coupon_num'",
                    TextView.class);
            // The field name and the id differ here. The id alone decides which view is found.
            target.mLayoutBtnWish = finder.findRequiredViewAsType(source,
                    R.id.ll_wish, "field 'mLayoutBtnWish'",
                    LinearLayout.class);
            target.mLlLongOrder = finder.findRequiredViewAsType(source,
                    R.id.ll_long_order, "field 'mLlLongOrder'",
                    LinearLayout.class);
            target.llTravel = finder.findRequiredViewAsType(source, R.id.ll_travel,
                    "field 'llTravel'", LinearLayout.class);
            target.ll_owener = finder.findRequiredViewAsType(source, R.id.ll_owener,
                    "field 'll_owener'", LinearLayout.class);
            // The id carries a fragment-specific prefix that the field name lacks. Only the id
            // matters for the lookup.
            target.mTextUserLevel = finder.findRequiredViewAsType(source,
                    R.id.frag_menu_text_user_level,
                    "field 'mTextUserLevel'", TextView.class);
            target.ll_carOwner = finder.findRequiredViewAsType(source,
                    R.id.ll_carOwner, "field 'll_carOwner'",
                    LinearLayout.class);
            target.ll_serviceGroup = finder.findRequiredViewAsType(source,
                    R.id.ll_service_group,
                    "field 'll_serviceGroup'",
                    LinearLayout.class);
        }

        /**
         * Must run at most once per binding. Afterwards every listed field in the fragment is
         * null.
         */
        @Override
        public void unbind() {
            // Copied to a local so the check and the nulling below read the same reference.
            T target = this.target;
            // A second unbind reaches this branch because the last step below cleared the target.
            if (target == null) {
                throw new IllegalStateException(
                        "Bindings already cleared.");
            }

            // This set of fields must match the constructor's exactly. A field bound there but not
            // nulled here would keep its view after unbinding.
            target.mIvMyPortrait = null;
            target.mTvName = null;
            target.mTvIDCertification = null;
            target.mLlOrder = null;
            target.mLlPurse = null;
            target.ll_coupon = null;
            target.mLlAuthenticate = null;
            target.mLlViolateRegulations = null;
            target.mLlMessage = null;
            target.mLlConnectService = null;
            target.mLlSetting = null;
            target.mLlMine = null;
            target.mTvUserGuide = null;
            target.mTvShareApp = null;
            target.mTvPrivilege = null;
            target.tv_coupon_num = null;
            target.mLayoutBtnWish = null;
            target.mLlLongOrder = null;
            target.llTravel = null;
            target.ll_owener = null;
            target.mTextUserLevel = null;
            target.ll_carOwner = null;
            target.ll_serviceGroup = null;

            // Clearing the target last is what lets the null check above reject a repeated unbind.
            this.target = null;
        }
    }
}
