/*
 * Shows the charging fee rules for one charging station in a vertical list. initView sets the
 * layout and binds the list, and initData attaches a ChargeRuleAdapter. If the intent has extras,
 * initData then requests the rules for the station code they carry. A successful response is
 * handed straight to the adapter; errors are logged and shown as a toast.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.ChargeRuleAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ChargeStationChargeRuleRequest;
import com.dalribex.ycx.net.result.ChargeRuleBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 充电费用规则说明
 */
public class ChargeRuleActivity extends BaseActivity {
    @BindView(R.id.rvList)
    RecyclerView mRvList;

    private ChargeRuleAdapter adapter;
    private String chargeStationCode;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_charge_rule);
        ButterKnife.bind(this);
        initToolbar("");
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRvList.setLayoutManager(manager);
        adapter = new ChargeRuleAdapter(this);
        mRvList.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The code defaults to "" when the key is absent; no request is made at all when the
            // intent has no extras.
            chargeStationCode  = bundle.getString("chargeStationCode","");
            loadChargeRules();
        }
    }

    private void loadChargeRules() {
        // The adapter is already attached by this point, so the response can fill it directly.
        ChargeStationChargeRuleRequest request = new ChargeStationChargeRuleRequest(chargeStationCode);
        netManager.getData(ServerApi.Api.GET_CHARGE_FEE_DETAIL, request, new JsonCallback<ChargeRuleBean>(ChargeRuleBean.class) {
            @Override
            public void onSuccess(ChargeRuleBean chargeRuleBean, Call call, Response response) {
                handleChargeRules(chargeRuleBean, call, response);
            }

            private void handleChargeRules(ChargeRuleBean chargeRuleBeans, Call call, Response response) {
                // A null response leaves the list empty, because the adapter then never gets data.
                if (chargeRuleBeans != null) {
                    adapter.setData(chargeRuleBeans.getData());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                LogUtils.error("=getChargeStationList==erro===" + msg);
                ToastUtils.show(ChargeRuleActivity.this, msg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list field is bound again after super.onCreate and assigned from the current content
        // view.
        ButterKnife.bind(this);
    }

}
