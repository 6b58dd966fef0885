/*
 * Lists the user's own vehicles, fetching them again each time the screen resumes, and sends row
 * taps to different screens based on each vehicle's audit and rent status. onResume calls
 * loadOwnCars. On a non-empty result, its callback stores the vehicles in a shared field and
 * attaches a new OwnerCarAdapter, which reads that field for every row. ViewHolder caches a row's
 * views so recycled rows skip the lookup. Taps on the add button and the back area go to the
 * activity's onClick.
 */
package com.dalribex.ycx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.base.BaseActivity;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.MyOwnCarListRequest;
import com.dalribex.ycx.net.result.MyOwnCarListBean;
import com.dalribex.ycx.view.MyListView;
import com.bumptech.glide.Glide;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.dependencieslib.util.LoadingDialog;
import com.garsanex.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OwnerOccupancyActivity extends BaseActivity{

    /**
     * Null until the first non-empty fetch and replaced as a whole on each later one. The adapter
     * reads it directly, and the adapter is attached only after this is assigned.
     */
    private List<MyOwnCarListBean.VehListBean> vehicles;
    private OwnerCarAdapter adapter;
    @BindView(R.id.lv_mycar)MyListView lv_mycar;
    @BindView(R.id.btn_add_car) Button btn_add_car;
    @BindView(R.id.ll_image_back) LinearLayout ll_image_back;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_myowencarlist);
        initToolbar(getResources().getString(R.string.mycar));
        // Binding has to come after setContentView, because the views are looked up in the layout
        // just set. setListeners then needs these fields to be non-null.
        ButterKnife.bind( this );

        setListeners();
    }

    private void setListeners() {
        // Both views use the activity itself as listener, so their taps arrive in onClick below
        // and are told apart by view id.
        btn_add_car.setOnClickListener( this);
        ll_image_back.setOnClickListener( this);
    }

    @Override
    protected void initData() {

    }

    private void loadOwnCars() {
        // The dialog stays open until one of the two callbacks dismisses it.
        LoadingDialog.getInstance().show( OwnerOccupancyActivity.this);
        MyOwnCarListRequest request = new MyOwnCarListRequest(ServerApi.USER_ID);
        netManager.getData(ServerApi.Api.VEH_OWENER_LIST, request, new JsonCallback<MyOwnCarListBean>(MyOwnCarListBean.class) {

            @Override
            public void onSuccess(MyOwnCarListBean bean, Call call, Response response) {
                LoadingDialog.getInstance().dismiss( OwnerOccupancyActivity.this);
                // Only a non-empty list replaces vehicles and the adapter. A null or empty result
                // leaves any rows from an earlier fetch on screen. Both branches make the add
                // button visible.
                if (bean != null && bean.getVehList() != null && bean.getVehList().size() > 0) {
                    vehicles = bean.getVehList();
                    // Each successful fetch creates a new adapter over the new list, rather than
                    // updating the old one.
                    adapter = new OwnerCarAdapter();
                    lv_mycar.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    btn_add_car.setVisibility( View.VISIBLE );
                }else {
                    btn_add_car.setVisibility( View.VISIBLE );
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                LoadingDialog.getInstance().dismiss( OwnerOccupancyActivity.this);
                // A failed fetch shows the server's message and leaves vehicles and the list as
                // they were.
                ToastUtils.show(OwnerOccupancyActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_image_back:
                finish();
                break;
            // 添加车辆
            case R.id.btn_add_car:
                Bundle bundle = new Bundle();
                // The tag "OwnerOccupancyActivity" marks a fresh add. The rejected-vehicle path
                // below opens the same screen with the tag "list" and the record's details.
                bundle.putString("tag", "OwnerOccupancyActivity" );
                openPageWithExtras(AddCarActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData means the list is reloaded whenever the screen
        // returns to the foreground, for example after AddCarActivity closes.
        loadOwnCars();
    }

    public  class  OwnerCarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // vehicles is never null here, because the adapter is only attached right after
            // vehicles is assigned.
            return vehicles.size();
        }

        @Override
        public Object getItem(int position) {
            return vehicles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, set when the row was first
            // inflated below. Only new rows pay for inflation and view lookup.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(OwnerOccupancyActivity.this, R.layout.item_my_own_car,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            Glide.with(OwnerOccupancyActivity.this).load(vehicles.get(position).getVehiclePhotosId()).placeholder(R.mipmap.bg_default_210).into(holder.ivCarImg);
            holder.tvCartype.setText(vehicles.get(position).getCarName());
            holder.tvCarnumber.setText(vehicles.get(position).getVehNo());
            // 审核状态：1.未审核状态，2.审核通过状态,3.审核未通过状态
            String vehRentStatuss= vehicles.get(position).getVehRentStatus();
            // The status text comes from the audit flag: 1 shows pending in grey, 3 shows rejected
            // in red, and 2 defers to the rent status. For example, audit 2 with "READY" shows the
            // in-stock label in the master colour, while "RENT", "REPAR", "SELL" and "STOPPUB" set
            // only the text.
            switch (vehicles.get(position).getWhetherAudit()) {
                case 1:
                    holder.carStatus.setText("待审核");
                    holder.carStatus.setTextColor(getResources().getColor(R.color.text_grey));
                    break;
                case 2:
                    switch (vehRentStatuss) {
                        case "UNPUB":
                            holder.carStatus.setText("未发布");
                            holder.carStatus.setTextColor(getResources().getColor(R.color.text_grey));
                            break;
                        case "READY":
                            holder.carStatus.setText("在库待租");
                            holder.carStatus.setTextColor(getResources().getColor(R.color.master_color));
                            break;
                        case "RENT":
                            holder.carStatus.setText("已租出");
                            break;
                        case "REPAR":
                            holder.carStatus.setText("维修保养");
                            break;
                        case "SELL":
                            holder.carStatus.setText("出售报废");
                            break;
                        case "STOPPUB":
                            holder.carStatus.setText( "停止发布" );
                            break;
                    }
                    break;
                case 3:
                    holder.carStatus.setText("审核未通过");
                    holder.carStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
            // A new listener is attached on every bind and captures the final position. A recycled
            // row therefore acts on the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 待审核
                    if (vehicles.get(position).getWhetherAudit() == 1) {
                        ToastUtils.show(OwnerOccupancyActivity.this,"车辆未审核,请等待审核");
                    }
                    // 审核成功
                    else if (vehicles.get(position).getWhetherAudit() == 2) {
                        // For audited vehicles, "UNPUB" only shows a toast. "READY", "RENT" and
                        // "STOPPUB" open the details screen with vehId as an int. "REPAR" and
                        // "SELL" do nothing.
                        if (vehicles.get(position).getVehRentStatus().equals("UNPUB") ) {
                            ToastUtils.show(OwnerOccupancyActivity.this,"车辆未发布,请等待管理员发布");
                        } else if (vehicles.get(position).getVehRentStatus().equals("READY")
                                || vehicles.get(position).getVehRentStatus().equals("RENT")
                                ||vehicles.get(position).getVehRentStatus().equals("STOPPUB")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("vehId", vehicles.get(position).getVehId() );
                            openPageWithExtras(MyCarDetailsActivity.class, bundle);
                        }
                        //审核失败
                    }  else if (vehicles.get(position).getWhetherAudit() == 3) {
                        // A rejected vehicle reopens AddCarActivity with tag "list" and the
                        // record's fields as strings. vehId and companyVehtypeId are turned into
                        // text by concatenation.
                        ToastUtils.show(OwnerOccupancyActivity.this,"审核未通过,请重新提交");
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "list");
                        bundle.putString("vehId", vehicles.get(position).getVehId()+"");
                        bundle.putString("reason", vehicles.get(position).getNoReason());
                        bundle.putString("carName", vehicles.get(position).getCarName());
                        bundle.putString("vehNo", vehicles.get(position).getVehNo());
                        bundle.putString("companyVehtypeId", vehicles.get(position).getCompanyVehtypeId()+"");

                        openPageWithExtras(AddCarActivity.class, bundle);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views, filled when constructed. Being static, it keeps no reference to the
     * activity.
     */
    static class ViewHolder {
        @BindView(R.id.iv_car_img)
        ImageView ivCarImg;
        @BindView(R.id.tv_cartype)
        TextView tvCartype;
        @BindView(R.id.tv_carnumber)
        TextView tvCarnumber;
        @BindView(R.id.car_status)
        TextView carStatus;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
