/*
 * Binds the single label of a CarTypeAdapter.ViewHolder: InnerUnbinder's constructor finds it by
 * id and stores it, and unbind clears it once.
 */
package com.dalribex.ycx.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class CarTypeAdapter$ViewHolder$$ViewBinder<T extends CarTypeAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarTypeAdapter.ViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup: a missing id or a non-TextView makes it fail, with the field name
            // in the failure.
            target.tv_adapter_cartype = finder.findRequiredViewAsType(source, R.id.tv_adapter_cartype, "field 'tv_adapter_cartype'", TextView.class);

        }

        @Override
        public void unbind() {
            T t = this.target;
            // A null target means unbind already ran, so a second call throws.
            if (t == null) {

                throw new IllegalStateException("Bindings already cleared.");
            }
            t.tv_adapter_cartype = null;

            this.target = null;
        }
    }
}
