/*
 * Shows a two-tab order screen: tapping the all-orders or pending label swaps the matching
 * fragment into the navigate_order container and recolors both labels, while the toolbar's right
 * button opens InvoiceNewActivity. onCreate inflates the layout and binds the views before
 * initTitle and setListeners, since both use the bound fields; initTitle also shows the all-orders
 * tab first. Each tab looks up its fragment by tag before creating one, so switching back reuses
 * an instance the FragmentManager still holds.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.fragment.AllOrderFragment;
import com.dalribex.ycx.fragment.PendingFragment;

public class MyJourneyActivity extends BaseActivity {

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.tv_all_order)
    TextView tv_all_order;
    @BindView(R.id.tv_pending)
    TextView tv_pending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_journey);
        ButterKnife.bind(this);
        initTitle();
        setListeners();

    }

    private void setListeners() {
        // The activity itself is the click listener for all three views, so their clicks reach
        // onClick below.
        right_btn.setOnClickListener(this);
        tv_all_order.setOnClickListener(this);
        tv_pending.setOnClickListener(this);

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化Toolbar
     */
    private void initTitle() {
        setToolbarWithText("我的行程", R.mipmap.back_btn, "申请发票");
        right_btn.setTextColor(getResources().getColor(R.color.color_txt_6));
        showAllOrder();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not listed here fall to default and do
        // nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_all_order:
                showAllOrder();
                break;
            case R.id.tv_pending:
                showPending();
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, InvoiceNewActivity.class));
                animatePageEnter();
                break;
            default:
                break;
        }
    }

    private void showAllOrder() {
        updateTabColors(0);
        String tag = "all_order";
        Fragment fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Switching back from pending finds the AllOrderFragment already registered under
        // "all_order" and reuses it instead of creating another.
        fragment = fragmentManager.findFragmentByTag(tag);
        if (null == fragment) {
            fragment = new AllOrderFragment();
        }
        replaceFragment(fragmentManager, fragment, tag);
    }

    private void showPending() {
        updateTabColors(1);
        String tag = "pending_order";
        Fragment fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Same tag lookup as showAllOrder, keyed by "pending_order", so at most one
        // PendingFragment is created while the tagged one can be found.
        fragment = fragmentManager.findFragmentByTag(tag);
        if (null == fragment) {
            fragment = new PendingFragment();
        }
        replaceFragment(fragmentManager, fragment, tag);
    }

    /**
     * 替换内容
     */
    private void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        FragmentTransaction fragmentTrancation = fragmentManager.beginTransaction();
        fragmentTrancation.replace(R.id.navigate_order, fragment, tag);
        // Each swap is recorded on the back stack under its tag, including the first one made from
        // initTitle.
        fragmentTrancation.addToBackStack(tag);
        fragmentTrancation.commit();
    }

    /**
     * Resets both labels to color_txt_9, then highlights position 0 (all orders) or 1 (pending)
     * with color_button_default; any other value leaves both in color_txt_9.
     */
    private void updateTabColors(int position) {
        tv_all_order.setTextColor(getResources().getColor(R.color.color_txt_9));
        tv_pending.setTextColor(getResources().getColor(R.color.color_txt_9));
        switch (position) {
            case 0:
                tv_all_order.setTextColor(getResources().getColor(R.color.color_button_default));
                tv_pending.setTextColor(getResources().getColor(R.color.color_txt_9));
                break;
            case 1:
                tv_all_order.setTextColor(getResources().getColor(R.color.color_txt_9));
                tv_pending.setTextColor(getResources().getColor(R.color.color_button_default));
                break;

        }
    }

}
