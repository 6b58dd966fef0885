/*
 * Binds the four view fields of a ServerGroupAdapter.ViewHolder by resource id through
 * ButterKnife's Finder, and hands back an Unbinder that later nulls those same fields. bind only
 * creates an InnerUnbinder, and its constructor does every lookup. The Unbinder can be used once:
 * a second unbind finds target already null and throws.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ServerGroupAdapter$ViewHolder$$ViewBinder<T extends ServerGroupAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned object both holds the finished binding and undoes it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ServerGroupAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when the id is absent from the source or the view is
            // not of the given class.
            target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "", ImageView.class);
            target.llCopy = finder.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
            target.tvGroup = finder.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
            target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivPic = null;
            target.llCopy = null;
            target.tvGroup = null;
            target.tvNum = null;
            // Clearing target marks this Unbinder as spent for the null check above.
            this.target = null;
        }
    }
}
