package com.dalribex.ycx.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.TabPagerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.fragment.LongOrderFinishedFragment;
import com.dalribex.ycx.fragment.LongOrderRentingFragment;
import com.dalribex.ycx.fragment.OrderFinishedFragment;
import com.dalribex.ycx.fragment.OrderRentingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：tag 为 hour 时是租车订单，为 long 时是大小客车订单，各分进行中和已完成两页
 */
public class LongOrderListActivity extends BaseActivity {

    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.order_viewpager)
    ViewPager mViewPager;

    private String[] titles = new String[]{"进行中", "已完成"};

    @Override
    protected void initView() {
        setContentView(R.layout.common_view_pager_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        boolean isLong = "long".equals(getIntent().getStringExtra("tag"));
        initToolbar(isLong ? "大小客车订单" : "我的订单");
        if (!isLong) {
            setRightText("开发票");
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(isLong ? LongOrderRentingFragment.newInstance() : OrderRentingFragment.newInstance());
        fragments.add(isLong ? LongOrderFinishedFragment.newInstance() : OrderFinishedFragment.newInstance());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        sliding_tabs.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            openPage(InvoiceListActivity.class);
        }
    }
}
