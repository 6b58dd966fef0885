/*
 * Shows a message centre with two swipeable pages, system messages and then activity messages,
 * whose tabs are tied to a ViewPager. initView builds the pages, wires the tabs and registers the
 * activity with the default EventBus. onDestroy unregisters it, so events reach finisPageEvent
 * only between those two points. A "gohome" event whose payload is "1" closes the screen.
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
import com.dalribex.ycx.fragment.ActionMsgFragment;
import com.dalribex.ycx.fragment.SystemMsgFragment;
import com.dalribex.ycx.net.result.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMessageActivity extends BaseActivity {

    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.order_viewpager)
    ViewPager mViewPager;
    /**
     * Titles are matched to fragments by index, so their order must follow the order in which the
     * fragments are added below.
     */
    private String[] titles = new String[]{"系统消息", "活动消息"};
    private List<Fragment> fragments;

    @Override
    protected void initView() {
        setContentView(R.layout.common_view_pager_layout);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.message_center));
        EventBus.getDefault().register(this);

        fragments = new ArrayList<>();
        fragments.add(SystemMsgFragment.newInstance());
        fragments.add(ActionMsgFragment.newInstance());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mViewPager.setCurrentItem(0);// 初始为第一页
        // The TabLayout builds its tabs from the pager's adapter, so the adapter must be set
        // before this call.
        sliding_tabs.setupWithViewPager(mViewPager);

        // currentPosition starts at page 0 and then follows each page the user selects.
        currentPosition = mViewPager.getCurrentItem();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }
    private int currentPosition;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, where calling finish() is allowed. The payload is
     * cast to String, so a "gohome" event must carry a String, and a null payload would throw at
     * equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finisPageEvent(MessageEvent event) {
        switch (event.getTag()) {
            case "gohome":
                String flag = (String) event.getT();
                if (flag.equals("1")) {
                    finish();
                }
                break;
        }
    }
}
