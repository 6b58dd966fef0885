/*
 * Shows the owner's vehicles with their vehicle, order, cost and divided-share totals, lets the
 * owner control each vehicle, and opens an add-car page. The list is fetched on every resume and
 * on a pull from the top. Each reply refills ownerCars, the one list behind both the adapter and
 * item clicks. Control events arrive over EventBus and send either an online/offline request or a
 * door request, and success reloads the list, whose callback closes the loading dialog. Adding a
 * car first checks four permissions through EasyPermissions; a denial either shows an app-settings
 * dialog or finishes the activity.
 */
package com.dalribex.ycx.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.adapter.CarOwnerListAdapter;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CarOwnerListRequest;
import com.dalribex.ycx.net.request.CarOwnerOpenDoorRequest;
import com.dalribex.ycx.net.request.CarOwnerRequest;
import com.dalribex.ycx.net.result.CarOwnerListBean;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.view.ScrollListView;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.ActivityManager2;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的车辆为空的状态，我的车辆是存在车辆的状况
 */

public class CarOwnerOccupancyActivity extends BaseActivity {

    @BindView(R.id.refresh_layout2)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_btn_add_car1)
    LinearLayout mLayoutBtnAddCar1;
    @BindView(R.id.ll_owner_car)
    LinearLayout mLlOwnerCar;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_car_income)
    TextView mTvCarIncome;
    @BindView(R.id.image_no_car)
    ImageView mImageNoCar;
    @BindView(R.id.list_view_owner_car)
    ScrollListView mListViewOwnerCar;
    @BindView(R.id.tv_car_divide)
    TextView mTextDivide;              // 总分成
    /**
     * Built once in initData, which only creates it while it is still null.
     */
    private CarOwnerListAdapter carAdapter;

    /**
     * Item-click positions index straight into this list, so it must stay in the same order as the
     * rows shown. handleCarList refills it in place.
     */
    private List<CarOwnerListBean.DataBean> ownerCars=new ArrayList<>();         //车主拥有的车的列表

    @Override
    protected void initView() {
        // ButterKnife.bind has to come after setContentView, because the binder looks up all nine
        // required views in the layout that was just set.
        setContentView(R.layout.activity_car_owner_occupancy);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.my_car));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if (carAdapter == null) {
            carAdapter = new CarOwnerListAdapter(this, ownerCars);
        }
        // Uses bound views, so initData depends on initView having run first.
        mListViewOwnerCar.setAdapter(carAdapter);
        setListeners();
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.master_color));
        // A pull of 50 past the edge starts a refresh.
        mRefreshLayout.setDistanceToTriggerSync(50);
        mRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads. The spinner is then stopped by
                // setRefreshing(false) in handleCarList or onErrors.
                switch (direction) {
                    case TOP:// 从上往下滑动
                        loadCarList();
                        break;
                    case BOTH:
                        break;
                    case BOTTOM:// 从底端网上滑动
                        break;
                    default:
                        break;
                }
            }
        });
        mListViewOwnerCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is used as an index into ownerCars. A vehicle with status 3, 4 or 5 opens its
                // orders with its vehId, and any other status does nothing.
                CarOwnerListBean.DataBean bean = ownerCars.get(i);
                if (bean.getVehStatus() == 3||bean.getVehStatus() == 4||bean.getVehStatus() == 5) {      //车辆状态的筛选
                    Bundle bundle = new Bundle();
                    bundle.putInt("vehId", bean.getVehId());
                    openPageWithExtras(VehicleOrderActivity.class, bundle);
                }
            }
        });


    }

    private void setListeners() {
        mLayoutBtnAddCar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionsThenAddCar();
            }
        });
    }

    private void checkPermissionsThenAddCar() {
        // onPermissionsGranted checks the same four permissions again, so any change here must be
        // made in both places.
        String[] needPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA
        };
        // If all four are held, the add-car page opens at once. Otherwise a request is made with
        // code 0, and the result arrives in onPermissionsGranted or onPermissionsDenied, both of
        // which ignore that code.
        if (EasyPermissions.hasPermissions(this, needPermissions)) {               //检测是否拥有相应权限
            // Already have permission, do the thing
            openPage(AddCarWebActivity.class);                                               //页面跳转使用到的方法
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.request_storage_permission),
                    0, needPermissions);
        }
    }

    /**
     * Reached only after a request, so the add-car page opens here once all four permissions
     * are held, just as it does when they were already held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //所有权限都授予并录入相关信息
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            openPage(AddCarWebActivity.class);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denying even one permission leads here, with the location rationale. It ends either in a
        // settings dialog or in this activity finishing.
        showSettingsDialog(perms, getString(R.string.permission_location));
    }

    /**
     * 定位权限未授权，弹出一个设置权限的对话框
     */
    public void showSettingsDialog(List<String> perms, String rationale) {
        // If any of perms was denied for good, only the system settings can grant it, so a dialog
        // leads there, and cancelling that dialog finishes this activity. Otherwise the activity
        // finishes at once.
        if (EasyPermissions.somePermissionPermanentlyDenied(CarOwnerOccupancyActivity.this, perms)) {//是否有权限被永久拒绝
            new AppSettingsDialog.Builder(CarOwnerOccupancyActivity.this, rationale)
                    .setTitle("权限请求")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityManager2.getInstance().finishActivity(CarOwnerOccupancyActivity.this);
                                }
                            }).build().show();
        } else {
            /**
             *在上面权限界面，点击取消授权，返回到之前
             */
            ActivityManager2.getInstance().finishActivity(CarOwnerOccupancyActivity.this);

        }
    }

    // 车辆列表的请求
    private void loadCarList() {
        // The request carries the user id and token taken from ServerApi.
        CarOwnerListRequest carListRequest = new CarOwnerListRequest(ServerApi.USER_ID, ServerApi.TOKEN);
        netManager.getData(ServerApi.Api.OWNER_VEHICLE_LIST, carListRequest, new JsonCallback<CarOwnerListBean>(CarOwnerListBean.class) {
            @Override
            public void onSuccess(CarOwnerListBean carOwnerListBean, Call call, Response response) {
                handleCarList(carOwnerListBean, call, response);
            }

            public void handleCarList(CarOwnerListBean carOwnerListBean, Call call, Response response) {
                // This dismiss also closes the loading dialog shown by controlCar. Both control
                // requests reload the list on success and leave the dialog up until then.
                LoadingDialog.getInstance().dismiss();
                // A null reply or a null vehicle list hides the whole owner-car block. An empty
                // list keeps the block and shows the no-car image instead: size 0 sets mImageNoCar
                // VISIBLE, size 2 sets it GONE.
                if (carOwnerListBean != null && carOwnerListBean.getVehicleList() != null) {

                    mLlOwnerCar.setVisibility(View.VISIBLE);
                    // The list is refilled in place, so ownerCars remains the same object the
                    // adapter was built with, and notifyDataSetChanged redraws from the new
                    // contents.
                    ownerCars.clear();
                    ownerCars.addAll(carOwnerListBean.getVehicleList());
                    mImageNoCar.setVisibility(ownerCars.size() == 0 ? View.VISIBLE : View.GONE);
                    mTvCarNum.setText(String.valueOf(carOwnerListBean.getVehicleCount()));
                    mTvOrderNum.setText(String.valueOf(carOwnerListBean.getOrderCountSum()));
                    mTvCarIncome.setText(carOwnerListBean.getCostSum());
                    carAdapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                    mTextDivide.setText(carOwnerListBean.getDividedSum());
                } else {
                    mLlOwnerCar.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // On failure the list and totals keep their old values. Only the dialog and
                // spinner are stopped, and the message is shown.
                LoadingDialog.getInstance().dismiss();
                ToastUtils.showToast(CarOwnerOccupancyActivity.this, msg);
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 车辆列表每次进来都重新更新数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCarList();
    }

    // 车辆控制：上线、下线和开关门
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlCar(MessageEvent messageEvent) {
        // Only the tag event_bus_control_my_car is handled; any other tag falls through unchanged.
        switch (messageEvent.getTag()) {
            case "event_bus_control_my_car":            //车辆控制的区分
                // The dialog stays up after the request is sent. It is closed by the control
                // request's onErrors, or by the list reload that follows success.
                LoadingDialog.getInstance().show(this);
                // getT is cast to DataBean, so an event with this tag must carry one.
                // clickPosition says which control was pressed.
                CarOwnerListBean.DataBean bean = (CarOwnerListBean.DataBean) messageEvent.getT();
                // Positions 0 and 1 send the same request, and positions 2 and 3 send the door
                // request with true and false respectively.
                switch (bean.getClickPosition()) {
                    case 0:                                     //上线
                    case 1:                                     //下线
                        sendOnlineOffline(bean);
                        break;
                    case 2:                                     //打开
                        sendOpenCloseDoor(true,bean);
                        break;
                    case 3:                                     //关闭
                        sendOpenCloseDoor(false,bean);
                        break;
                }
                break;
        }
    }


    // 发送车主开关门的请求
    private void sendOpenCloseDoor(boolean isOpen, CarOwnerListBean.DataBean bean) {
        // The door action is sent as a number along with the vehicle serial: isOpen true gives 1,
        // and false gives 2.
        CarOwnerOpenDoorRequest ownerOpenDoorRequest = new CarOwnerOpenDoorRequest(ServerApi.USER_ID, ServerApi.TOKEN, bean.getVehSn(), isOpen ? 1 : 2);
        netManager.getData(ServerApi.Api.OWNER_VEH_OPEN_CLOSE_DOOR_URL, ownerOpenDoorRequest, new JsonCallback<CarOwnerListBean>(CarOwnerListBean.class) {
            @Override
            public void onSuccess(CarOwnerListBean carOwnerListBean, Call call, Response response) {
                handleOpenCloseResult(carOwnerListBean, call, response);
            }

            public void handleOpenCloseResult(CarOwnerListBean carOwnerListBean, Call call, Response response) {
                // The toast shows the callback's getMessage, not a field of the parsed reply. The
                // reload that follows brings the list and totals up to date.
                ToastUtils.showToast(CarOwnerOccupancyActivity.this, getMessage());
                loadCarList();
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.showToast(CarOwnerOccupancyActivity.this, msg);
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    // 发送上线下线的请求
    private void sendOnlineOffline(final CarOwnerListBean.DataBean bean) {
        // Only the vehicle id and serial are sent, with no target state, so this one call serves
        // both going online and going offline.
        CarOwnerRequest carOwnerLocationRequest = new CarOwnerRequest(ServerApi.USER_ID, ServerApi.TOKEN, bean.getVehId(), bean.getVehSn());
        netManager.getData(ServerApi.Api.OWNER_VEH_OFFLINE_ONLINE_URL, carOwnerLocationRequest, new JsonCallback<CarOwnerListBean>(CarOwnerListBean.class) {
            @Override
            public void onSuccess(CarOwnerListBean carOwnerLocationBean, Call call, Response response) {
                handleOnlineOfflineResult(carOwnerLocationBean, call, response);
            }

            public void handleOnlineOfflineResult(CarOwnerListBean carOwnerLocationBean, Call call, Response response) {
                // As with the door request, success leaves the loading dialog for loadCarList's
                // callback to close.
                ToastUtils.showToast(CarOwnerOccupancyActivity.this, getMessage());
                loadCarList();
            }

            @Override
            public void onErrors(String code, String msg) {
                ToastUtils.showToast(CarOwnerOccupancyActivity.this, msg);
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what initView registered, so events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
