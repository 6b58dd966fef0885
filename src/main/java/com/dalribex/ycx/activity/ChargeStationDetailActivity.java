/*
 * Shows one charging station, passed in as the "chargeStationBean" Parcelable extra, and starts
 * actions from it. initView lays out and binds the views and registers the activity as click
 * listener on four texts; initData stores the bean and fills the texts from it. onClick sends the
 * station code to the pile-status or charge-rule page or the coordinates to the route page. For
 * the phone text it opens a confirm dialog whose OK checks the CALL_PHONE permission and then
 * dials. The permission callbacks either dial or, after a permanent denial, offer the app
 * settings.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.result.ChargeStationBean;
import com.garsanex.utils.LogUtils;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ChargeStationDetailActivity extends BaseActivity {


    @BindView(R.id.tv_stake_status)
    TextView mTvStakeStatus;
    @BindView(R.id.tv_num_quick)
    TextView mTvNumQuick;
    @BindView(R.id.tv_num_slow)
    TextView mTvNumSlow;
    @BindView(R.id.tv_pay_info)
    TextView mTvPayInfo;
    @BindView(R.id.tv_price_electricity)
    TextView mTvPriceElectricity;
    @BindView(R.id.tv_money_park)
    TextView mTvMoneyPark;
    @BindView(R.id.tv_money_service)
    TextView mTvMoneyService;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_stake_location)
    TextView mTvStakeLocation;
    @BindView(R.id.tv_charge_station_name)
    TextView mTvChargeStationName;
    @BindView(R.id.tv_open_time)
    TextView mTvOpenTime;
    /**
     * Set only in initData when extras exist, then read by onClick, the dialog message and
     * callPhone.
     */
    private ChargeStationBean chargeStation;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_stake_detail);
        ButterKnife.bind(this);
        initToolbar("站点详情");
        setListeners();
    }

    private void setListeners() {
        // Only these four views are wired to this activity; onClick below picks the action by view
        // id.
        mTvStakeStatus.setOnClickListener(this);
        mTvPayInfo.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        mTvStakeLocation.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chargeStation = extras.getParcelable("chargeStationBean");
            //显示站点数据
            showStationInfo(chargeStation);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_phone:
                // With no phone number the tap does nothing; showStationInfo has then shown the
                // unknown placeholder in the content colour.
                if (!TextUtils.isEmpty(chargeStation.getTelphone())) {
                    //拨打电话
                    showCallDialog();
                }
                break;
            case R.id.tv_stake_status: //电桩状态
                bundle = new Bundle();
                // The status and rule pages both get the same "chargeStationCode" key, which
                // ChargeStakeListActivity reads in its initData.
                bundle.putString("chargeStationCode", chargeStation.getStationcode());
                openPageWithExtras(ChargeStakeListActivity.class, bundle);
                break;
            case R.id.tv_pay_info: //收费规则
                bundle = new Bundle();
                bundle.putString("chargeStationCode", chargeStation.getStationcode());
                openPageWithExtras(ChargeRuleActivity.class, bundle);
                break;
            case R.id.tv_stake_location://站点位置
                bundle = new Bundle();
                // Both coordinates go into the bundle before the check, but only an empty latitude
                // stops the route page and shows a toast instead.
                bundle.putString("endLat", chargeStation.getLatitude());
                bundle.putString("endLng", chargeStation.getLongitude());
                if (!TextUtils.isEmpty(chargeStation.getLatitude())) {
                    LogUtils.debug("----put--endLat-->" + chargeStation.getLatitude() + "--" + chargeStation.getLongitude());
                    openPageWithExtras(RoutePoiActivity.class, bundle);
                } else {
                    ToastUtils.show(ChargeStationDetailActivity.this, "获取不到站点位置");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示站点数据
     */
    private void showStationInfo(ChargeStationBean data) {
        // For example, fastTotal 8 and fastFreeNum 3 give "共8个，空闲3个"; the slow line is built the
        // same way.
        mTvNumQuick.setText("共" + data.getFastTotal() + "个，空闲" + data.getFastFreeNum() + "个");
        mTvNumSlow.setText("共" + data.getSlowTotal() + "个，空闲" + data.getSlowFreeNum() + "个");
        // City, county and road are joined with no separator between them.
        mTvStakeLocation.setText(data.getCity() + data.getCounty() + data.getRoad());
        mTvPriceElectricity.setText(data.getChargeMoney());
        mTvMoneyPark.setText(data.getParkMoney());
        mTvMoneyService.setText(data.getSeviceMoney());
        mTvChargeStationName.setText(data.getName());
        mTvOpenTime.setText("开放时间：" + data.getOpenTime());
        // An empty number shows the unknown placeholder in the content colour and a real one in
        // the master colour, which matches the tap rule in onClick.
        if (TextUtils.isEmpty(data.getTelphone())) {
            mTvPhone.setText("未知");//联系电话：
            mTvPhone.setTextColor(getResources().getColor(R.color.color_text_content));
        } else {
            mTvPhone.setText(data.getTelphone());
            mTvPhone.setTextColor(getResources().getColor(R.color.master_color));
        }

    }

    /**
     * 显示拨打联系人对话框
     */
    private void showCallDialog() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // dialog's own view rather than being replaced when the dialog is created.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button btn_cancel = (Button) layout.findViewById(R.id.dialog_cancel);
        Button btn_sure = (Button) layout.findViewById(R.id.dialog_ok);
        ImageView iv_del_all = (ImageView) layout.findViewById(R.id.iv_dialog_title);
        iv_del_all.setImageResource(R.mipmap.ic_laugh_d);
        tvMessage.setText(getString(R.string.str_check_ok) + chargeStation.getTelphone());
        // OK asks for the call and closes the dialog; cancel only closes it.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCallPermission();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    private void checkCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // If the permission is already held the call goes out at once; otherwise the request with
        // code 0 is answered through onPermissionsGranted or onPermissionsDenied.
        if(EasyPermissions.hasPermissions(this, perms)) {
            //拨打电话
            callPhone();
        }else{
            EasyPermissions.requestPermissions(this, "联系站点"+getString(R.string.request_call_phone_permission), 0, perms);
        }
    }

    private void callPhone() {
        //使用拨号方法
        Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + chargeStation.getTelphone().trim()));
        startActivity(in);

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Neither the request code nor the list is checked, so any grant reported here dials the
        // station.
        callPhone();
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial passes the denied list and the same hint text on to showSettingsDialog.
        showSettingsDialog(perms, "联系站点"+getString(R.string.request_call_phone_permission));
    }
    public void showSettingsDialog(List<String> perms, String permsHint) {
        // Only a permanent denial shows the settings dialog; a denial that can still be asked
        // again shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(ChargeStationDetailActivity.this, perms)) {
            // The settings dialog's cancel listener is empty, so that button just closes it.
            new AppSettingsDialog.Builder(ChargeStationDetailActivity.this,permsHint)
                    .setTitle("权限请求").setPositiveButton("设置")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .build().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views a second time after the base onCreate; initView also binds after
        // setContentView.
        ButterKnife.bind(this);
    }
}
