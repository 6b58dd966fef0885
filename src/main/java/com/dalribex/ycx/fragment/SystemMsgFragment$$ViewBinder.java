/*
 * Wires five views of a SystemMsgFragment into its fields and clears them again. bind creates an
 * InnerUnbinder whose constructor finds each view in source by id and checks its class. unbind
 * sets the five fields and the binder's own target to null, so a second call throws because target
 * is already null.
 */
package com.dalribex.ycx.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SystemMsgFragment$$ViewBinder<T extends SystemMsgFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SystemMsgFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails with the quoted field name when the view is absent.
            target.noOrderLayout = finder.findRequiredViewAsType(source, R.id.no_order_layout, "field 'noOrderLayout'", RelativeLayout.class);
            target.rlNoLogin = finder.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
            target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
            target.mRvList = finder.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", LRecyclerView.class);
            // mTextEmptyStr is looked up by the id frag_system_msg, so the layout must give a
            // TextView that id.
            target.mTextEmptyStr = finder.findRequiredViewAsType(source, R.id.frag_system_msg, "field 'mTextEmptyStr'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.noOrderLayout = null;
            target.rlNoLogin = null;
            target.tv_hint = null;
            target.mRvList = null;
            target.mTextEmptyStr = null;

            this.target = null;
        }
    }
}
