/*
 * Shows the breakdown of a trip charge taken from a NoticeUserToPay passed in the launching
 * Intent. onCreate sets the layout, binds the nine text views and calls initScreen. initScreen
 * sets the toolbar, reads the extra and, if it is present, calls showCostDetails. That method
 * writes each figure from the notice's getCon() result into its view. initView and initData are
 * left empty; all setup happens in onCreate.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.utils.StringUtils;

public class CostDetailActivity extends BaseActivity{

    @BindView(R.id.tv_amount)
    TextView tv_amount;//金额
    @BindView(R.id.tv_starting_fare)
    TextView tv_starting_fare;//起步费
    @BindView(R.id.tv_waiting_fee)
    TextView tv_waiting_fee;//等待费
    @BindView(R.id.tv_mileage_fee)
    TextView tv_mileage_fee;//里程费
    @BindView(R.id.tv_vouchers)
    TextView tv_vouchers;	//优惠券
    @BindView(R.id.tv_other)
    TextView tv_other;//其它费用
    @BindView(R.id.tv_note)
    TextView tv_note;//备注
    @BindView(R.id.tv_start_money)
    TextView tv_start_money;//起步里程
    @BindView(R.id.tv_mileage_money)
    TextView tv_mileage_money;//总里程

    private NoticeUserToPay notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);

        ButterKnife.bind(this);
        initScreen();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    protected void initScreen() {
        // The toolbar is set before the extra is checked, so it appears even when no notice was
        // passed.
        setToolbarWithImages("", R.mipmap.back_btn,null);
        notice = (NoticeUserToPay) getIntent().getSerializableExtra("noticeUserToPay");
        // Without the extra the method returns early and every view keeps its layout text.
        if (null == notice)return;
        showCostDetails();
    }

    private void showCostDetails() {
        // Both mileage values are divided by 1000 in floating point before formatting, so 2500
        // becomes 2.5; each call passes 2 as the second argument.
        tv_start_money.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getStartmileage()/1000d, 2) + "");
        tv_mileage_money.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getMileage()/1000d, 2) + "");
        // The money fields are passed unscaled, unlike the two mileage values above.
        tv_amount.setText( ""+ StringUtils.getValueWithLengthSuffix(notice.getCon().getPaymoney(), 2));
        tv_starting_fare.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getStartmoney(), 2)+"");
        tv_waiting_fee.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getWaitmoney(), 2)+"");
        tv_mileage_fee.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getMileagemoney(), 2)+"");
        tv_vouchers.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getDeducmoney(), 2)+"");
        tv_other.setText(StringUtils.getValueWithLengthSuffix(notice.getCon().getOthermoney(), 2)+"");
        // The remark is shown as it is, without the formatting helper.
        tv_note.setText(notice.getCon().getRemark());
    }
}
