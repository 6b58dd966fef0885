/*
 * Shows the signed-in user's side menu: portrait, name, verification status, level and coupon
 * count, plus entries that open other screens. Views are filled by ButterKnife in onCreateView and
 * released in onDestroyView. The fragment registers with EventBus in bindViews and unregisters in
 * onDestroyView. User data is fetched in onResume and on each "MENU" event whenever
 * ServerApi.USER_ID is non-empty. The reply fills the views and is kept in userInfo, which click
 * handlers and the "DepositActivity_start" event read. Click listeners are attached only when a
 * "MENU" event arrives, and every click is dispatched in onClick by view id.
 */
package com.dalribex.ycx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.AuthenticationNewActivity;
import com.dalribex.ycx.activity.CarOwnerOccupancyActivity;
import com.dalribex.ycx.activity.ContactServiceActivity;
import com.dalribex.ycx.activity.DiscountCouponActivity;
import com.dalribex.ycx.activity.LongOrderListActivity;
import com.dalribex.ycx.activity.MyJourneyActivity;
import com.dalribex.ycx.activity.MyWishesActivity;
import com.dalribex.ycx.activity.NewMessageActivity;
import com.dalribex.ycx.activity.NewWalletActivity;
import com.dalribex.ycx.activity.OwnerOccupancyActivity;
import com.dalribex.ycx.activity.PrivilegeActivity;
import com.dalribex.ycx.activity.ServiceGroupActivity;
import com.dalribex.ycx.activity.SettingActivity;
import com.dalribex.ycx.activity.ShareActivity;
import com.dalribex.ycx.activity.TrafficViolationActivity;
import com.dalribex.ycx.activity.UserInfoActivity;
import com.dalribex.ycx.base.BaseFragment;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.utils.CommonUtils;
import com.dalribex.ycx.utils.MIUIUtils;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Several fields and helpers used below are not declared here and come from BaseFragment or its
 * ancestors: netManager, app, activity, openPage, openPageWithExtras and animatePageEnter.
 */
public class NewMenuFragment extends BaseFragment {
    @BindView(R.id.iv_my_portrait)
    SimpleDraweeView mIvMyPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_ID_certification)
    TextView mTvIDCertification;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
    @BindView(R.id.ll_purse)
    LinearLayout mLlPurse;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_authenticate)
    LinearLayout mLlAuthenticate;
    @BindView(R.id.ll_violate_regulations)
    LinearLayout mLlViolateRegulations;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.ll_connect_service)
    LinearLayout mLlConnectService;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;
    @BindView(R.id.tv_user_guide)
    TextView mTvUserGuide;
    @BindView(R.id.tv_share_app)
    TextView mTvShareApp;
    @BindView(R.id.tv_privilege)
    TextView mTvPrivilege;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @BindView(R.id.ll_wish)
    LinearLayout mLayoutBtnWish;
    @BindView(R.id.ll_long_order)
    LinearLayout mLlLongOrder;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;
    @BindView(R.id.ll_owener)
    LinearLayout ll_owener;//业主权限入口

    @BindView(R.id.frag_menu_text_user_level)
    TextView mTextUserLevel;
    @BindView(R.id.ll_carOwner)
    LinearLayout ll_carOwner;//车主入驻
    @BindView(R.id.ll_service_group)
    LinearLayout ll_serviceGroup;//服务端
    /**
     * Holds the latest user reply. It is null until the first successful fetch and is overwritten
     * by each later one.
     */
    private UserInfo userInfo;
    /**
     * Returned by ButterKnife.bind in onCreateView. It can be unbound only once; a second unbind
     * throws.
     */
    Unbinder unbinder;


    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_new_menu;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so this must not run again without that unregister.
        EventBus.getDefault().register(this);
        // The wish entry is only ever made visible here, never hidden, so its layout default
        // decides what other systems show.
        showWishButtonIfMIUI();
    }

    /**
     * 如果是MIUI系统则显示心愿按钮
     */
    private void showWishButtonIfMIUI() {
        if (MIUIUtils.isMIUI(getActivity())) {
            mLayoutBtnWish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every entry uses the fragment as its listener, so all taps arrive in onClick. This runs on
     * each "MENU" event; setting the same listener again simply replaces it.
     */
    private void bindClickListeners() {
        ll_owener.setOnClickListener(this);
        mLlOrder.setOnClickListener(this);
        mLlPurse.setOnClickListener(this);
        mLlAuthenticate.setOnClickListener(this);
        mLlViolateRegulations.setOnClickListener(this);
        mLlMessage.setOnClickListener(this);
        mLlConnectService.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mTvUserGuide.setOnClickListener(this);
        mTvShareApp.setOnClickListener(this);
        mTvPrivilege.setOnClickListener(this);
        mLlMine.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);//优惠券
        mLayoutBtnWish.setOnClickListener(this);
        ll_carOwner.setOnClickListener(this);//车主入住
        ll_serviceGroup.setOnClickListener(this);//服务端
        mLlLongOrder.setOnClickListener(this);
        llTravel.setOnClickListener(this);//我的行程
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. The switch then acts by view id, and ids
        // without a case do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_privilege:
                //优惠券
                openPage(PrivilegeActivity.class);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_coupon");
                break;
            case R.id.ll_mine:
                //头部
                if (userInfo != null) {
                    CommonUtils.UmengMap(getActivity(), "user_data", "userid",
                            ServerApi.USER_ID);
                    Bundle bundle0 = new Bundle();
                    bundle0.putParcelable("userInfo", userInfo);
                    openPageWithExtras(UserInfoActivity.class, bundle0);
                }

                break;
            // Both order entries open the same list screen. The "tag" extra selects "hour" here
            // and "long" in the case below.
            case R.id.ll_order:
                //订单
                Bundle bundle = new Bundle();
                bundle.putString("tag", "hour");
                openPageWithExtras(LongOrderListActivity.class, bundle);
                CommonUtils.UmengMap(getActivity(), "btn_sidebar_order", "userid",
                        ServerApi.USER_ID);
                break;
            case R.id.ll_long_order:
                //长租订单
                Bundle bundle2 = new Bundle();
                bundle2.putString("tag", "long");
                openPageWithExtras(LongOrderListActivity.class, bundle2);
                break;
            case R.id.ll_travel:
                //我的行程
                startActivity(new Intent(getActivity(), MyJourneyActivity.class));
                animatePageEnter();
                break;
            case R.id.ll_purse:
                //我的钱包
                CommonUtils.UmengMap(getActivity(), "btn_sidear_wallet", "userid",
                        ServerApi.USER_ID);
                openPage(NewWalletActivity.class);
                break;
            case R.id.ll_wish:
                //我的心愿(小米)
                Intent intent = new Intent(getActivity(), MyWishesActivity.class);
                // Launched from the host activity with FLAG_ACTIVITY_NEW_TASK. Unlike the journey
                // entry, no animatePageEnter call follows.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_coupon:
                //优惠券
                Bundle bundle3 = new Bundle();
                bundle3.putString("turnTag", "NewMenuFragment");
                openPageWithExtras(DiscountCouponActivity.class, bundle3);
                break;
            case R.id.ll_authenticate:
                //实名认证
                Bundle bundle1 = new Bundle();
                bundle1.putString("turnTag", "UserInfoActivity");
                // userInfo goes into the bundle even while it is still null, before any fetch has
                // succeeded.
                bundle1.putParcelable("userInfo", userInfo);
                openPageWithExtras(AuthenticationNewActivity.class, bundle1);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_auth");
                break;
            case R.id.ll_carOwner:
                //车主入住
                openPage(CarOwnerOccupancyActivity.class);
                break;
            case R.id.ll_owener:
                //业主权限
                if (userInfo != null && userInfo.getIs_verfied() == 2) {
                    openPage(OwnerOccupancyActivity.class);
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.please_verife));
                }

                break;
            case R.id.ll_violate_regulations:
                //违章查询
                openPage(TrafficViolationActivity.class);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_violationRecord");
                break;
            case R.id.ll_message:
                //消息中心
                openPage(NewMessageActivity.class);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_messageCenter");
                break;
            case R.id.ll_connect_service:
                //联系客服
                openPage(ContactServiceActivity.class);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_contactCustomerService");
                break;
            case R.id.ll_service_group:
                //服务端
                openPage(ServiceGroupActivity.class);
                break;
            case R.id.ll_setting:
                //系统设置
                openPage(SettingActivity.class);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_systemSettings");
                break;
            case R.id.tv_user_guide:
                //用户指南
                activity.openWebView("http://appapi.example//userguide.html", "用户指南");
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_guide");
                break;
            case R.id.tv_share_app:
                //推荐新朋友
                openPage(ShareActivity.class);
                MobclickAgent.onEvent(getActivity(), "btn_sidebar_recommend");
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the user's profile using the stored id and token. The callback handles
     * the reply asynchronously, and the reply may arrive after this fragment's views are gone.
     */
    private void requestUserInfo() {
        LogUtils.d("初始化个人信息");
        UserRequest request = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_USER_INFO, request, new JsonCallback<UserInfo>(UserInfo.class) {
            // Error replies are dropped, so userInfo and the views keep their last values.
            @Override
            public void onErrors(String code, String errorMsg) {

            }

            @Override
            public void loginOutDate() {
                // On an expired login the base callback runs first, then the app logs the user
                // out.
                super.loginOutDate();
                app.logout();
            }

            @Override
            public void onSuccess(UserInfo userInfo, Call call, Response response) {
                LogUtils.d("初始化成功");
                // Stored before the view check, so the data is kept even when the reply lands
                // after onDestroyView.
                NewMenuFragment.this.userInfo = userInfo;
                // mTvName stands in for all bound views, since a single unbind nulls them
                // together.
                if (mTvName == null) {
                    return;
                }
                if (userInfo != null) {
                    int is_verfied = userInfo.getIs_verfied();
                    int haveDeposit = userInfo.getHaveDeposit();
                    int youhui = userInfo.getYouhui();
                    // A count of 3 shows "3". Zero or a negative count hides the badge with GONE,
                    // so it takes no space.
                    if (youhui > 0) {
                        tv_coupon_num.setText(youhui + "");
                        tv_coupon_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_coupon_num.setVisibility(View.GONE);
                    }
                    // For example, a level of 5 reads "LV5".
                    mTextUserLevel.setText("LV" + userInfo.getUserLevel());
                    // Persisted under "haveDeposit" on every successful reply, replacing the
                    // previous value.
                    SharedPreferencesUtils.put(getActivity(), "haveDeposit",
                            haveDeposit);

                    // 0 = 未认证 1 = 认证中 2 = 已认证 3 = 认证失败
                    EventBus.getDefault().post(new MessageEvent("is_verfiede", is_verfied));

                    // The status is posted to every subscriber, including this fragment, whose
                    // handler ignores that tag. Statuses 0 and 3 share one icon but differ in
                    // text, and any value outside 0 to 3 leaves the previous text and icon
                    // unchanged.
                    switch (is_verfied) {
                        case 0:
                            mTvIDCertification.setText(R.string.str_unauthencation);
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_profile_w);
                            if (drawable != null) {
                                // setCompoundDrawables draws with the drawable's own bounds, which
                                // start empty. Without setting bounds here the icon would not
                                // appear.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                            }
                            mTvIDCertification.setCompoundDrawables(drawable, null, null, null);

                            break;
                        case 1:
                            mTvIDCertification.setText(R.string.str_vertification);
                            drawable = getResources().getDrawable(R.mipmap.ic_profile_i);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                            }
                            mTvIDCertification.setCompoundDrawables(drawable, null, null, null);
                            break;
                        case 2:
                            mTvIDCertification.setText(R.string.str_authencation);
                            drawable = getResources().getDrawable(R.mipmap.ic_profile_r);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                            }
                            mTvIDCertification.setCompoundDrawables(drawable, null, null, null);
                            break;
                        case 3:
                            mTvIDCertification.setText(R.string.str_vertification_failed);
                            drawable = getResources().getDrawable(R.mipmap.ic_profile_w);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                            }
                            mTvIDCertification.setCompoundDrawables(drawable, null, null, null);

                            break;
                    }

                    // A non-empty avatar id is passed to the image view as the URI itself.
                    // Otherwise a bundled picture is chosen by sex.
                    if (!TextUtils.isEmpty(userInfo.getAvatar_file_id())) {
                        mIvMyPortrait.setImageURI(userInfo.getAvatar_file_id());
                    } else {
                        // Only the value "2" selects the first bundled picture. Any other value,
                        // including null, selects the second, since equals is called on the
                        // literal.
                        if ("2".equals(userInfo.getSex())) {
                            mIvMyPortrait.setImageURI("res:///2130903064");
                        } else {
                            mIvMyPortrait.setImageURI("res:///2130903065");
                        }
                    }

                    // A null nick name becomes empty text. Both null and empty then fall through
                    // to the check below, which shows the stored phone number instead.
                    mTvName.setText(userInfo.getNick_name() != null ? userInfo.getNick_name() : "");
                    if (TextUtils.isEmpty(userInfo.getNick_name())) {
                        mTvName.setText(ServerApi.USER_PHONE);
                    }

                    // Stored under the key "boundMessage" on every successful reply, even when
                    // null, replacing the previous value.
                    String bondMessage = userInfo.getBondMessage();// 认证失败的理由
                    SharedPreferencesUtils.put(getActivity(), "boundMessage",
                            bondMessage);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field from the new view. The returned unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Delivered on the main thread, so the handler can attach listeners to views and start
     * requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void depositStart(MessageEvent event) {
        // Tags not listed, such as the "is_verfiede" event this fragment posts itself, fall
        // through to default.
        switch (event.getTag()) {
            case "DepositActivity_start":
                // Answers with the current userInfo, which is null if no fetch has succeeded yet.
                EventBus.getDefault().post(new MessageEvent("userInfoActivity_UserInfo", userInfo));
                break;
            case "MENU":
                // Listeners are attached here rather than at view creation, so no entry responds
                // to taps until the first "MENU" event.
                bindClickListeners();
                LogUtils.d("广播刷新");
                // Uses the same logged-in guard as onResume: an empty user id skips the request.
                if (!TextUtils.isEmpty(ServerApi.USER_ID)) {
                    requestUserInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view. A fetch reply that arrives after this point finds
        // them null and leaves them alone.
        unbinder.unbind();
        // Unregistering stops later "MENU" events, whose handler would otherwise call
        // setOnClickListener on the nulled views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume刷新");
        if (!TextUtils.isEmpty(ServerApi.USER_ID)) {//当用户处于未登录状态 不去请求
            // Runs on every resume, so the profile reloads each time the menu returns to the
            // foreground.
            requestUserInfo();
        }
    }
}
