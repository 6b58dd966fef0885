package com.dalribex.ycx.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.garsanex.utils.ToastUtils;

/**
 * Edits one invoice field: "tag" 1 name, 2 title, 3 address, 4 phone; the value comes in and goes
 * back under the field's key.
 */
public class EditInvoiceNameActivity extends BaseActivity {

    private static final String[] KEYS = {"name", "title", "address", "phone"};
    private static final String[] TITLES = {"收件人", "发票抬头", "收件地址", "手机号"};
    private EditText etContent;
    private String key;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_invoice_name);
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        int index = Integer.parseInt(getIntent().getStringExtra("tag")) - 1;
        key = KEYS[index];
        initToolbar(TITLES[index]);
        etContent.setHint("请输入" + TITLES[index]);
        etContent.setText(getIntent().getStringExtra(key));
        if ("phone".equals(key)) {
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_save) {
            return;
        }
        String value = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.show(this, etContent.getHint().toString());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(key, value));
        finish();
    }
}
