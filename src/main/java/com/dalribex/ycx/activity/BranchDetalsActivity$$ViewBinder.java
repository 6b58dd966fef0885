/*
 * Binds the nine views of BranchDetalsActivity's layout, toolbar parts included, to the activity's
 * package-private fields and releases them again. bind creates InnerUnbinder, whose constructor
 * resolves each id against the given source and writes the typed view into the target. unbind
 * reverses this by nulling each of those fields and the target.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class BranchDetalsActivity$$ViewBinder<T extends BranchDetalsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new InnerUnbinder(t, finder, obj);
    }

    protected static class InnerUnbinder<T extends BranchDetalsActivity> implements Unbinder {
        protected T target;

        /**
         * A missing id, or a view of another class, makes the finder throw with a message naming
         * the quoted field. Every listed id must therefore exist in the layout with that type.
         */
        protected InnerUnbinder(T t, Finder finder, Object obj) {
            this.target = t;
            t.llImageBack = finder.findRequiredViewAsType(obj, R.id.ll_image_back, "field 'llImageBack'", LinearLayout.class);
            t.tvTitle = finder.findRequiredViewAsType(obj, R.id.tv_title, "field 'tvTitle'", TextView.class);
            t.ivRight = finder.findRequiredViewAsType(obj, R.id.iv_right, "field 'ivRight'", ImageView.class);
            t.tvRight = finder.findRequiredViewAsType(obj, R.id.tv_right, "field 'tvRight'", TextView.class);
            t.rlToolbar = finder.findRequiredViewAsType(obj, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
            t.tvNotice = finder.findRequiredViewAsType(obj, R.id.tv_notice, "field 'tvNotice'", TextView.class);
            t.ivBarnchImg = finder.findRequiredViewAsType(obj, R.id.iv_barnch_img, "field 'ivBarnchImg'", SimpleDraweeView.class);
            t.tvBranchAddress = finder.findRequiredViewAsType(obj, R.id.tv_branch_address, "field 'tvBranchAddress'", TextView.class);
            t.tvGuide = finder.findRequiredViewAsType(obj, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        }

        /**
         * Only the first call does any work. Once target is cleared, any further call throws
         * IllegalStateException.
         */
        @Override
        public void unbind() {
            T t = this.target;
            if (t != null) {
                t.llImageBack = null;
                t.tvTitle = null;
                t.ivRight = null;
                t.tvRight = null;
                t.rlToolbar = null;
                t.tvNotice = null;
                t.ivBarnchImg = null;
                t.tvBranchAddress = null;
                t.tvGuide = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
