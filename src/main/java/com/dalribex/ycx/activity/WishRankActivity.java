/*
 * Shows three ranking pages in a view pager with a tab strip above it. initView sets the layout,
 * binds the pager and the tabs, and sets the toolbar title. initData then builds the page
 * fragments and links the pager and tabs together, so it needs the views that initView bound.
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
import com.dalribex.ycx.fragment.LastWeekRankFragment;
import com.dalribex.ycx.fragment.MonthRankFragment;
import com.dalribex.ycx.fragment.TotalRankFragment;

import java.util.ArrayList;
import java.util.List;

public class WishRankActivity extends BaseActivity {
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.order_viewpager)
    ViewPager order_viewpager;

    private List<Fragment> fragments;
    /**
     * Tab titles, matched to the fragments list by position: index 0 goes with
     * LastWeekRankFragment, 1 with MonthRankFragment and 2 with TotalRankFragment.
     */
    private String[] titles = {"上周排行", "上月排行", "总排行"};

    @Override
    protected void initView() {
        setContentView(R.layout.common_view_pager_layout);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.wish_rank_title));
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        fragments.add(new LastWeekRankFragment());
        fragments.add(new MonthRankFragment());
        fragments.add(new TotalRankFragment());
        // The adapter gets the fragments and the titles as parallel lists, so their order and
        // length must stay in step.
        order_viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        order_viewpager.setCurrentItem(0);
        // Linking after the adapter is set lets the tabs be built from the pager's pages, one tab
        // per fragment.
        sliding_tabs.setupWithViewPager(order_viewpager);

    }
}
