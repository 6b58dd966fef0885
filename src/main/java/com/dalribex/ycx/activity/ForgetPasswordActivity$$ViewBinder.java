/*
 * Attaches the reset-password screen's views to the activity's fields and detaches them again.
 * bind passes everything to InnerUnbinder, whose constructor looks up each view by resource id
 * through the Finder and casts it to the field's widget type. unbind then nulls the same eleven
 * fields and drops its target, so each binding can be cleared only once.
 */
package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All the binding happens in the unbinder's constructor, so the object returned here both
        // performs the lookup and is the handle for clearing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
        protected T target;

        /**
         * Every field goes through findRequiredViewAsType, so a missing id or a view of another
         * type makes the lookup fail instead of leaving the field null.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.etPhone2 = finder.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", EditText.class);
            target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
            target.etCode2 = finder.findRequiredViewAsType(source, R.id.et_code2, "field 'etCode2'", EditText.class);
            target.etPsd = finder.findRequiredViewAsType(source, R.id.et_psd, "", EditText.class);
            target.etPsd2 = finder.findRequiredViewAsType(source, R.id.et_psd2, "", EditText.class);
            target.btnRegister = finder.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
            target.scollView = finder.findRequiredViewAsType(source, R.id.scoll_view, "field 'scollView'", ScrollView.class);
            target.reminderTv = finder.findRequiredViewAsType(source, R.id.reminder_tv, "field 'reminderTv'", TextView.class);
            target.reminderIv = finder.findRequiredViewAsType(source, R.id.reminder_iv, "field 'reminderIv'", ImageView.class);
            target.llReminder = finder.findRequiredViewAsType(source, R.id.ll_reminder, "field 'llReminder'", LinearLayout.class);
            target.llAggress = finder.findRequiredViewAsType(source, R.id.ll_aggress, "field 'llAggress'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // quietly doing nothing.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.etPhone2 = null;
            target.tvCode = null;
            target.etCode2 = null;
            target.etPsd = null;
            target.etPsd2 = null;
            target.btnRegister = null;
            target.scollView = null;
            target.reminderTv = null;
            target.reminderIv = null;
            target.llReminder = null;
            target.llAggress = null;
            // Clearing the target last is what makes the null check above catch any later call.
            this.target = null;
        }
    }
}
