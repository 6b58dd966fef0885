/*
 * Shows the amount charged after a balance payment and sends the user on according to castType.
 * initView inflates and binds the layout. initData then reads the order number, castType and money
 * from the intent and routes both the back control and the back-to-order text to onClick. When
 * castType is "1", back just finishes, while the text opens MainActivity and closes several order
 * and car screens. With any other castType, both controls open OrderDetailActivity for orderNo.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.garsanex.dependencieslib.util.ActivityManager2;

/**
 * 类<功能描述>:余额支付成功界面
 */

public class PaySucessForBalanceActivity extends BaseActivity {

    @BindView(R.id.ll_image_back)
    LinearLayout llImageBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_backtoorder)
    TextView tvBacktoorder;


    private String orderType;
    private String orderNo;
    private String serviceType;
    private String money;
    private String castType;

    @Override
    protected void initView() {
        setContentView(R.layout.layout_paysuccessforbalance);
        ButterKnife.bind(this);
        initToolbar("");
    }

    @Override
    protected void initData() {
        // castType must be present in the intent, because equals is called on it here and in
        // onClick.
        orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getStringExtra("orderType");
        castType = getIntent().getStringExtra("castType");
        serviceType = getIntent().getStringExtra("");
        money = getIntent().getStringExtra("money");
        // money is displayed exactly as passed, with no formatting.
        tvCharge.setText(money);
        if (castType.equals("1")){
            tvBacktoorder.setText("");
        }
        // Both controls share the onClick below, which tells them apart by view id.
        llImageBack.setOnClickListener(this);
        tvBacktoorder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_image_back:
               // With castType "1" back only closes this screen; any other value opens the order
               // detail instead.
               if (castType.equals("1")){
                   finish();
               }else {
                   openOrderDetail();
               }
                break;
            case R.id.tv_backtoorder:
                if (castType.equals("1")){
                    openPage(MainActivity.class);
                    // After MainActivity starts, the order list, order detail, renewal detail and
                    // car-use screens are finished before this one. Back then does not return to
                    // them.
                    ActivityManager2.getInstance().finishActivity(LongOrderListActivity.class);
                    ActivityManager2.getInstance().finishActivity(LongOrderDetailActivity.class);
                    ActivityManager2.getInstance().finishActivity(RenewalOrderDetailActivity.class);
                    ActivityManager2.getInstance().finishActivity(UseCarActivity.class);
                    finish();
                }else {
                    openOrderDetail();
                }
                break;
        }
    }

    /**
     * 跳转到订单详情
     */
    private void openOrderDetail() {
        // Any existing OrderDetailActivity is finished first, so only the new one carrying orderNo
        // remains. This screen is then popped through ActivityManager2.
        ActivityManager2.getInstance().finishActivity(OrderDetailActivity.class);
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo",orderNo);
        startActivity(intent);
        ActivityManager2.getInstance().popActivity(this);
    }
}
