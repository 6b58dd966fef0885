package com.dalribex.ycx.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalribex.ycx.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
            target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
            target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
            target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
            target.etPsd = finder.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
            target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
            target.tvLoginType = finder.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
            target.tvForgetPassword = finder.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.etPhone = null;
            target.llCode = null;
            target.etCode = null;
            target.tvCode = null;
            target.etPsd = null;
            target.btnLogin = null;
            target.tvLoginType = null;
            target.tvForgetPassword = null;
            this.target = null;
        }
    }
}
