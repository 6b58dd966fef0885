/*
 * Lists the discount offers passed in through the intent and returns the one the user taps.
 * initView sets the layout and binds the list; initData then reads the "list" extra and shows it
 * through DiscountAdapter. A tap sends the chosen bean and its position back under result code 1
 * and closes the screen.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.DiscountAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.result.LongOrderDetailBean.ListChangeDiscountBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 优惠活动
 */
public class UsableDiscountActivity extends BaseActivity {

    private DiscountAdapter adapter;

    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * This empty list is replaced by the intent's list in initData.
     */
    private List<ListChangeDiscountBean> discountList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.common_list_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initToolbar("优惠活动");

        // The intent must carry extras whose "list" entry is a Serializable List of
        // ListChangeDiscountBean, because the cast is unchecked.
        discountList = (List<ListChangeDiscountBean>) getIntent().getExtras().getSerializable("list");

        // The adapter and the click handler share discountList, so a row's position indexes the
        // same list.
        adapter = new DiscountAdapter(this, discountList, true);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListChangeDiscountBean bean =  discountList.get(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the chosen offer under "bean" and its index under "position".
                bundle.putSerializable("bean", bean);
                bundle.putInt("position", position);
                intent.putExtras(bundle);

                // The result code is 1, not RESULT_OK, so the caller must check for 1.
                setResult(1, intent);
                finish();
            }
        });

    }
}
