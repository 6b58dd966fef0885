/*
 * Shows a help screen with its own layout and toolbar title, and loads no data.
 */
package com.dalribex.ycx.activity;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;

public class ServiceHelpActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.act_service_help);
        initToolbar("服务帮助");
    }

    @Override
    protected void initData() {
    }

}
