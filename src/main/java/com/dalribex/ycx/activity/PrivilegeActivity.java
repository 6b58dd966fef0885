/*
 * Shows the user's offers in a cover-flow carousel with a row of indicator dots, and lets them
 * redeem a code through a dialog. initView binds the views and turns the toolbar's right-hand text
 * into the redeem button; initData issues the offer request. Its callback fills privileges with
 * the server list, or with a single placeholder carrying a message and type "0", then rebuilds the
 * carousel adapter and the dots. Selecting a card recolours the dots, and clicking one dispatches
 * on its type string to a coupon exchange, a recharge page, a rental page or login. The offer and
 * redeem requests share one delayed-loading scheme through loadingPending, so the dialog appears
 * only if a reply takes longer than a second.
 */
package com.dalribex.ycx.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.FancyCoverFlowSampleAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.DiscountCouponRequest;
import com.dalribex.ycx.net.request.ReddeemRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.PrivilegeBean;
import com.dalribex.ycx.net.result.RedeemCodeBean;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.fancycoverflow.FancyCoverFlow;
import com.garsanex.utils.DensityUtils;
import com.garsanex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优惠页面
 */

public class PrivilegeActivity extends BaseActivity {
    @BindView(R.id.fancycoverflow)
    FancyCoverFlow mFancy;
    @BindView(R.id.rl_cricle)
    RelativeLayout rl_cricle;
    /**
     * Holds one dot View per entry in privileges; buildIndicators empties it and attaches it to
     * rl_cricle again on each call.
     */
    private LinearLayout dotContainer;
    private TextView rightText;
    /**
     * Last text entered in the redeem dialog; redeemCode reads this field rather than taking a
     * parameter.
     */
    private String couponCode;
    private LinearLayout backLayout;
    //优惠数据
    private List<PrivilegeBean.DataBean> privileges = new ArrayList<>();
    private AlertDialog redeemDialog;
    /**
     * Kept parallel to privileges by buildIndicators: dot i is grey when carousel position i is
     * selected and white otherwise.
     */
    private ArrayList<View> dotViews;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    /**
     * Shared by both delayed-dialog requests: the one-second Runnable shows the loading dialog
     * only while this is true, and a reply arriving within that second sets it false.
     */
    private boolean loadingPending = true;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_privilege);
        // Must follow setContentView so the annotated fields can be found in the inflated layout.
        ButterKnife.bind(this);

        initToolbar("优惠");
        backLayout = (LinearLayout) findViewById(R.id.ll_image_back);
        rightText = (TextView) findViewById(R.id.tv_right);
        // The right-hand toolbar text becomes the redeem button; its clicks reach onClick, which
        // opens showRedeemDialog.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("兑换优惠券");
        rightText.setOnClickListener(this);

        setToolbarColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {
        // dotViews must exist before any response arrives, because buildIndicators and the
        // selection listener both walk it.
        dotViews = new ArrayList<>();
        loadPrivileges();
        dotContainer = new LinearLayout(this);
    }

    /**
     * 获取优惠列表
     */
    private void loadPrivileges() {
        // Hides the no-network panel in case an earlier failure left it showing.
        ll_no_network.setVisibility(View.GONE);
        final long startTime = System.currentTimeMillis();
        // The loading dialog is deferred by one second. Example: a reply after 400 ms sets
        // loadingPending false, so the Runnable at 1000 ms shows nothing; a reply after 1500 ms
        // finds the dialog already up and dismisses it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadingPending) {
                    LoadingDialog.getInstance().show(PrivilegeActivity.this);
                }

            }
        }, 1000);
        // A null USER_ID is sent as an empty string; TOKEN is passed as it is.
        UserRequest request = new UserRequest(ServerApi.USER_ID ==null ?"":ServerApi.USER_ID,ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_EVENTS, request, new JsonCallback<PrivilegeBean>(PrivilegeBean.class) {
            @Override
            public void onSuccess(PrivilegeBean data, Call call, Response response) {
                mFancy.setVisibility(View.VISIBLE);
                rl_cricle.setVisibility(View.VISIBLE);
                ll_no_network.setVisibility(View.GONE);
                // Uses the same one-second cut-off as the posted Runnable to decide whether the
                // dialog was ever shown.
                if(System.currentTimeMillis()-startTime <1000){
                    loadingPending=false;
                }else {
                    LoadingDialog.getInstance().dismiss(PrivilegeActivity.this);
                }

                // Only a non-empty list replaces privileges and gets new dots. A null body or an
                // empty list becomes one type "0" card with a fixed message, and in that case the
                // dots are not rebuilt.
                if(data != null && data.getData() != null && data.getData() .size() >0) {
                    privileges = data.getData();
                    //有优惠以后生成小圆点
                    buildIndicators();
                }else{
                    //没有优惠无需生成小圆点
                    PrivilegeBean.DataBean dataBean = new PrivilegeBean.DataBean();
                    dataBean.setNoCoupon("当前无优惠券可用");
                    dataBean.setType("0");
                    privileges.clear();
                    privileges.add(dataBean);

                }
                // The adapter is rebuilt only after privileges has its final contents, so it wraps
                // the current list.
                setupFancyCoverFlow();
            }

            @Override
            public void onErrors(String code, String message) {
                // Code "-101" hides the carousel and dots and shows the no-network panel, leaving
                // privileges and the adapter untouched.
                if ("-101".equals(code)) {
                    if(System.currentTimeMillis()-startTime <1000){
                        loadingPending=false;
                    }else {
                        LoadingDialog.getInstance().dismiss(PrivilegeActivity.this);
                    }
                    ll_no_network.setVisibility(View.VISIBLE);
                    mFancy.setVisibility(View.GONE);
                    rl_cricle.setVisibility(View.GONE);
                } else {
                    // Any other error becomes a single placeholder card showing the server
                    // message, with the dots rebuilt to match that one entry.
                    mFancy.setVisibility(View.VISIBLE);
                    rl_cricle.setVisibility(View.VISIBLE);
                    ll_no_network.setVisibility(View.GONE);
                    if(System.currentTimeMillis()-startTime <1000){
                        loadingPending=false;
                    }else{
                        LoadingDialog.getInstance().dismiss(PrivilegeActivity.this);
                    }
                    PrivilegeBean.DataBean dataBean = new PrivilegeBean.DataBean();
                    dataBean.setNoCoupon(message);
                    dataBean.setType("0");
                    privileges.clear();
                    privileges.add(dataBean);
                    setupFancyCoverFlow();
                    //回调获取优惠信息失败,重新生成小圆点
                    buildIndicators();
                }
            }
        });

    }


    /**
     * Rebuilds the dot row from scratch: it empties dotContainer, then attaches it centred at the
     * bottom of rl_cricle and adds one 8 dp dot per privilege with 10 dp right and bottom margins.
     * The first dot starts grey to match the carousel's initial position 0; with three privileges
     * the row reads grey, white, white.
     */
    private void buildIndicators() {
        dotContainer.removeAllViews();
        // Clearing and detaching first lets the method run repeatedly without stacking dots, and
        // without adding dotContainer to a parent while it already has one, which Android rejects
        // with an exception.
        rl_cricle.removeView(dotContainer);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_cricle.addView(dotContainer,lp);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DensityUtils.dp2px(this,8), DensityUtils.dp2px(this,8));
        lp1.setMargins(0,0,DensityUtils.dp2px(this,10),DensityUtils.dp2px(this,10));
        dotViews.clear();
        for (int index = 0; index < privileges.size() ; index ++) {
            View dotView = new View(this);
            if(index == 0){
                dotView.setBackgroundResource(R.drawable.circle_grey);
            }else{
                dotView.setBackgroundResource(R.drawable.circle_white);
            }
            dotContainer.addView(dotView, lp1);
            dotViews.add(dotView);
        }
    }

    /**
     * 设置component
     */
    private void setupFancyCoverFlow() {

        // A new adapter over privileges is set on every call, so the carousel shows the latest
        // list.
        mFancy.setAdapter(new FancyCoverFlowSampleAdapter(this, privileges));

        //配置scalespinner
        mFancy.setUnselectedAlpha(1.0f);
        // These settings change how non-selected cards are drawn next to the selected one; the
        // spacing is -10 dp converted to pixels, so neighbouring cards overlap.
        mFancy.setUnselectedSaturation(0.0f);
        mFancy.setUnselectedScale(0.8f);
        mFancy.setSpacing(DensityUtils.dp2px(this,-10));
        mFancy.setMaxRotation(0);
        mFancy.setScaleDownGravity(0.2f);
        mFancy.setActionDistance(Integer.MAX_VALUE);

        mFancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Walks every dot so that only the one at the selected position is grey; a
                // position with no matching dot leaves all dots white.
                for (int i=0;i<dotViews.size();i++){
                    View v = dotViews.get(i);
                    if(i == position){
                        v.setBackgroundResource(R.drawable.circle_grey);
                    }else{
                        v.setBackgroundResource(R.drawable.circle_white);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        mFancy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty stored user_id is treated as logged out, and the action types below
                // then open LoginActivity instead.
                String userId = (String) SharedPreferencesUtils.get(PrivilegeActivity.this, "user_id", "");
                if (privileges != null && privileges.size() > 0)
                    switch (privileges.get(position).getType()) {
                    //有优惠券且为兑换码
                    case "1":
                        // Type "1" sends the card's coupon price and id, each turned into a string
                        // by concatenating it with an empty string.
                        if (!TextUtils.isEmpty(userId)) {
                            //调用兑换优惠券方法
                            exchangeCoupon(""+privileges.get(position).getCouponPrice(), ""+privileges.get(position).getId());
                        } else {
                            openPage(LoginActivity.class);
                        }
                        break;
                    //充值活动,跳转到充值页面
                    case "2":
                        if (!TextUtils.isEmpty(userId)) {
                            Bundle bundle = new Bundle();
                            // RechargePayActivity receives the event's real-pay amount, its id and
                            // a tag naming the caller.
                            bundle.putString("money", ""+privileges.get(position).getEventRealpay());
                            bundle.putString("tag", "PrivilegeFragment");
                            bundle.putString("eventId", ""+privileges.get(position).getId());
                            openPageWithExtras(RechargePayActivity.class, bundle);
                        } else {
                            openPage(LoginActivity.class);
                        }
                        break;
                    //无优惠券
                     case "0":
                       // Clicks on types 0, 3, 4 and 8, and on any type not listed here, do
                       // nothing.
                       break;
                     //送时租，送小时，送分钟
                    case "5":
                    case "6":
                    case "7":
                        if (!TextUtils.isEmpty(userId)) {
                            Bundle bundle = new Bundle();
                            // The stored city id is read as an int with a default of -1, so a
                            // missing city is sent as "-1"; the coordinates default to "0", and
                            // type tells the rental page which of 5, 6 or 7 was chosen.
                            bundle.putString("cityId", "" + (int) SharedPreferencesUtils.get(PrivilegeActivity.this, AppConstants.CITY_ID, -1));
                            bundle.putString("eventId", "" + privileges.get(position).getId());
                            bundle.putString("lat", (String) SharedPreferencesUtils.get(PrivilegeActivity.this, "map_lat", "0"));
                            bundle.putString("lng", (String) SharedPreferencesUtils.get(PrivilegeActivity.this, "map_lng", "0"));
                            bundle.putString("type", privileges.get(position).getType());
                            //数据传递，调用查询车辆接口的接口
                            openPageWithExtras(PrivilegeRentActivity.class, bundle);
                        } else {
                            openPage(LoginActivity.class);
                        }
                        break;
                    //送车免费,无操作
                     case "3":
                         break;
                     //送预授权，无操作
                   case "4":
                           break;
                     //送优惠券，无操作
                     case "8":
                           break;

                     }

            }
        });
    }


    /**
     * 弹出兑换码
     */
    private void showRedeemDialog() {
        // A fresh dialog is built on every tap and stored in a field so redeemCode's success
        // callback can dismiss it.
        redeemDialog = new AlertDialog.Builder(PrivilegeActivity.this)
                .create();
        redeemDialog.setView(LayoutInflater.from(this).inflate(R.layout.edittext_dialog, null));
        redeemDialog.show();
        // The content view is set on the window after show(); the findViewById lookups below
        // search that layout, so they must come after this call.
        redeemDialog.getWindow().setContentView(R.layout.edittext_dialog);
        final Button button = (Button) redeemDialog.findViewById(R.id.btn_confirm_dh);
        final EditText editText = (EditText) redeemDialog.findViewById(R.id.edit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is saved before redeemCode runs, because redeemCode reads couponCode
                // from the field.
                couponCode = editText.getText().toString();
                if (isBlank(couponCode)) {
                    editText.setError(getResources().getString(R.string.cant_null));
                } else {
                    redeemCode();
                }
            }
        });
    }

    /**
     * 兑换码请求
     */
    private void redeemCode() {
        // Uses the same one-second delayed loading dialog as loadPrivileges and shares
        // loadingPending with it.
        final long startTime = System.currentTimeMillis();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadingPending) {
                    LoadingDialog.getInstance().show(PrivilegeActivity.this);
                }
            }
        }, 1000);


        ReddeemRequest request = new ReddeemRequest(ServerApi.USER_ID, couponCode);
        netManager.getData(ServerApi.Api.GET_REDEEMCODE, request, new JsonCallback<RedeemCodeBean>(RedeemCodeBean.class) {
            @Override
            public void onSuccess(RedeemCodeBean data, Call call, Response response) {
                if(System.currentTimeMillis()-startTime <1000){
                    loadingPending=false;
                }else {
                    LoadingDialog.getInstance().dismiss(PrivilegeActivity.this);
                }
                ToastUtils.show(PrivilegeActivity.this, "恭喜你,兑换成功!");
                // Only success closes the dialog; on error it stays open and the server message is
                // shown as a toast.
                redeemDialog.dismiss();
            }

            @Override
            public void onErrors(String code, String message) {
                if(System.currentTimeMillis()-startTime <1000){
                    loadingPending=false;
                }else {
                    LoadingDialog.getInstance().dismiss(PrivilegeActivity.this);
                }
                ToastUtils.show(PrivilegeActivity.this, message);
            }
        });
    }

    /**
     * 检测输入框数值是否为空
     */
    private static boolean isBlank(String str) {
        // True for null, empty or whitespace-only text; for example "   " trims to "" and counts
        // as blank.
        return str == null || "".equals(str) || "".equals(str.trim());
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon(String couponPrice, String eventId) {
        // Unlike the other two requests, this one shows the loading dialog at once, and both
        // outcomes dismiss it; the server message is shown from onMessage.
        LoadingDialog.getInstance().show(this);
        DiscountCouponRequest request = new DiscountCouponRequest(ServerApi.USER_ID, ServerApi.TOKEN,couponPrice, eventId);

        netManager.getData(ServerApi.Api.GET_DISCOUNT_COUPOM, request, new JsonCallback<Object>(Object.class) {

            @Override
            public void onSuccess(Object data, Call call, Response response) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onErrors(String code, String message) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onMessage(String code, String message) {
                // The base handling runs first, then the message is shown as a toast.
                super.onMessage(code, message);
                ToastUtils.show(PrivilegeActivity.this, message);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; for the back layout, finishing goes through
        // ActivityManager2.
        switch (v.getId()) {
            case R.id.ll_image_back:
                ActivityManager2.getInstance().finish(this);
                break;
            case R.id.tv_right:
                showRedeemDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the dot View references after the base teardown.
        dotViews.clear();
    }
}
