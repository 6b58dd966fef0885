/*
 * Butter Knife binding for ChargeStakeListActivity: bind returns an InnerUnbinder whose
 * constructor finds four views in the source by id and stores them in the activity's fields; its
 * unbind clears those fields again and may be called only once.
 */
package com.dalribex.ycx.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChargeStakeListActivity$$ViewBinder<T extends ChargeStakeListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChargeStakeListActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required and typed, so a layout that lacks one of these ids, or holds a
         * view of another class there, fails the bind instead of leaving a null field.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
            target.mRlHasList = finder.findRequiredViewAsType(source, R.id.rl_has_list, "field 'mRlHasList'", RelativeLayout.class);
            target.mTvNoDataHint = finder.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'mTvNoDataHint'", TextView.class);
            target.mRlNoList = finder.findRequiredViewAsType(source, R.id.rl_no_list, "field 'mRlNoList'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of clearing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.mRvList = null;
                target.mRlHasList = null;
                target.mTvNoDataHint = null;
                target.mRlNoList = null;
                this.target = null;
            }
        }
    }
}
