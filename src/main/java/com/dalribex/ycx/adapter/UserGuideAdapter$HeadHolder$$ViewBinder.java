/*
 * Looks up the four clickable areas of a UserGuideAdapter.HeadHolder by id through ButterKnife's
 * Finder and returns an Unbinder that clears them. bind only creates InnerUnbinder, and its
 * constructor does the lookups. unbind works once: it nulls the fields and target, so a second
 * call throws IllegalStateException.
 */
package com.dalribex.ycx.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class UserGuideAdapter$HeadHolder$$ViewBinder<T extends UserGuideAdapter.HeadHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UserGuideAdapter.HeadHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // A required lookup fails if item_user_guide_head lacks the id or the view is not a
            // LinearLayout.
            target.mLlGuideRentStep = finder.findRequiredViewAsType(source, R.id.ll_guide_rent_step, "field 'mLlGuideRentStep'", LinearLayout.class);
            target.mLlGuideBilling = finder.findRequiredViewAsType(source, R.id.ll_guide_billing, "field 'mLlGuideBilling'", LinearLayout.class);
            target.mLlGuideQuestion = finder.findRequiredViewAsType(source, R.id.ll_guide_question, "field 'mLlGuideQuestion'", LinearLayout.class);
            target.mLlRentStep = finder.findRequiredViewAsType(source, R.id.ll_rent_step, "field 'mLlRentStep'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mLlGuideRentStep = null;
            target.mLlGuideBilling = null;
            target.mLlGuideQuestion = null;
            target.mLlRentStep = null;
            // Nulling target last is what lets the null check above detect a repeated unbind.
            this.target = null;
        }
    }
}
