/*
 * Loads one service order's details by id, fills the detail views, and lets the user rate the
 * order from a popup at the bottom of the screen. initData reads the id and the optional
 * openWindow flag from the intent extras, then loadDetail requests the order. Its success callback
 * stores the order number and opens the rating popup when the flag is set and the number is not
 * empty. The popup records the chosen stars in the rating field, and commit sends that value with
 * the stored order number through submitEvaluation. Pull-to-refresh runs loadDetail again.
 */
package com.dalribex.ycx.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.HelpPersonInfoRequest;
import com.dalribex.ycx.net.request.UserToAngelEvaluateRequest;
import com.dalribex.ycx.net.result.HelpPersonInfoBean;
import com.dalribex.ycx.net.result.UserToAngelEvaluateBean;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户 帮助天使的 服务历史 详情
 */

public class UserServiceHistoryDetailActivity extends BaseActivity {
    @BindView(R.id.act_angel_service_name)
    TextView mTextServiceName;

    @BindView(R.id.act_angel_service_order)
    TextView mTextServiceOrder;

    @BindView(R.id.act_angel_reward_num)
    TextView mTextRewardNum;

    @BindView(R.id.act_angel_service_time)
    TextView mTextServiceTime;

    @BindView(R.id.act_angel_angel_name)
    TextView mTextAngelName;

    @BindView(R.id.act_angel_service_status)
    TextView mTextServiceStatus;

    @BindView(R.id.act_help_person_image)
    ImageView mImageServiceImage;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;

    /**
     * Order id taken from the intent; it is 0 when the extra is missing.
     */
    private int orderId;
    /**
     * Set only by a successful loadDetail; the popup is shown and the evaluation is sent with this
     * value.
     */
    private String orderNo;
    private PopupWindow popupWindow;
    /**
     * Last star value chosen in the popup. It is reset to -1 each time the popup is built, so
     * commit is refused until the user picks a star.
     */
    private float rating;
    /**
     * Stays false when the caller passes no openWindow extra.
     */
    private boolean openWindowFlag  = false;

    @Override
    protected void initView() {
        setContentView(R.layout.act_help_person_info);

        initToolbar(getResources().getString(R.string.service_details));
        ButterKnife.bind(this);

        mSrl.setColorSchemeColors(
                getResources().getColor(R.color.master_color),
                getResources().getColor(R.color.color_yellow),
                getResources().getColor(R.color.text_map_point_exist_color),
                getResources().getColor(R.color.limit_red));

        // A pull runs loadDetail again, and both of its callbacks call setRefreshing(false) to
        // stop the spinner.
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
    }

    @Override
    protected void initData() {
        // The list screen puts id into its bundle; 0 is used if the key is missing.
        orderId = getIntent().getExtras().getInt("id", 0);
        try {
            // Bundle.getBoolean returns false for a missing key, so entries opened without
            // openWindow leave the flag false.
            openWindowFlag = getIntent().getExtras().getBoolean("openWindow");
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadDetail();
    }

    /**
     * 显示评论框
     */
    private void showRatingPopup(View view) {
        View layout = null;
        if (popupWindow == null) {
            layout = LayoutInflater.from(this).inflate(R.layout.reward_wish_dialog, null);
        }
        RelativeLayout rlDismiss = (RelativeLayout) layout.findViewById(R.id.rl_dismiss);
        final RatingBar ratingBar = (RatingBar) layout.findViewById(R.id.rb_app);
        TextView tvCommit = (TextView) layout.findViewById(R.id.tv_commit);
        final TextView ratingText = (TextView) layout.findViewById(R.id.tv_app);
        // Reset so that a value from an earlier popup cannot be submitted.
        rating = -1;
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Qualified with the class name because the listener's own rating parameter
                // shadows the field.
                UserServiceHistoryDetailActivity.this.rating = rating;
                showRatingText(rating, ratingText);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive rating is sent. The popup closes right away, without waiting for
                // the server's reply.
                if (rating > 0) {
                    submitEvaluation(orderNo);
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showToast(UserServiceHistoryDetailActivity.this, "请先进行评价");
                }
            }
        });
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Full width and content height. Outside touches do not close it; the dismiss area and a
        // valid commit do.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.anim.in_bottom);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //解决显示框的时候后面的背景也是亮色的
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                setWindowAlpha(1f);
            }
        });
        //使背景变灰
        setWindowAlpha(0.5f);
    }

    /**
     * 设置页面透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, e.g. 0.5 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 提交评论
     */
    private void submitEvaluation(String orderNumber) {
        // The float rating is sent as text with ".0" removed, e.g. 4.0 becomes "4" while 3.5 stays
        // "3.5".
        UserToAngelEvaluateRequest request = new UserToAngelEvaluateRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderNumber, String.valueOf(rating).replace(".0", ""));
        netManager.getData(ServerApi.Api.USER_TO_ANGEL_EVALUATION_URL, request, new JsonCallback<UserToAngelEvaluateBean>(UserToAngelEvaluateBean.class) {
            @Override
            public void onSuccess(UserToAngelEvaluateBean result, Call call, Response response) {
                // Only a toast is shown on success; the detail views are not reloaded.
                ToastUtils.showToast(UserServiceHistoryDetailActivity.this, "评价成功");
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.showToast(UserServiceHistoryDetailActivity.this, errorMessage);
            }
        });
    }

    /**
     * 根据评分，设置评分语
     */
    private void showRatingText(float rating, TextView textView) {
        // Only the whole values 0 to 5 are matched; any other value, such as 2.5, leaves the text
        // as it was.
        if (rating == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else if (rating == 1) {
            textView.setText(getResources().getString(R.string.start1));
            textView.setVisibility(View.VISIBLE);
        } else if (rating == 2) {
            textView.setText(getResources().getString(R.string.start2));
            textView.setVisibility(View.VISIBLE);
        } else if (rating == 3) {
            textView.setText(getResources().getString(R.string.start3));
            textView.setVisibility(View.VISIBLE);
        } else if (rating == 4) {
            textView.setText(getResources().getString(R.string.start4));
            textView.setVisibility(View.VISIBLE);
        } else if (rating == 5) {
            textView.setText(getResources().getString(R.string.start5));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        // The loading dialog shown here is dismissed in both callbacks.
        LoadingDialog.getInstance().show(this);
        HelpPersonInfoRequest request = new HelpPersonInfoRequest(ServerApi.USER_ID, ServerApi.TOKEN, orderId);
        netManager.getData(ServerApi.Api.GET_HELP_PERSON_INFO_URL, request, new JsonCallback<HelpPersonInfoBean>(HelpPersonInfoBean.class) {
            @Override
            public void onSuccess(HelpPersonInfoBean result, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UserServiceHistoryDetailActivity.this);
                //加载图片
                Glide.with(UserServiceHistoryDetailActivity.this).load(result.getServicePic()).placeholder(R.mipmap.bg_title_image).into(mImageServiceImage);
                mTextServiceName.setText(result.getWishType());
                mTextServiceOrder.setText(result.getServiceOrderNo());
                // Saved for the rating popup and for submitEvaluation.
                orderNo = result.getServiceOrderNo();
                mTextRewardNum.setText(result.getPayWishCount());
                mTextServiceTime.setText(result.getWishTime());
                mTextAngelName.setText(result.getWishName());
                mTextServiceStatus.setText(result.getWishStatus());
                // CommonUtils colours the status text based on result.getStatus().
                CommonUtils.setTextHighColor(UserServiceHistoryDetailActivity.this, mTextServiceStatus, result.getStatus());
                mSrl.setRefreshing(false);
                // openWindowFlag is not cleared here, so each later successful refresh checks it
                // again.
                if (openWindowFlag && !TextUtils.isEmpty(orderNo)) {
                    showRatingPopup(mTextServiceStatus);
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                LoadingDialog.getInstance().dismiss(UserServiceHistoryDetailActivity.this);
                ToastUtils.showToast(UserServiceHistoryDetailActivity.this, errorMessage);
                mSrl.setRefreshing(false);
            }
        });

    }

}
