/*
 * Connects the six view fields of a MsgAdapter.ViewHolder to views in an item layout and later
 * releases them. bind hands the target, finder and source to an InnerUnbinder, whose constructor
 * does every lookup. Its unbind clears those same fields and drops the target reference, so it can
 * succeed only once.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class MsgAdapter$ViewHolder$$ViewBinder<T extends MsgAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MsgAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: Butter Knife's finder throws, naming the quoted field, if
            // the id is missing or the view is not of the given class, so the item layout must
            // keep all six ids with these view types.
            target.imgMsg = finder.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
            target.imgStatus = finder.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
            target.msgTypeTitle = finder.findRequiredViewAsType(source, R.id.msg_type_title, "field 'msgTypeTitle'", TextView.class);
            target.msgTime = finder.findRequiredViewAsType(source, R.id.msg_time, "field 'msgTime'", TextView.class);
            target.msgContent = finder.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
            target.llMsg = finder.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call ends here, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imgMsg = null;
            target.imgStatus = null;
            target.msgTypeTitle = null;
            target.msgTime = null;
            target.msgContent = null;
            target.llMsg = null;

            this.target = null;
        }
    }
}
