/*
 * Lets the user pick a place by name and returns its coordinates to the caller. While the box is
 * empty, up to 10 saved history entries are listed with a clear button. Typed text starts an
 * asynchronous input-tips query limited to the current city code, and its results replace the
 * list. Tapping an entry that has a point returns latitude, longitude and name with result code
 * 102, saves the entry to history if its name is new, and closes the page.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.view.citypicker.db.HistoryLocationDao;

import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {

    @BindView(R.id.back_btn)
    ImageButton back_btn;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.tv_clear)
    TextView tv_clear;

    @BindView(R.id.ll_location_adaptive)
    LinearLayout ll_location_adaptive;


    /**
     * Read from GlobalData when the history first loads; it limits each tips query to that city,
     * and an empty value is sent as an empty string.
     */
    private String cityCode;

    /**
     * History store created in showHistory and used for listing, clearing, duplicate checks and
     * inserts, so showHistory must run before any of those.
     */
    private HistoryLocationDao locationHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // History is shown before the listeners attach, so the first list the user sees is the
        // saved history.
        showHistory();

        setListeners();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    /**
     * 加载搜索历史
     */
    protected void showHistory() {
        locationHistory = new HistoryLocationDao();
        showTipList(locationHistory.getHistoryTips(this,
                10));
        tv_clear.setVisibility(View.VISIBLE);

        cityCode = GlobalData.getInstance().getCityCode();

    }

    /**
     * 设置点击事件的监听器
     */
    protected void setListeners() {
        // The buttons route to this activity's onClick, and the search box routes text changes to
        // afterTextChanged.
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        et_search_content.addTextChangedListener(this);


    }


    @Override
    public void onClick(View v) {
        // The superclass handler runs first. Clear empties the list only if the store reports
        // success; back and right both close the page without setting a result.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_clear:
                if (locationHistory.clearHistory(this)) {
                    ll_location_adaptive.removeAllViews();
                }
                break;

            case R.id.back_btn:
            case R.id.right_btn:
                finishPage();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input is trimmed, so whitespace alone counts as empty and brings back the history
        // instead of a query.
        String newText = s.toString().trim();
        if (!TextUtils.isEmpty(newText)) {
            // Each non-empty change fires a new asynchronous request whose results arrive in
            // onGetInputtips; the clear button is hidden while tips are shown.
            InputtipsQuery inputTextQuery = new InputtipsQuery(newText, TextUtils.isEmpty(cityCode) ? "" : cityCode);
            Inputtips inputTips = new Inputtips(this, inputTextQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn(); // 异步请求输入提示
            tv_clear.setVisibility(View.GONE);
        } else {
            showTipList(locationHistory.getHistoryTips(this,
                    10));
            tv_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        showTipList(tipList);
    }

    /**
     * Rebuilds the list from scratch on every call, so history and tips never mix. Tips without a
     * point are skipped because a selection must return coordinates.
     */
    private void showTipList(List<Tip> tipList) {
        ll_location_adaptive.removeAllViews();
        for (int i = 0; i < tipList.size(); i++) {
            Tip tipMap = tipList.get(i);
            if (tipMap.getPoint() != null) {
                View view = View.inflate(this, R.layout.item_location_adaptive, null);
                TextView tv_location_1 = (TextView) view.findViewById(R.id.tv_location_1);
                TextView tv_location_2 = (TextView) view.findViewById(R.id.tv_location_2);
                tv_location_1.setText(tipMap.getName());
                tv_location_2.setText(tipMap.getDistrict());
                view.setTag(tipMap);
                ll_location_adaptive.addView(view);
                View splitView = new View(this);
                // After each entry comes a 1-pixel full-width divider inset by 10 pixels on each
                // side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = 10;
                params.rightMargin = 10;
                splitView.setBackgroundColor(getResources().getColor(R.color.color_line_default));
                ll_location_adaptive.addView(splitView, params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is read back from the view's tag. Result code 102 carries
                        // latitude, longitude and name, and history is checked by name, so two
                        // places with the same name are stored once.
                        Tip tip = (Tip) v.getTag();
                        Intent intent = new Intent();
                        intent.putExtra("latitude", tip.getPoint().getLatitude());
                        intent.putExtra("longitude", tip.getPoint().getLongitude());
                        intent.putExtra("location", tip.getName());
                        SearchActivity.this.setResult(102, intent);
                        if (!locationHistory.containsHistory(SearchActivity.this, tip.getName())) {
                            locationHistory.insertHistory(SearchActivity.this, tip.getName(), tip.getDistrict(), tip.getPoint().getLatitude() + "", tip.getPoint().getLongitude() + "");
                        }
                        finishPage();

                    }
                });
            }
        }

    }
}
