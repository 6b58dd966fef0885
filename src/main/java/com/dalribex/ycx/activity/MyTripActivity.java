/*
 * Shows a three-tab trip screen. initView binds the views, reads an optional starting tab and
 * cancel notice from the intent extras, builds the three fragments and a TabPagerAdapter, and then
 * links the TabLayout to the ViewPager. The fragment list and tabTitles are passed to the adapter
 * side by side, so their orders must match.
 */
package com.dalribex.ycx.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.TabPagerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.fragment.DiscountHistoryFragment;
import com.dalribex.ycx.fragment.DiscountVehicleFragment;
import com.dalribex.ycx.fragment.MyTripFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTripActivity extends BaseActivity {

    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;

    @BindView(R.id.order_viewpager)
    ViewPager order_viewpager;
    private List<Fragment> fragments;
    private String[] tabTitles = {"我的行程", "优惠用车", "优惠历史"};
    private int position = 0;
    private String cancelRemind = "";

    @Override
    protected void initView() {
        setContentView(R.layout.act_my_trip);
        ButterKnife.bind(this);
        initToolbar("行程");
        // If the intent has no extras, getExtras() returns null and the exception is caught,
        // leaving position 0 and cancelRemind empty.
        try {
            position = getIntent().getExtras().getInt("position", 0);
            cancelRemind = getIntent().getExtras().getString("cancelRemind", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragments = new ArrayList<>();
        fragments.add(new MyTripFragment());
        fragments.add(new DiscountVehicleFragment(cancelRemind));
        fragments.add(new DiscountHistoryFragment());
        order_viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        order_viewpager.setCurrentItem(position);
        // A limit of 2 keeps all three pages alive from any position.
        order_viewpager.setOffscreenPageLimit(2);
        sliding_tabs.setupWithViewPager(order_viewpager);
    }

    @Override
    protected void initData() {

    }
}
