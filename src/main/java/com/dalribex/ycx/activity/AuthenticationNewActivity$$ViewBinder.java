/*
 * Binds the views of AuthenticationNewActivity's layout to the activity's fields and later clears
 * them. bind passes the finder, activity and view source to InnerUnbinder. Its constructor looks
 * up each of ten view ids in the source and stores the typed view in the matching activity field.
 * unbind later sets those same fields, and its own target, to null. The activity's @BindView
 * fields are exactly what this class writes, so renaming one of them or changing its type means
 * changing both places.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AuthenticationNewActivity$$ViewBinder<T extends AuthenticationNewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new InnerUnbinder(t, finder, obj);
    }

    protected static class InnerUnbinder<T extends AuthenticationNewActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required. ButterKnife's finder throws, with a message naming the quoted
         * field, when the id is absent or the view is not of the given class, so construction
         * stops at the first bad binding.
         */
        protected InnerUnbinder(T t, Finder finder, Object obj) {
            this.target = t;
            t.mBtnLiveness = finder.findRequiredViewAsType(obj, R.id.btn_liveness, "field 'mBtnLiveness'", Button.class);
            t.mBtnManualAudit = finder.findRequiredViewAsType(obj, R.id.btn_manual_audit, "field 'mBtnManualAudit'", Button.class);
            t.mRlUpload = finder.findRequiredViewAsType(obj, R.id.rl_upload, "field 'mRlUpload'", RelativeLayout.class);
            t.mSdvIdCardPos = finder.findRequiredViewAsType(obj, R.id.sdv_id_card_pos, "field 'mSdvIdCardPos'", SimpleDraweeView.class);
            t.mSdvIdCardNeg = finder.findRequiredViewAsType(obj, R.id.sdv_id_card_neg, "field 'mSdvIdCardNeg'", SimpleDraweeView.class);
            t.mSdvDriverLicense = finder.findRequiredViewAsType(obj, R.id.sdv_driver_license, "field 'mSdvDriverLicense'", SimpleDraweeView.class);
            t.mLlCheck = finder.findRequiredViewAsType(obj, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
            t.iv_img = finder.findRequiredViewAsType(obj, R.id.iv_img, "field 'iv_img'", ImageView.class);
            t.ll_msg = finder.findRequiredViewAsType(obj, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
            t.tv_msg = finder.findRequiredViewAsType(obj, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        }

        /**
         * Unbind works once. The first call nulls every bound field and the target; a second call
         * finds target null and throws IllegalStateException.
         */
        @Override
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.mBtnLiveness = null;
                t.mBtnManualAudit = null;
                t.mRlUpload = null;
                t.mSdvIdCardPos = null;
                t.mSdvIdCardNeg = null;
                t.mSdvDriverLicense = null;
                t.mLlCheck = null;
                t.iv_img = null;
                t.ll_msg = null;
                t.tv_msg = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
