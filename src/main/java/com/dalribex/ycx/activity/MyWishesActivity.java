/*
 * Shows the user's wish, BTC and credit totals and opens related pages on tap. initView sets the
 * layout, binds the views, posts an event on the default EventBus, sets the toolbar and makes this
 * activity the click listener. Every onResume calls loadBtcData, which requests data with the
 * static user id and token. On success it fills the views, copies three totals into static
 * ServerApi fields and notifies the application-wide listener. onClick reads userInfo and
 * creditScore, which only that response sets, so the credit page opens only after a load has
 * succeeded.
 */
package com.dalribex.ycx.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.BTCBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyWishesActivity extends BaseActivity {
    @BindView(R.id.tv_count_wishes)
    TextView tvCountWishes;
    @BindView(R.id.tv_count_btc)
    TextView tvCountBtc;
    @BindView(R.id.tv_block_wishes)
    TextView tvBlockWishes;
    @BindView(R.id.tv_rewards)
    TextView tvRewards;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_guaranty)
    TextView tvGuaranty;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_image_back)
    LinearLayout ll_image_back;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.tv_count_jiangli)
    TextView tvCountJiangli;
    @BindView(R.id.ll_rewards)
    LinearLayout llRewards;
    @BindView(R.id.tv_count_hongli)
    TextView tvCountHongli;
    @BindView(R.id.ll_bonus)
    LinearLayout llBonus;
    @BindView(R.id.tv_count_diya)
    TextView tvCountDiya;
    @BindView(R.id.ll_guaranty)
    LinearLayout llGuaranty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_btc)
    ImageView ivBtc;
    @BindView(R.id.tv_btc)
    TextView tvBtc;
    @BindView(R.id.img_hongli)
    ImageView imgHongli;
    /**
     * Null until the first successful load. onClick uses it only to check whether credit data is
     * present.
     */
    private UserInfo userInfo;
    private String remark;
    /**
     * Totals from the last successful response, also copied as strings into ServerApi.
     */
    private long wishBlock, wishTotal, btc;
    private int creditScore;
    @BindView(R.id.act_my_wishes_text_rank)
    TextView mTextWishRank;
    @BindView(R.id.act_my_wishes_layout_btn_rank_more)
    LinearLayout mLayoutBtnRank;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_wishes);
        ButterKnife.bind(this);
        // Posted each time the screen is set up. This class itself does not subscribe to the
        // event.
        EventBus.getDefault().post(new MessageEvent("guide_page_dismisss", "1"));

        initToolbar(getResources().getString(R.string.mywishes));
        setRightTextWithColor("寻求帮助", R.color.master_color);

        setListeners();
    }

    private void setListeners() {
        llRewards.setOnClickListener(this);
        llBonus.setOnClickListener(this);
        llGuaranty.setOnClickListener(this);
        llCredit.setOnClickListener(this);

        this.mLayoutBtnRank.setOnClickListener(this);
        // Looked up directly rather than through a bound field. If this id is missing from
        // activity_my_wishes, findViewById returns null and this line throws.
        findViewById(R.id.act_my_wishes_text_angel_table).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the totals after returning from any page opened in
        // onClick. It also shows the loading dialog every time.
        loadBtcData();
    }

    @Override
    public void onClick(View v) {
        // Used by the three list cases, which differ only in the type letter: ll_rewards sends A,
        // ll_bonus sends C and ll_guaranty sends B.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_image_back:
                finish();
                break;
            case R.id.ll_credit:
                // Before a load succeeds, userInfo is null and a tap here does nothing. After
                // that, the page receives the score from the latest successful response.
                if (userInfo != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("mCreditNum", creditScore);
                    openPageWithExtras(MyCreditActivity.class, bundle1);
                }
                break;

            case R.id.tv_right:
                openPage(AskHelpActivity.class);
                break;
            case R.id.act_my_wishes_text_angel_table:
                openPage(WishAngleTableActivity.class);
                break;
            case R.id.act_my_wishes_layout_btn_rank_more:
                openPage(WishRankActivity.class);
                break;
            case R.id.ll_rewards:
                bundle.putString("type", "A");
                openPageWithExtras(WishesListActivity.class, bundle);
                break;
            case R.id.ll_bonus:
                bundle.putString("type", "C");
                openPageWithExtras(WishesListActivity.class, bundle);
                break;
            case R.id.ll_guaranty:
                bundle.putString("type", "B");
                openPageWithExtras(WishesListActivity.class, bundle);
                break;

            default:

                break;
        }
    }

    private void loadBtcData() {
        // Both outcomes close this dialog: onErrors and renderBtcInfo each dismiss it.
        LoadingDialog.getInstance().show(this);
        // The credentials are read from ServerApi's static fields when the request is built.
        UserRequest userRequest = new UserRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.GET_BTC_DATA, userRequest, new JsonCallback<BTCBean>(BTCBean.class) {

            @Override
            public void onSuccess(BTCBean response, Call call, okhttp3.Response response1) {
                renderBtcInfo(response, call, response1);
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                super.onErrors(errorCode, errorMsg);
                // Dismissed before the toast, so a failed request does not leave the dialog
                // showing.
                LoadingDialog.getInstance().dismiss(MyWishesActivity.this);
                ToastUtils.show(MyWishesActivity.this, errorMsg);
            }

            public void renderBtcInfo(BTCBean b, Call call, okhttp3.Response response) {
                LoadingDialog.getInstance().dismiss(MyWishesActivity.this);
                // A null body only dismisses the dialog and leaves every view and field as it was.
                if (b != null) {
                    // A new UserInfo holding only the credit score replaces any earlier one.
                    userInfo = new UserInfo();
                    creditScore = b.getUserScore();
                    userInfo.setUserCreditScore(b.getUserScore());
                    String btcTitle = b.getBtcTitle();
                    String btcTitleUrl = b.getBtcTitleUrl();
                    String dividendUrl = b.getDividendUrl();
                    tvBtc.setText(btcTitle);
                    // Glide is started only while the activity is alive. The text set above and
                    // the views set below are updated either way.
                    if (!isActivityUnusable(MyWishesActivity.this)) {

                        Glide.with(MyWishesActivity.this).load(btcTitleUrl).placeholder(R.mipmap.icon_btc).into(ivBtc);
                        Glide.with(MyWishesActivity.this).load(dividendUrl).placeholder(R.mipmap.icon_receivedividents).into(imgHongli);
                    }
                    wishBlock = b.getWishBlock();
                    wishTotal = b.getWishTotal();
                    btc = b.getBtc();
                    //保存BTC相关数据到静态变量中
                    ServerApi.WISHES_BLOCK = wishBlock + "";
                    ServerApi.WISHES_TOTAL = wishTotal + "";
                    ServerApi.BTC = btc + "";
                    CommonUtils.refreshSusView(MyWishesActivity.this);
                    LogUtils.d("BTC ==" + wishBlock + "=wishBlock" + wishTotal + "=wishTotal");
                    tvCountWishes.setText(wishTotal + "");
                    tvCountBtc.setText(btc + "");
                    // String.format puts the number, as text, into the wishes_block resource
                    // string. The three today counts below use the total resource the same way.
                    tvBlockWishes.setText(String.format(getResources().getString(R.string.wishes_block), wishBlock + ""));
                    remark = b.getRemark();
                    tvCredit.setText(b.getUserScore() + "");
                    tvCountJiangli.setText(String.format(getResources().getString(R.string.total), b.getTodayWish() + ""));
                    tvCountHongli.setText(String.format(getResources().getString(R.string.total), b.getTodayBtc() + ""));
                    tvCountDiya.setText(String.format(getResources().getString(R.string.total), b.getTodayWishBlock() + ""));
                    // remark comes straight from the response and may be null;
                    // the text view keeps its previous text when the remark is null or the trimmed remark is empty.
                    if (remark != null && !TextUtils.isEmpty(remark.trim()))
                        tvDesc.setText(remark);
                    // notify the application-wide listener that BTC data has been loaded
                    if (RentalApplication.btcDataListener != null) {
                        RentalApplication.btcDataListener.onBtcDataLoaded();
                    }
                    // Adds a fixed suffix to the rank number, so a rank of 15 shows as "15 更多".
                    mTextWishRank.setText(b.getWishRank() + " 更多");
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views a second time after the base onCreate; initView also binds right after
        // setContentView, and each bind repeats the same view lookups.
        ButterKnife.bind(this);
    }

    /**
     * True when the activity is null, finishing, or destroyed. isDestroyed exists only from API
     * level 17, so on older devices only the first two checks apply.
     */
    public static boolean isActivityUnusable(Activity activity) {
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            return true;
        }
        return false;
    }
}
