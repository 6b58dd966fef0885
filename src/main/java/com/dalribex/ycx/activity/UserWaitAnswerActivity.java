/*
 * Shows the user one service order with an angel and moves it through its status-driven steps. The
 * page loads the order detail from the server using the service order number passed in the intent,
 * then renders the profile, rating, hint and energy count. After that it sets which of three
 * actions the main button and the cancel text lead to: submitting an energy count, confirming the
 * service and then rating it, or cancelling. Reloads come from the swipe gesture, the
 * "refresh_wait_answer" broadcast and the "WISHSERVICE_MSG" EventBus event. All actions share
 * mAngelOrderNo and mWishPaid, which each successful load rewrites.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.ConfirmWishRequest;
import com.dalribex.ycx.net.request.RewardWishRequest;
import com.dalribex.ycx.net.request.UserServiceOrderRequest;
import com.dalribex.ycx.net.request.UserServiceRequest;
import com.dalribex.ycx.net.request.UserToAngelEvaluateRequest;
import com.dalribex.ycx.net.result.JpushBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UserAngelDetailBean;
import com.dalribex.ycx.net.result.UserToAngelEvaluateBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户等待确认
 */

public class UserWaitAnswerActivity extends BaseActivity {


    /**
     * These view fields are filled in by the generated ViewBinder during ButterKnife.bind and are
     * used by the listeners and load callbacks below.
     */
    @BindView(R.id.iv_my_portrait)
    SimpleDraweeView mHeadView;
    @BindView(R.id.act_user_wait_answer_text_name)
    TextView mTextName;
    @BindView(R.id.act_user_wait_answer_text_phone)
    TextView mTextPhone;
    @BindView(R.id.act_user_wait_answer_text_service_num)
    TextView mTextServiceNum;
    @BindView(R.id.act_user_wait_answer_text_time)
    TextView mTextTime;
    @BindView(R.id.act_user_wait_answer_text_btn_answer)
    Button mTextBtnAnswer;
    @BindView(R.id.rb_car)
    RatingBar mRatingBar;
    @BindView(R.id.act_user_wait_answer_edit_num)
    EditText mEditNum;
    @BindView(R.id.act_user_wait_answer_text_hint)
    TextView mTextHint;
    @BindView(R.id.act_user_wait_answer_image_btn_call)
    ImageView mImageBtnCall;
    @BindView(R.id.act_user_wait_answer_layout_wish_num)
    LinearLayout mLayoutWishNum;
    @BindView(R.id.act_user_wait_answer_text_wish_num)
    TextView mTextWishNum;
    @BindView(R.id.act_user_wait_answer_layout_put_wish)
    LinearLayout mLayoutPutWish;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;


    /**
     * This field is empty until the first successful load. While it is empty, both the submit path
     * and the cancel text do nothing.
     */
    private String mAngelOrderNo;
    /**
     * Order number read from the intent extras. Every detail load sends it, so initView must have
     * run before loadAngelInfo.
     */
    private String mServiceOrderNo;
    private PopupWindow mPopupWindow;
    /**
     * Last rating chosen in the reward dialog. Its reset value of -1 means nothing has been chosen
     * yet.
     */
    private float mRatingValue;
    /**
     * True when the main button should lead to confirming the service instead of submitting an
     * energy count. Status 4 and a successful submit set it; the other statuses clear it.
     */
    private boolean mWishPaid = false;
    /**
     * Status 0 blocks the main button with a wait message. The field starts at 1, so the click
     * goes on to the wish checks.
     */
    private int mOrderStatus = 1;
    private RefreshReceiver mRefreshReceiver;

    @Override
    protected void initView() {
        // The layout has to be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.act_user_wait_answer);
        ButterKnife.bind(this);
        // Subscribes onRefreshEvent. onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the starting intent must carry extras with
        // this key.
        mServiceOrderNo = bundle.getString("angleServiceOrderNo");
    }

    private void setListeners() {
        // Four colours for the refresh spinner, taken from app resources.
        mSrl.setColorSchemeColors(getResources().getColor(R.color.master_color), getResources().getColor(R.color.color_yellow), getResources().getColor(R.color.text_map_point_exist_color), getResources().getColor(R.color.limit_red));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAngelInfo();
            }
        });
        mTextBtnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: status 0 blocks, then mWishPaid leads to the confirm
                // dialog, and otherwise an entered count is validated and submitted. For example,
                // if a number has been loaded, input "0" gives the invalid-count toast, an empty
                // field gives the empty toast, and "20" is submitted.
                if (mOrderStatus == 0){
                    ToastUtils.show(UserWaitAnswerActivity.this,"等待环保能量天使确认，请稍后");
                }else {
                    if (mWishPaid) {
                        showConfirmDialog("确认打赏环保能量吗？");
                    } else {
                        // Without a loaded order number the click is ignored with no message.
                        if (!TextUtils.isEmpty(mAngelOrderNo)) {
                            if (!TextUtils.isEmpty(mEditNum.getText().toString().trim())){
                                if (Long.valueOf(mEditNum.getText().toString().trim()) <= 0){
                                    ToastUtils.show(UserWaitAnswerActivity.this,"请输入正确的环保能量数");
                                }else {
                                    submitWishNumber();
                                }
                            }else {
                                ToastUtils.show(UserWaitAnswerActivity.this,"环保能量数不能为空");
                            }
                        }
                    }
                }
            }
        });
        // The toolbar's right text acts as the cancel control, and it only opens its dialog once
        // an order number is known.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAngelOrderNo)) {
                    showCancelDialog("确定要取消服务吗？");
                }
            }
        });

        mImageBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mTextPhone.getText().toString();
                // The same masking test as in handleAngelDetail: a number with "*", "x" or "X" in
                // it, such as "138****1234", does not open the call dialog.
                if (!phone.contains("*")&&!phone.contains("x")&&!phone.contains("X")) {
                    showCallDialog();
                }
            }
        });
    }

    @Override
    protected void initData() {
        initToolbar(getString(R.string.angel_service_title));
        setRightTextWithColor("取消服务", R.color.master_color);
        // The first load starts before the listeners are attached. Its result arrives through the
        // callback, which updates the views directly.
        loadAngelInfo();
        mRefreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter("refresh_wait_answer");
        // Registered here and unregistered in onDestroy only when this field was set.
        registerReceiver(mRefreshReceiver, filter);
        setListeners();
    }

    /**
     * 获取服务信息
     */
    private void loadAngelInfo() {
        // Sends the user id, the token and the service order number. A success fills the page; an
        // error shows the server message and stops the spinner.
        UserServiceRequest request = new UserServiceRequest(ServerApi.USER_ID, ServerApi.TOKEN, mServiceOrderNo);
        netManager.getData(ServerApi.Api.GET_ANGEL_INFO_URL, request, new JsonCallback<UserAngelDetailBean>(UserAngelDetailBean.class) {
            @Override
            public void onSuccess(UserAngelDetailBean userAngelDetailBean, Call call, Response response) {
                handleAngelDetail(userAngelDetailBean, call, response);
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.show(UserWaitAnswerActivity.this, errorMessage);
                mSrl.setRefreshing(false);
            }
        });
    }

    /**
     * A null bean leaves the views, the order number and the spinner untouched, so a
     * pull-to-refresh spinner keeps turning in that case.
     */
    private void handleAngelDetail(UserAngelDetailBean angelDetailBean, Call call, Response response) {
        if (null != angelDetailBean) {
            // Status handling runs first, and then the button text is replaced by the server's
            // status string, whatever the status branch chose.
            updateButtonsByStatus(angelDetailBean);
            String userTel = angelDetailBean.getMobileAccount();
            // Masked numbers get the grey dial icon, and the call click listener also rejects
            // them.
            if (userTel.contains("*")||userTel.contains("x")||userTel.contains("X")){
                mImageBtnCall.setBackgroundResource(R.mipmap.ic_dialing_gray);
            }else {
                mImageBtnCall.setBackgroundResource(R.mipmap.ic_dialing);
            }
            mTextBtnAnswer.setText(angelDetailBean.getStatusStr());
            mTextName.setText(angelDetailBean.getUserName());
            mTextPhone.setText(angelDetailBean.getMobileAccount());
            mTextServiceNum.setText(String.valueOf(angelDetailBean.getServiceCount()));
            mTextTime.setText(angelDetailBean.getWishUserTime());
            // An avatar URL takes priority. Without one, a bundled image is chosen by whether the
            // sex value equals "1".
            if (!TextUtils.isEmpty(angelDetailBean.getAvatarFileIdUrl())) {
                mHeadView.setImageURI(angelDetailBean.getAvatarFileIdUrl());
            } else {
                if (angelDetailBean.getSex().equals("1")) {
                    mHeadView.setImageURI("res:///2130903065");
                } else {
                    mHeadView.setImageURI("res:///2130903064");
                }
            }
            mEditNum.setHint(angelDetailBean.getHaveWishCount());
            mRatingBar.setRating(angelDetailBean.getServiceAveEvaluation());
            mTextHint.setText(angelDetailBean.getServiceRemind());
            // The order number is refreshed on every successful load, so later actions always use
            // the last value the server returned.
            mAngelOrderNo = angelDetailBean.getAngleServiceOrderNo();
            mSrl.setRefreshing(false);
        }
    }

    /**
     * Maps the server status to button state, cancel visibility and which layout is shown. Status
     * 1 lets the user enter and submit a count. Statuses 2 and 3 are identical: the button is
     * disabled and the paid count is shown read-only. Status 4 enables the button and sets
     * mWishPaid, so a click goes to confirmation. Any other value shows the wish total with the
     * "枚" suffix and hides the input layout.
     */
    private void updateButtonsByStatus(UserAngelDetailBean angelDetailBean) {
        switch (angelDetailBean.getStatus()) {
            // Case 1 does not change whether mEditNum is enabled; it keeps whatever state an
            // earlier load left.
            case 1:
                mWishPaid = false;
                mTextBtnAnswer.setClickable(true);
                mTextBtnAnswer.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                rightText.setVisibility(View.VISIBLE);
                mLayoutWishNum.setVisibility(View.GONE);
                mLayoutPutWish.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTextBtnAnswer.setClickable(false);
                mTextBtnAnswer.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                mWishPaid = false;
                mEditNum.setEnabled(false);
                mEditNum.setText(angelDetailBean.getPayWishCount() + "");
                rightText.setVisibility(View.GONE);
                mLayoutWishNum.setVisibility(View.GONE);
                mLayoutPutWish.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTextBtnAnswer.setClickable(false);
                mTextBtnAnswer.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                mWishPaid = false;
                mEditNum.setEnabled(false);
                mEditNum.setText(angelDetailBean.getPayWishCount() + "");
                rightText.setVisibility(View.GONE);
                mLayoutWishNum.setVisibility(View.GONE);
                mLayoutPutWish.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTextBtnAnswer.setClickable(true);
                mTextBtnAnswer.setBackgroundResource(R.drawable.btn_radiu_bg_blue);
                mWishPaid = true;
                mEditNum.setEnabled(false);
                rightText.setVisibility(View.GONE);
                mEditNum.setText(angelDetailBean.getPayWishCount() + "");
                mLayoutWishNum.setVisibility(View.GONE);
                mLayoutPutWish.setVisibility(View.VISIBLE);
                break;
            // Input is enabled here, but the button is not clickable, so entering a number has no
            // effect until a later load moves the order to status 1.
            default:
                mEditNum.setEnabled(true);
                mWishPaid = false;
                mTextBtnAnswer.setClickable(false);
                mTextBtnAnswer.setBackgroundResource(R.drawable.btn_radiu_bg_grey);
                rightText.setVisibility(View.VISIBLE);
                mLayoutWishNum.setVisibility(View.VISIBLE);
                mTextWishNum.setText(angelDetailBean.getWishNum() + "枚");
                mLayoutPutWish.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 提交环保能量
     * 用户上传环保能量数接口
     *
     */
    private void submitWishNumber() {
        LoadingDialog.getInstance().show(this);
        // The count is sent as the trimmed text the user typed, which the click handler already
        // checked is positive.
        ConfirmWishRequest request = new ConfirmWishRequest(ServerApi.USER_ID, ServerApi.TOKEN, mAngelOrderNo, mEditNum.getText().toString().trim());
        netManager.getData(ServerApi.Api.UPLOAD_WISH_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UserWaitAnswerActivity.this);
                // The flag is set before the reload so the button switches to confirmation at
                // once; the reload then brings the server's status view.
                mWishPaid = true;
                mEditNum.setEnabled(false);
                rightText.setVisibility(View.GONE); // as status 4 shows it: the wishes are given, no cancel
                ToastUtils.show(UserWaitAnswerActivity.this, "核实冻结环保能量成功");
                loadAngelInfo();
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                LoadingDialog.getInstance().dismiss(UserWaitAnswerActivity.this);
                ToastUtils.show(UserWaitAnswerActivity.this, errorMessage);
            }
        });
    }

    /**
     * 用户取消服务
     */

    private void cancelOrder() {
        // Cancelling does not show the loading dialog. A success shows a toast and closes the
        // page.
        UserServiceOrderRequest request = new UserServiceOrderRequest(ServerApi.USER_ID, ServerApi.TOKEN, mAngelOrderNo);
        netManager.getData(ServerApi.Api.USER_CANCEL_ANGEL_SERVICE_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                ToastUtils.show(UserWaitAnswerActivity.this, "成功取消订单");
                finish();
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.show(UserWaitAnswerActivity.this, errorMessage);
            }
        });
    }


    /**
     * 用户确认服务,
     * 为能量打赏
     * 第二步 评价天使
     */
    private void confirmService() {
        // A loading dialog covers the request and is dismissed on both success and error.
        LoadingDialog.getInstance().show(this);
        RewardWishRequest request = new RewardWishRequest(ServerApi.USER_ID, ServerApi.TOKEN, mAngelOrderNo);
        netManager.getData(ServerApi.Api.CONFIRM_SERVICE_URL, request, new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                LoadingDialog.getInstance().dismiss(UserWaitAnswerActivity.this);
                // Disabling the button and showing the finished text stops a second confirmation
                // while the rating dialog is open.
                mTextBtnAnswer.setEnabled(false);
                mTextBtnAnswer.setText(getResources().getString(R.string.handle_over));
                ToastUtils.show(UserWaitAnswerActivity.this, "确认服务成功");
                showRewardDialog();
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                LoadingDialog.getInstance().dismiss(UserWaitAnswerActivity.this);
                ToastUtils.show(UserWaitAnswerActivity.this, errorMessage);
            }
        });
    }

    private void showRewardDialog() {
        // The layout is inflated only when no popup exists; the popup's dismiss listener clears
        // mPopupWindow so the next call inflates again.
        View view = null;
        if (mPopupWindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.reward_wish_dialog, null);
        }
        RelativeLayout rlDismiss = (RelativeLayout) view.findViewById(R.id.rl_dismiss);
        // This local rating bar shadows the page's mRatingBar field. It is the dialog's own bar,
        // and the page's bar is not touched here.
        RatingBar mRatingBar = (RatingBar) view.findViewById(R.id.rb_app);
        TextView tvCommit = (TextView) view.findViewById(R.id.tv_commit);
        final TextView textView = (TextView) view.findViewById(R.id.tv_app);
        // Resetting the value means commit only goes ahead after the user picks a rating in this
        // dialog.
        mRatingValue = -1;
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mRatingValue = rating;
                showRatingText(rating, textView);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive rating is submitted. Zero and the -1 reset value produce the
                // prompt toast.
                if (mRatingValue > 0) {
                    submitEvaluation();
                } else {
                    ToastUtils.show(UserWaitAnswerActivity.this, "请先进行评价");
                }
            }
        });
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The popup is focusable but ignores outside touches, so it is closed through the
        // rl_dismiss area or by a successful evaluation that finishes the page.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(mTextBtnAnswer, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setAnimationStyle(R.anim.in_bottom);
        // Dismissal restores full window opacity and forgets the popup, undoing the dim applied
        // just below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
                setWindowAlpha(1f);
            }
        });
        // Dims the activity window to half opacity while the popup is shown.
        setWindowAlpha(0.5f);
    }

    /**
     * 设置屏幕透明度
     */

    public void setWindowAlpha(float alpha) {
        // Changes the whole activity window's alpha through its layout attributes. 1f is fully
        // opaque.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    private void submitEvaluation() {
        // The float rating becomes text, with ".0" removed: 4.0 is sent as "4", while 3.5 stays
        // "3.5".
        UserToAngelEvaluateRequest request = new UserToAngelEvaluateRequest(ServerApi.USER_ID, ServerApi.TOKEN, mAngelOrderNo, String.valueOf(mRatingValue).replace(".0", ""));
        netManager.getData(ServerApi.Api.USER_TO_ANGEL_EVALUATION_URL, request, new JsonCallback<UserToAngelEvaluateBean>(UserToAngelEvaluateBean.class) {
            @Override
            public void onSuccess(UserToAngelEvaluateBean userToAngelEvaluateBean, Call call, Response response) {
                onEvaluateSuccess(userToAngelEvaluateBean, call, response);
            }

            // A successful evaluation ends the flow: a toast, then the page closes.
            private void onEvaluateSuccess(UserToAngelEvaluateBean userToAngelEvaluateBean, Call call, Response response) {
                ToastUtils.show(UserWaitAnswerActivity.this, "评价成功");
                finish();
            }

            @Override
            public void onErrors(String errorCode, String errorMessage) {
                ToastUtils.show(UserWaitAnswerActivity.this, errorMessage);
            }
        });
    }

    /**
     * Only whole ratings from 0 to 5 change the label. 0 hides it, and 1 to 5 pick the matching
     * string. A value such as 3.5 leaves the previous text as it was.
     */
    private void showRatingText(float rating, TextView textView) {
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
     * Builds the shared custom_dialog layout by hand. The dialog is shown first and then its
     * window content is replaced with the inflated view.
     */
    private void showConfirmDialog(String message) {
        RelativeLayout mView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final android.support.v7.app.AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.getWindow().setContentView(mView);
        TextView mTextMessage = (TextView) mView.findViewById(R.id.tv_dialog_message);
        Button cancelBtn = (Button) mView.findViewById(R.id.dialog_cancel);
        Button mBtnOKBtn = (Button) mView.findViewById(R.id.dialog_ok);
        ImageView mIvDialogTitle = (ImageView) mView.findViewById(R.id.iv_dialog_title);
        mIvDialogTitle.setImageResource(R.mipmap.ic_laugh_d);
        mTextMessage.setText(message);
        mBtnOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK follows mWishPaid: with a loaded order number it confirms the service, and
                // otherwise it cancels the order. Either way the dialog closes right away, before
                // the request returns.
                if (mWishPaid) {
                    if (!TextUtils.isEmpty(mAngelOrderNo)) {
                        confirmService();
                    }
                } else {
                    cancelOrder();
                }
                mDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Same layout and OK logic as showConfirmDialog, with a different OK colour and no title
     * image.
     */
    private void showCancelDialog(String message) {
        RelativeLayout mView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final android.support.v7.app.AlertDialog mDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.getWindow().setContentView(mView);
        TextView mTextMessage = (TextView) mView.findViewById(R.id.tv_dialog_message);
        Button cancelBtn = (Button) mView.findViewById(R.id.dialog_cancel);
        Button mBtnOKBtn = (Button) mView.findViewById(R.id.dialog_ok);
        mBtnOKBtn.setBackgroundResource(R.color.assist_color);
        mTextMessage.setText(message);
        mBtnOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the order is already paid, OK in this cancel dialog confirms the service
                // instead of cancelling.
                if (mWishPaid) {
                    if (!TextUtils.isEmpty(mAngelOrderNo)) {
                        confirmService();
                    }
                } else {
                    cancelOrder();
                }
                mDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    /**
     * Uses the platform AlertDialog rather than the support one, and its message appends the
     * displayed phone number to a resource string.
     */
    private void showCallDialog() {
        RelativeLayout mView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final android.app.AlertDialog mDialog = new android.app.AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.getWindow().setContentView(mView);
        TextView mTextMessage = (TextView) mView.findViewById(R.id.tv_dialog_message);
        Button cancelBtn = (Button) mView.findViewById(R.id.dialog_cancel);
        Button mBtnOKBtn = (Button) mView.findViewById(R.id.dialog_ok);
        ImageView mIvDialogTitle = (ImageView) mView.findViewById(R.id.iv_dialog_title);
        mIvDialogTitle.setImageResource(R.mipmap.ic_laugh_d);
        mTextMessage.setText(getString(R.string.str_check_ok) + mTextPhone.getText().toString().trim());
        mBtnOKBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCallPermission();
                mDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    //检查拨打电话权限
    private void checkCallPermission() {
        // Only CALL_PHONE is checked. With the permission, the call starts immediately; without
        // it, EasyPermissions asks using request code 0, and no call is made here.
        String[] CAMERA = {Manifest.permission.CALL_PHONE};
        boolean hasPermission = EasyPermissions.hasPermissions(this, CAMERA);
        if (hasPermission) {
            callPhone();
        } else {
            EasyPermissions.requestPermissions(this, "联系客服" + getString(R.string.request_call_phone_permission), 0, CAMERA);
        }
    }

    /**
     * 拨打电话（直接拨打）
     */
    @SuppressLint("MissingPermission")
    private void callPhone() {

        // ACTION_CALL dials the displayed number directly, without the dialer's confirmation step.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTextPhone.getText().toString().trim()));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets an app-wide flag while this page is in the foreground; onPause clears it.
        RentalApplication.isInForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        RentalApplication.isInForeground = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MessageEvent event) {
        // Only the "WISHSERVICE_MSG" tag is handled, and any other tag is ignored. Its payload
        // must be a JpushBean.
        switch (event.getTag()) {
            case "WISHSERVICE_MSG":
                String msgId = ((JpushBean) event.getT()).getMsgId();
                loadAngelInfo();
                // After reloading, a "JPUSH_MSG_READ" event carrying the same message id is posted
                // so that subscribers can mark the push as read.
                EventBus.getDefault().post(new MessageEvent("JPUSH_MSG_READ", msgId));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRefreshReceiver != null) {
            unregisterReceiver(mRefreshReceiver);
        }
        // Unregistering balances the registration in initView. Without it, events would keep
        // arriving at a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the order detail when a broadcast with the "refresh_wait_answer" action arrives.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_wait_answer")) {
                loadAngelInfo();
            }
        }
    }
}
