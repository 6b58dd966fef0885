/*
 * Lets the user type a recharge amount or pick a recharge offer, then opens RechargePayActivity
 * with the chosen amount. initView binds the views, wires the button and text watcher, restricts
 * the amount input and asks the server for a discount notice. initData sets up a two-column offer
 * grid and loads the offers. Every text change sends a new notice request for the current amount
 * and writes it to the shared money field, which onClick also overwrites before it validates. An
 * offer is passed on with its own price and id, and a typed amount with the amount alone.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.RechargePrivilegeAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.DiscountNoticeRequest;
import com.dalribex.ycx.net.request.RechargePrivilegeRequest;
import com.dalribex.ycx.net.result.DiscountNoticeBean;
import com.dalribex.ycx.net.result.RechargePrivilegeBean;
import com.dalribex.ycx.view.SpacingItemDecoration;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeMoneyActivity extends BaseActivity {

    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.recharge_next)
    Button rechargeNext;
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Holds the offers from the last non-empty server reply. It is null until then, and item
     * clicks are ignored while it is null.
     */
    private List<RechargePrivilegeBean.DataBean> privilegeList;
    private RechargePrivilegeAdapter rechargeAdapter;
    private String money;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recharge_money);
        // Binding must come before initListeners and initMoneyInput, which use the bound fields;
        // those fields are null until this runs.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.recharge));
        initListeners();
        initMoneyInput();
        loadDiscountNotice();
    }

    private void initMoneyInput() {
        etInputMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //以点开头时补0，小数最多两位
        etInputMoney.setFilters(new InputFilter[]{
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        // A dot typed into an empty field is turned into "0.", so the text never
                        // starts with a bare dot.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // Once the text holds a dot followed by two characters, the insertion is
                        // replaced by nothing. For example, "12.34" gives index 2 and ".34" of
                        // length 3. Returning null keeps the typed input unchanged.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    private void initListeners() {
        rechargeNext.setOnClickListener(this);
        //开始设置按钮不可点击
        rechargeNext.setClickable(false);
        // The btn_background resource marks the disabled state until text is entered, and then
        // master_color replaces it.
        rechargeNext.setBackgroundResource(R.color.btn_background);
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && s != null) {
                    // A leading zero not followed by a dot is refused: "05" or "00" clears the
                    // field, while "0.5" passes.
                    if (s.length() >= 2 && String.valueOf(s.charAt(0)).equals("0") && !String.valueOf(s.charAt(1)).equals(".")) {
                        ToastUtils.showToast(RechargeMoneyActivity.this, "金额不能以00开头,请输入正确金额");
                        // Clearing the text runs afterTextChanged again with empty text. That call
                        // takes the else branch and reloads the notice for an empty amount.
                        etInputMoney.setText("");
                    } else if (String.valueOf(s).equals("0.00")) {
                        etInputMoney.setText("");
                        ToastUtils.showToast(RechargeMoneyActivity.this, "金额不能小于0.01");
                    } else if (s.length() > 10) {
                        etInputMoney.setText("");
                        ToastUtils.showToast(RechargeMoneyActivity.this, "超过充值上限,请修改金额后重试");
                    }
                    rechargeNext.setClickable(true);
                    rechargeNext.setBackgroundResource(R.color.master_color);
                    loadDiscountNotice();
                } else {
                    loadDiscountNotice();
                }
            }
        });
    }

    private void loadDiscountNotice() {
        // Also overwrites the shared money field with the trimmed current text, which is empty
        // when called from initView on a fresh screen.
        money = etInputMoney.getText().toString().trim();
        DiscountNoticeRequest request = new DiscountNoticeRequest(ServerApi.USER_ID, ServerApi.TOKEN, money);
        netManager.getData(ServerApi.Api.GET_DISCOUNT_FOR_RECHARGE, request, new JsonCallback<DiscountNoticeBean>(DiscountNoticeBean.class) {
            @Override
            public void onSuccess(DiscountNoticeBean result, Call call, Response response) {
                if (result != null) {
                    // A reply without a tip leaves the previous notice text on screen.
                    if (null != result.getTishi())
                        tv_notice.setText(result.getTishi());
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                // Server errors for the notice are only shown as a toast, and tv_notice keeps its
                // old text.
                ToastUtils.showToast(RechargeMoneyActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected void initData() {
        /**
         * 布局管理器，两列纵向排列，
         */
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        //item 分割线
        int divideHeight = getResources().getDimensionPixelSize(R.dimen.d16);
        // Spacing between grid items is the d16 dimension converted to pixels.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(divideHeight);
        mRvList.addItemDecoration(spacingItemDecoration);
        //适配器
        rechargeAdapter = new RechargePrivilegeAdapter() {
            @Override
            public void onItemClick(int position) {
                // Position indexes the same list that loadPrivileges handed to the adapter, so
                // clicks only act once that list has been stored.
                if (privilegeList != null) {
                    Bundle bundle = new Bundle();
                    // The offer's own real-pay amount is sent rather than the typed amount, and
                    // the tag and event id mark the payment as an offer.
                    bundle.putString("money", privilegeList.get(position).getEventRealpay());
                    bundle.putString("tag", "PrivilegeFragment");
                    bundle.putString("eventId", privilegeList.get(position).getId() + "");
                    openPageWithExtras(RechargePayActivity.class, bundle);
                }
            }
        };
        mRvList.setAdapter(rechargeAdapter);
        loadPrivileges();
    }


    private void loadPrivileges() {
        RechargePrivilegeRequest request = new RechargePrivilegeRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_RECHARGE_EVENTS_LIST, request, new JsonCallback<RechargePrivilegeBean>(RechargePrivilegeBean.class) {
            @Override
            public void onSuccess(RechargePrivilegeBean result, Call call, Response response) {
                // A null result, null data or an empty list all hide both the hint and the grid.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    privilegeList = result.getData();
                    rechargeAdapter.setPrivileges(privilegeList);
                } else {
                    mTvHint.setVisibility(View.GONE);
                    mRvList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                // After the base callback's own handling, only the hint is hidden, and the grid
                // stays visible with no items.
                super.onErrors(errorCode, errorMessage);
                mTvHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, and then the id switch below handles the recharge
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.recharge_next:
                money = etInputMoney.getText().toString().trim();
                // "0" and "0.0" are rejected here, while "0.00" is already cleared by the text
                // watcher before a click can happen.
                if (money.equals("0") || money.equals("0.0")) {
                    ToastUtils.showToast(this, "充值金额不能为0");
                } else if (money == null || TextUtils.isEmpty(money)) {
                    ToastUtils.showToast(this, "充值金额不能为空");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("money", money);
                    // Unlike an offer click, no eventId is passed, and the tag names this screen
                    // as the source of the amount.
                    bundle.putString("tag", "RechargeMoneyActivity");
                    openPageWithExtras(RechargePayActivity.class, bundle);
                }

                break;
            default:
                break;

        }
    }
}
