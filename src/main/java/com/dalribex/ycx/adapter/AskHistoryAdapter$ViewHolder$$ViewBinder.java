/*
 * Binds the seven views of one help-request history row into an AskHistoryAdapter.ViewHolder: a
 * head image, five text fields and a text that acts as the evaluate button. The InnerUnbinder
 * constructor finds each by id in source and checks its type. unbind nulls them all, then drops
 * the holder so a second call throws.
 */
package com.dalribex.ycx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class AskHistoryAdapter$ViewHolder$$ViewBinder<T extends AskHistoryAdapter.ViewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AskHistoryAdapter.ViewHolder>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Lookups run in this order; the first missing or wrongly typed view stops binding and
            // leaves the later fields unset.
            target.mTextTime = finder.findRequiredViewAsType(source, R.id.item_time, "field 'mTextTime'", TextView.class);
            target.mTextName = finder.findRequiredViewAsType(source, R.id.item_name, "field 'mTextName'", TextView.class);
            target.mTextStatus = finder.findRequiredViewAsType(source, R.id.item_status, "field 'mTextStatus'", TextView.class);
            target.mTextId = finder.findRequiredViewAsType(source, R.id.item_id, "field 'mTextId'", TextView.class);
            target.mImageHead = finder.findRequiredViewAsType(source, R.id.item_head, "field 'mImageHead'", ImageView.class);
            target.mTextServiceName = finder.findRequiredViewAsType(source, R.id.item_service_name, "field 'mTextServiceName'", TextView.class);
            // The evaluate control is bound as a plain TextView; the adapter gives it its
            // visibility and click listener.
            target.mTextBtnEvaluate = finder.findRequiredViewAsType(source, R.id.item_text_btn_to_evaluate, "field 'mTextBtnEvaluate'", TextView.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.mTextTime = null;
            this.target.mTextName = null;
            this.target.mTextStatus = null;
            this.target.mTextId = null;
            this.target.mImageHead = null;
            this.target.mTextServiceName = null;
            this.target.mTextBtnEvaluate = null;
            // Nulling target last lets the check above detect a repeated unbind.
            this.target = null;
        }
    }
}
