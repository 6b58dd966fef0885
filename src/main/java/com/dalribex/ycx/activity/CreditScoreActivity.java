/*
 * Shows the user's credit score on an animated dial and loads two lines of explanatory text from
 * the server. initView sets the layout, binds the views and styles the toolbar. initData reads the
 * score from the Intent, starts the dial animation and sends the hint request. Because initData
 * uses the bound dial, it relies on initView having run first.
 */
package com.dalribex.ycx.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.ZhiMaHintText;
import com.dalribex.ycx.view.DashboardView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class CreditScoreActivity extends BaseActivity {

    /**
     * 刻度盘
     **/
    @BindView(R.id.dash_board_view)
    DashboardView mDashboardView;
    /**
     * 提示文字
     **/
    @BindView(R.id.act_credit_score_text_hint1)
    TextView mTextHint1;
    @BindView(R.id.act_credit_score_text_hint2)
    TextView mTextHint2;

    /**
     * Holds the score taken from the Intent; 0 until initData reads it.
     */
    private int creditScore = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_credit_score);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.credit_score_title));
        setToolbarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // The default 0 applies only when the Intent has extras but no "creditScore" key.
        creditScore = getIntent().getExtras().getInt("creditScore", 0);
        mDashboardView.setCreditValueWithAnim(creditScore);
        // The hint request runs after the animation starts, so the dial does not wait for the
        // network.
        loadZhimaHint();
    }

    private void loadZhimaHint() {
        // The request carries the user id and token held in ServerApi.
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_ZHI_MA_HINT_URL, request, new JsonCallback<ZhiMaHintText>(ZhiMaHintText.class) {
            @Override
            public void onErrors(String errorCode, String msg) {
                // On error only a toast is shown, so both hint views keep their layout text.
                ToastUtils.show(CreditScoreActivity.this, msg);
            }

            @Override
            public void onSuccess(ZhiMaHintText data, Call call, Response response) {
                // The two hints are set straight from the response: the cooperation text on the
                // first line, the introduction on the second.
                mTextHint1.setText(data.getCooperationIntroduce());
                mTextHint2.setText(data.getIntroduce());
            }
        });
    }
}
