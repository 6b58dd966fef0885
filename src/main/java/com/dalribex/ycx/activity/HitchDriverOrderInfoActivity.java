/*
 * Shows one carpool order to the driver. It reads an order id and type from the launching intent,
 * requests the order from the server, parses the JSON into an OrderSummary with Gson and fills the
 * bound views. The phone button and the complaint button act only after a successful load sets
 * phoneNumber and orderBean, so before that they do nothing. The back button and the hardware back
 * key both finish every activity tracked by AtyContainer.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.bean.OrderSummary;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.Utils;
import com.dalribex.ycx.view.RoundedImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 拼车订单信息（司机）
 */
public class HitchDriverOrderInfoActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton back_btn;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.headportrait)
    RoundedImageView headportrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ib_phone)
    ImageButton ib_phone;

    @BindView(R.id.tv_order_state)
    TextView tv_order_state;


    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.rb_evaluation)
    RatingBar rb_evaluation;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tip_evaluation)
    TextView tip_evaluation;

    //订单编号
    private int orderId = -1;
    /**
     * Read from the "type" extra. A value of -1 means the extra was absent, and then no request is
     * made.
     */
    private int orderType = -1;
    /**
     * Stays null until a response is parsed, so a complaint cannot be opened before the order is
     * shown.
     */
    private OrderSummary orderBean;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in the content view.
        setContentView(R.layout.activity_hitch_driver_order_info);
        ButterKnife.bind(this);
        initScreen();
        initListeners();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    protected void initScreen() {
        setToolbarWithText("订单详情", R.mipmap.back_btn,"投诉");

        // A missing extra leaves -1, and loadOrderInfo then returns at once, so the screen keeps
        // its empty layout.
        orderId = getIntent().getIntExtra("orderId", -1);
        orderType = getIntent().getIntExtra("type", -1);

        loadOrderInfo();

    }

    protected void initListeners() {
        // Each button uses this activity as its listener, and onClick tells them apart by view id.
        right_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        ib_phone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_phone:
                if(!TextUtils.isEmpty(phoneNumber)) {
                    Utils.callPhone(context,phoneNumber);
                }
                break;
            case R.id.back_btn:
                // Clears the whole tracked activity stack first, then closes this page with its
                // exit handling.
                AtyContainer.getInstance().finishAllActivity();
                finishPage();
                break;
            //投诉
            case R.id.right_btn:
                if(orderId!=-1 && orderBean != null){
                    // The value sent as coverId is the order's rating. The orderType extra is
                    // always 1, whatever type this screen was opened with.
                    int coverId = orderBean.getRating();
                    Intent intent =new Intent(context, ComplaintsActivity.class).putExtra("coverId",coverId).putExtra("orderType",1).putExtra("orderId",orderId);
                    startActivity(intent);
                    animatePageEnter();
                }
                break;
        }
    }

    //加载订单详情
    private void loadOrderInfo() {
        // Both ids must have come from the intent. Otherwise no progress dialog is shown and
        // nothing is requested.
        if (orderId == -1 || orderType == -1) return;
        showProgress("加载中...");
        // The callback splits the work: onResponse parses and displays the order, onResult closes
        // the progress dialog, and onError shows the error text as a toast.
        ServerApi2.getOrderInfo(orderId, orderType, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object data) {
                ResultData rd = (ResultData) data;
                parseResult(rd);
            }

            public void parseResult(ResultData result) {
                JSONObject resultObject = result.getResultJsonObject();
                // The JSON object is turned back into text so that Gson can map it onto
                // OrderSummary. The result is stored in the field before it is displayed.
                orderBean = new Gson().fromJson(resultObject.toString(), new TypeToken<OrderSummary>() {
                }.getType());
                showOrderInfo(orderBean);
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }

            @Override
            public void onError(Call call, String error) {
                super.onError(call, error);
                Utils.showToast(context, error);
            }
        });
    }

    private void showOrderInfo(OrderSummary ods) {

        // The number dialled by the phone button is whatever getOrderNo returns. The button stays
        // inert while that value is null or empty.
        this.phoneNumber = ods.getOrderNo();

        Glide.with(this).load(ods.getCreateTime()).error(R.mipmap.icon_default).into(headportrait);
        tv_name.setText(ods.getEndLocation());
        tv_car_style.setText(ods.getStartLocation());
        // Formatted with %s, so the value is shown as it is, for example "顺风车出行12次" for a value of
        // 12.
        tv_score.setText(String.format(Locale.CHINA, "顺风车出行%s次", ods.getPayTime()));
        String state = String.format(Locale.CHINA, "订单状态：%s", ods.getPayStatusText());
        String commentStatusText = String.format(Locale.CHINA, "客户评价：%s", ods.getCommentStatusText());
        // The prefix "订单状态：" is 5 characters long, so colouring from index 5 to the end paints
        // only the status value. For example, in "订单状态：已完成" (length 8) characters 5 to 8 turn
        // orange.
        tv_order_state.setText(StringUtils.getSpannableString(context, state, 5, state.length(), R.color.color_txt_orange));
        // Uses the same 5-character offset, because "客户评价：" is also 5 characters long.
        tip_evaluation.setText( StringUtils.getSpannableString(context,commentStatusText,5,commentStatusText.length(),R.color.color_txt_orange));
        // Always shows two decimals, for example 12.5 becomes "12.50".
        tv_amount.setText(String.format(Locale.CHINA, "%.2f", ods.getTotalFee()));
        float score = ods.getScore();
        String comment = ods.getComment() ;
        rb_evaluation.setRating(score);
        et_content.setText(comment);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key also finishes every tracked activity. Because the case does not
                // return, super still handles the key with its default back behaviour.
                AtyContainer.getInstance().finishAllActivity();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
