/*
 * Collects a trip request (departure time, head count, start and end points) and submits it in one
 * of two ways, chosen by the boolean "isIdentity" intent extra. The start point can come from a
 * location fix, and either point can come from SearchActivity results; the reversion button swaps
 * the two. Each point change calls requestPrice, which fetches a fare only when isIdentity is
 * false and both points are set. It stores three amounts that submitScheduledRoute later sends
 * back. The confirm button checks the inputs and then calls saveRideOrder or saveProvidePath, and
 * each of these opens a follow-up screen with the id the server returns.
 */
package com.dalribex.ycx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.dialog.SelectDateDlalog;
import com.dalribex.ycx.dialog.SelectNumberDialog;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.ServerApi2;
import com.dalribex.ycx.request.result.ResultData;
import com.dalribex.ycx.utils.AtyContainer;
import com.dalribex.ycx.utils.GaodeLocationUtil;
import com.dalribex.ycx.utils.GlobalData;
import com.dalribex.ycx.utils.StringUtils;
import com.dalribex.ycx.utils.TimeUtils;
import com.dalribex.ycx.utils.Utils;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

public class ReleaseStrokeActivity extends BaseActivity {

    @BindView(R.id.select_clock)
    TextView select_clock;
    @BindView(R.id.select_personnel)
    TextView select_personnel;
    @BindView(R.id.confirm_release)
    TextView confirm_release;
    @BindView(R.id.from_place)
    TextView from_place;
    @BindView(R.id.end_place)
    TextView end_place;
    @BindView(R.id.reversion)
    ImageView reversion;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_vouchers)
    TextView tv_vouchers;

    // 起点
    private LatLonPoint s_point;
    // 目标地点
    private LatLonPoint d_point;

    /**
     * 0 means no time chosen yet; the confirm check relies on this. The date dialog sets it
     * through TimeUtils.parseTimeMillisecond.
     */
    private long departureTime = 0;
    /**
     * 0 means no count chosen yet, so confirm refuses to submit until the number dialog has set
     * it.
     */
    private int personCount = 0;
    /**
     * The dialog's formatted display string, passed on unchanged as "timeStr" to OnTheWayActivity.
     */
    private String selectedTime;
    /**
     * The three amounts are written only by a price response. They stay 0.0 until one arrives, and
     * submitScheduledRoute sends whatever values they hold.
     */
    private double payMoney;
    private double deductMoney;
    private double orderMoney;
    private int userId;
    /**
     * Read once in initScreen. When true, the personnel hint asks for seats offered, requestPrice
     * does nothing, and confirm goes to submitOnTheWayRoute.
     */
    private boolean isIdentity;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_stroke);
        // Binding must come before initScreen and setClickListeners, because both use the
        // annotated view fields.
        ButterKnife.bind(this);
        initScreen();
        setClickListeners();
    }
    /**
     * Left empty; this activity does its setup in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化标题、用户信息并开始定位
     */
    protected void initScreen() {
        setToolbarWithText("发布行程", R.mipmap.back_btn, null);
        // The global user id is converted to an int here and reused for every server call on this
        // screen.
        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        isIdentity = getIntent().getBooleanExtra("isIdentity", false);
        if(isIdentity){
            select_personnel.setHint("可提供座位数？");
        }
        //把当前的Activity加入到Activity容器中
        AtyContainer.getInstance().addActivity(this);
        // 得到当前的位置信息
        locateCurrentPosition();
    }
    //把当前的位置信息作为起点
    private void locateCurrentPosition() {
        // The callback fills only the start point. A search result for the start that arrives
        // later overwrites it, while a location fix that arrives later leaves an existing start
        // untouched.
        GaodeLocationUtil.getInstance().startLocation(new GaodeLocationUtil.AMapLocationSuccessListener() {
            @Override
            public void locationResult(AMapLocation aMapLocation) {
                if (s_point != null) {
                    return;
                }
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                s_point = new LatLonPoint(latitude,longitude);
                // The POI name becomes the start label. The requestPrice call has no effect until
                // an end point also exists.
                from_place.setText(aMapLocation.getPoiName());
                requestPrice();
            }
        });
    }

    /**
     * 设置按键监听器
     */
    protected void setClickListeners() {
        // The six tappable views share this activity's onClick; the two price labels get no
        // listener.
        select_clock.setOnClickListener(this);
        select_personnel.setOnClickListener(this);
        confirm_release.setOnClickListener(this);
        from_place.setOnClickListener(this);
        end_place.setOnClickListener(this);
        reversion.setOnClickListener(this);

    }

    /**
     * 按钮点击事件处理
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_clock:
            	//选择出发时间
                SelectDateDlalog selectDateDlalog = new SelectDateDlalog();
                selectDateDlalog.show(getSupportFragmentManager(), "SelectDateDlalog");
                selectDateDlalog.setListener(new SelectDateDlalog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String time,String format) {
                        select_clock.setText(format);
                        selectedTime = format;
                        // The raw time is parsed to milliseconds for the server, while the
                        // formatted text is both shown and kept for the follow-up screen.
                        departureTime = TimeUtils.parseTimeMillisecond(time);
                    }
                });
                break;
            case R.id.select_personnel:
                // 选择人数
                SelectNumberDialog selectNumberDialog = new SelectNumberDialog();
                selectNumberDialog.show(getSupportFragmentManager(), "SelectNumberDialog");
                selectNumberDialog.setOnNumberSelectedListener(new SelectNumberDialog.OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int number) {
                        // For example, choosing 3 shows "3人".
                        select_personnel.setText(String.format(Locale.CHINA, "%d人", number));
                        personCount = number;
                    }
                });
                break;
            case R.id.from_place:
                // 起点
                Intent intent = new Intent(this, SearchActivity.class);
                // Request codes 100 and 101 tell onActivityResult whether the chosen place is the
                // start or the destination.
                startActivityForResult(intent,100);
                break;
            case R.id.end_place:
                // 目的地
                Intent intent1 = new Intent(this, SearchActivity.class);
                startActivityForResult(intent1,101);
                break;
            case R.id.reversion:
                // 交换起点和终点
                String addressEnd=end_place.getText().toString();
                String addressStart=from_place.getText().toString();
                 // Both checks use the visible labels. When both are filled, the points and the
                 // labels are swapped together so that each label stays paired with its point, and
                 // then the fare is requested again.
                 if(TextUtils.isEmpty(addressStart)){
                     Utils.showToast(context,"请选择起点");
                 }else if(TextUtils.isEmpty(addressEnd)){
                     Utils.showToast(context,"请选择终点");
                 }else{
                     LatLonPoint temp=s_point;
                     s_point=d_point;
                     d_point=temp;
                     from_place.setText(addressEnd);
                     end_place.setText(addressStart);
                     requestPrice();
                  }
                break;
            case R.id.confirm_release:
                // The checks run in a fixed order, and only the first missing input is reported by
                // a toast; a submit method runs only when all four are present.
                if (departureTime == 0) {
                    Utils.showToast(context, "请选择出发时间");
                } else if (personCount == 0) {
                    Utils.showToast(context, "请选择人数");
                } else if (TextUtils.isEmpty(from_place.getText().toString())){
                    Utils.showToast(context, "请选择起点");
                } else if (TextUtils.isEmpty(end_place.getText().toString())) {
                    Utils.showToast(context, "请选择终点");
                } else {
                    if (isIdentity){
                        // 发布顺路行程
                        submitOnTheWayRoute();
                    }else {
                        // 发布行程订单
                        submitScheduledRoute();
                    }
                }
                break;
            default:
                break;
        }
    }

    // 接收搜索页返回的地点
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen's result is accepted only with result code 102 and non-null data. A
        // missing latitude or longitude becomes 0.
        if (resultCode == 102 && data != null) {  //搜索页返回数据
             double latitude = data.getDoubleExtra("latitude",0);
             double longitude = data.getDoubleExtra("longitude", 0);
            if (requestCode == 100) {//起点
                s_point = new LatLonPoint(latitude, longitude);
                // An empty location name leaves the previous label in place, but the point itself
                // is still replaced.
                if(!TextUtils.isEmpty(data.getStringExtra("location"))){
                    from_place.setText(data.getStringExtra("location"));
                }
            } else if (requestCode == 101) { //目的地
                d_point = new LatLonPoint(latitude, longitude);
                if(!TextUtils.isEmpty(data.getStringExtra("location"))){
                    end_place.setText(data.getStringExtra("location"));
                }
            }
            // The fare is re-requested after either point changes, and after any other request
            // code that comes back with 102.
            requestPrice();
        }

    }

    /**
     * json请求获得价格
     */
    private void requestPrice(){
        if (isIdentity) {
            return;
        }
        // Until both points exist, this returns without a request or any progress dialog.
        if (s_point != null && d_point != null) {
            // The server format is "longitude,latitude": a point at latitude 39.9 and longitude
            // 116.4 gives "116.4,39.9".
            String startLon = s_point.getLongitude() + "," + s_point.getLatitude();
            String endLon = d_point.getLongitude() + "," + d_point.getLatitude();
            showProgress("加载中...");
            ServerApi2.countRideFreePrice(userId, startLon, endLon, new HttpUtils.ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((ResultData) response);
                }

                public void handleResponse(ResultData data) {
                    JSONObject jsonObject = data.getResultJsonObject();
                    // The response key is "deducMoney", and its value is stored as deductMoney.
                    // optDouble yields NaN for a missing or non-numeric key.
                    deductMoney = jsonObject.optDouble("deducMoney");
                    payMoney = jsonObject.optDouble("payMoney");
                    orderMoney = jsonObject.optDouble("orderMoney");
                    String costPrice = String.format(Locale.CHINA, "行程车费：%.2f元", payMoney);
                    String vouchers = String.format(Locale.CHINA, "券已抵扣：%.2f元", deductMoney);
                    // The span bounds 5 and length−1 mark the amount. For payMoney 12.5 the text
                    // "行程车费：12.50元" has 11 characters: the prefix takes indices 0–4, the amount
                    // 5–9, and 元 index 10.
                    tv_price.setText(StringUtils.getSpannableString(context, costPrice, 5, costPrice.length() - 1, R.color.color_txt_orange));
                    tv_vouchers.setText(vouchers);
                }

                @Override
                public void onResult() {
                    super.onResult();
                    // This dismisses the progress dialog opened before the request.
                    dismissProgress();
                }

                @Override
                public void onError(Call call, String error) {
                    super.onError(call, error);
                    Utils.showToast(context, error);
                }
            });
        }
    }
    // 发布行程订单
    private void submitScheduledRoute() {
        // The amounts sent are those from the latest price response, or 0.0 if none has arrived.
        showProgress("加载中...");
        String startLon = s_point.getLongitude() + "," + s_point.getLatitude();
        String endLon = d_point.getLongitude() + "," + d_point.getLatitude();

        String startAdr=from_place.getText().toString();
        String endAdr=end_place.getText().toString();
        ServerApi2.saveRideOrder(userId, departureTime, startLon, endLon, startAdr, endAdr,orderMoney,deductMoney,payMoney, personCount, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ResultData) response);
            }

            public void handleResponse(ResultData data) {
                JSONObject jsonObject = data.getResultJsonObject();
                // optInt gives 0 if "id" is absent. The new screen receives that id together with
                // type 0.
                int id = jsonObject.optInt("id");
                startActivity(new Intent(context, TravelRouteActivity.class)
                        .putExtra("id", id)
                        .putExtra("type", 0));
            }

            @Override
            public void onError(Call call, String error) {
                super.onError(call, error);
                Utils.showToast(context, error);
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }
        });
    }
  // 发布顺路行程
    private void submitOnTheWayRoute() {
        showProgress("加载中...");
        String startLon = s_point.getLongitude() + "," + s_point.getLatitude();
        String endLon = d_point.getLongitude() + "," + d_point.getLatitude();
        String startAdr=from_place.getText().toString();
        String endAdr=end_place.getText().toString();
        // Unlike the scheduled order, this call sends no money amounts, since prices are never
        // fetched in this mode.
        ServerApi2.saveProvidePath(userId, departureTime, startLon, endLon, startAdr, endAdr, personCount, new HttpUtils.ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ResultData) response);
            }

            public void handleResponse(ResultData data) {
                JSONObject jsonObject = data.getResultJsonObject();
                int priId = jsonObject.optInt("priId");
                // The labels are read when the response arrives, so they reflect the screen at
                // that moment.
                String startAddress=from_place.getText().toString();
                String endAddress=end_place.getText().toString();
                startActivity(new Intent(context, OnTheWayActivity.class)
                        .putExtra("priId",priId)
                        .putExtra("timeStr",selectedTime)
                        .putExtra("startAdd",startAddress)
                        .putExtra("endAdd",endAddress)
                );
            }

            @Override
            public void onError(Call call, String error) {
                super.onError(call, error);
                Utils.showToast(context, error);
            }

            @Override
            public void onResult() {
                super.onResult();
                dismissProgress();
            }
        });
    }

}
