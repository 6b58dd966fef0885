/*
 * Binds the single TextView of a UserGuideAdapter.NormalHolder by id through ButterKnife's Finder
 * and returns an Unbinder that clears it. The lookup happens in the InnerUnbinder constructor.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class UserGuideAdapter$NormalHolder$$ViewBinder<T extends UserGuideAdapter.NormalHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UserGuideAdapter.NormalHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Fails if item_user_guide_normal has no view with this id or it is not a TextView.
            target.mTVCarGuide = finder.findRequiredViewAsType(source, R.id.tv_car_guide, "field 'mTVCarGuide'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mTVCarGuide = null;
            // Clearing target marks the binding as undone for the check above.
            this.target = null;
        }
    }
}
