/*
 * Shows car selection as tabbed pages: it reads type, city, branch and delivery details from the
 * launching intent, builds fragments from them and places them in a ViewPager joined to a
 * TabLayout. initView fills the fragment list that initData hands to the adapter, so it must run
 * first. Type 2 gets a branch page before the car-type page; any other type gets only the car-type
 * page, and the tab strip is hidden.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.TabPagerAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.fragment.SelectCarFragment;
import com.dalribex.ycx.fragment.SelectCarTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends BaseActivity {
    @BindView(R.id.sliding_tabs) TabLayout sliding_tabs;
    @BindView(R.id.order_viewpager) ViewPager order_viewpager;
    private String[] tabTitles = new String[]{"网点选车", "车型选车"};
    private List<Fragment> fragments;
    private String cityId, branchId, sendCarAddress;
    private int isSendCar;
    /**
     * The default of 1 is overwritten by initFragments from the intent, which falls back to 1 too.
     */
    private int type = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.act_select_car);
        ButterKnife.bind(this);
        initFragments();
        initToolbar("选车");
    }

    private void initFragments() {
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a bundle.
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type", 1);
        cityId = extras.getString("cityId", "");
        branchId = extras.getString("branchId", "");
        isSendCar = extras.getInt("isSendCar", 0);
        sendCarAddress = extras.getString("sendCarAddress", "");
        // Both fragments get the same five values, so a branch page and a car-type page see the
        // same city and delivery choice.
        fragments = new ArrayList<>();
        // The branch tab is only offered for type 2
        if (type == 2)
            fragments.add(new SelectCarFragment(type, branchId, isSendCar, sendCarAddress, cityId));
        fragments.add(new SelectCarTypeFragment(type, branchId, isSendCar, sendCarAddress, cityId));
    }

    @Override
    protected void initData() {
        order_viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments,tabTitles));
        // Page 0 is the branch page for type 2 and the car-type page otherwise.
        order_viewpager.setCurrentItem(0);
        sliding_tabs.setupWithViewPager(order_viewpager);
        // With one page a tab strip offers no choice, so it is removed from the layout.
        if (type != 2)
            sliding_tabs.setVisibility(View.GONE);
    }
}
