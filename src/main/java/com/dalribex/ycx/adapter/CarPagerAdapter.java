/*
 * Builds one car card per ViewPager page from a list of UseCar.DataBean. The layout of price,
 * battery, distance, address and hints depends on the rent type string given at construction. An
 * empty list still yields one page, which shows the empty-state layout instead of car details.
 * Each card sets its own click handlers, which open route, picture, branch and fee screens. It
 * also sets a checkbox for the 不计免赔 option, whose changes are posted on the default EventBus as
 * two MessageEvents: the checked flag, then the page position. Unchecking first passes through a
 * confirmation dialog whose text comes from SharedPreferences.
 */
package com.dalribex.ycx.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.BranchDetalsActivity;
import com.dalribex.ycx.activity.FeeDetailActivity;
import com.dalribex.ycx.activity.LookPictureActivity;
import com.dalribex.ycx.activity.RoutePoiActivity;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.UseCar;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.garsanex.timeselector.utils.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CarPagerAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * Reassigned on every instantiateItem, so it refers to the address view of the most recently
     * built page, which need not be the visible one.
     */
    private TextView addressView;

    private Context context;
    private List<UseCar.DataBean> carList;
    /**
     * Compared as a string code. "0", "1" and "2" select the hourly, daily and monthly layouts,
     * and any other value takes the long-rent branch, where "3", "4", "5", "13" and "14" choose
     * the price period.
     */
    private final String rentType;  //租车方式：分时、日租、月租、长租

    /**
     * Shown by showCheckDialog when the user unchecks the option.
     */
    private String bjmpHint;  //不计免赔提示文字
    /**
     * Shared by all pages. Every car page built appends one entry, and the whole list goes to
     * LookPictureActivity together with that page's position.
     */
    ArrayList<String> picUrls = new ArrayList<>();

    private boolean enabled = true;

    public CarPagerAdapter(Context context, List<UseCar.DataBean> carList, String rentType) {
        this.carList = carList;
        this.context = context;
        this.rentType = rentType;  //租车方式
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so the pager still has one page for the empty state.
        // instantiateItem checks the same size to choose that layout.
        if (carList.size() == 0) {
            return 1;
        } else {
            return carList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their root view, because instantiateItem returns the inflated view
        // itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; no per-page state is cached besides picUrls
        // and addressView.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // A fresh card is inflated for each page with no parent; it is attached to the container
        // only at the end of this method.
        View bin = View.inflate(context, R.layout.bottom_new_usecar, null);
        TextView tv_hourRent = (TextView) bin.findViewById(R.id.tv_hourRent);
        RelativeLayout layout_top_info = (RelativeLayout) bin.findViewById(R.id.layout_top_info);
        TextView tv_title = (TextView) bin.findViewById(R.id.tv_title);

        TextView tv_electric = (TextView) bin.findViewById(R.id.tv_electric);
        TextView tv_platenumber = (TextView) bin.findViewById(R.id.tv_platenumber);
        SimpleDraweeView sdv_pic = (SimpleDraweeView) bin.findViewById(R.id.sdv_pic);
        // Empty-state layout, shown in place of ll_bottom when there are no cars.
        LinearLayout ll_empty = (LinearLayout) bin.findViewById(R.id.ll_empty);

        RelativeLayout ll_bottom = (RelativeLayout) bin.findViewById(R.id.ll_bottom);

        LinearLayout ll_long_rent = (LinearLayout) bin.findViewById(R.id.ll_long_rent);
        TextView tv_long_company = (TextView) bin.findViewById(R.id.tv_long_company);

        LinearLayout ll_long_price = (LinearLayout) bin.findViewById(R.id.ll_long_price);
        TextView tv_long_rent = (TextView) bin.findViewById(R.id.tv_long_rent);
        TextView tv_long_cell = (TextView) bin.findViewById(R.id.tv_long_cell);
        TextView tv_userRemindView = (TextView) bin.findViewById(R.id.tv_userRemind);//显示用户提示
        addressView = (TextView) bin.findViewById(R.id.tv_car_address);
        LinearLayout ll_electric = (LinearLayout) bin.findViewById(R.id.layout_electric);
        final TextView tv_distance = (TextView) bin.findViewById(R.id.tv_distance);
        TextView tv_stop = (TextView) bin.findViewById(R.id.tv_stop);
        TextView tv_charge = (TextView) bin.findViewById(R.id.tv_charge);
        TextView tv_power = (TextView) bin.findViewById(R.id.tv_power);
        final TextView tv_limit = (TextView) bin.findViewById(R.id.tv_limit);
        TextView tv_smalladdress = (TextView) bin.findViewById(R.id.tv_smalladdress);

        TextView tv_parking = (TextView) bin.findViewById(R.id.tv_parking);
        LinearLayout layout_internet_point = (LinearLayout) bin.findViewById(R.id.layout_internet_point);
        LinearLayout layout_money = (LinearLayout) bin.findViewById(R.id.layout_money);
        SimpleDraweeView long_pic = (SimpleDraweeView) bin.findViewById(R.id.long_pic);
        LinearLayout ll_bjmp = (LinearLayout) bin.findViewById(R.id.ll_bjmp);
        TextView tv_limit_bjmp = (TextView) bin.findViewById(R.id.tv_limit_bjmp);
        final CheckBox cb_bjmp = (CheckBox) bin.findViewById(R.id.cb_bjmp);
        final TextView tv_bjmp = (TextView) bin.findViewById(R.id.tv_bjmp);
        TextView tv_money_for_hour = (TextView) bin.findViewById(R.id.tv_money_for_hour);
        TextView tv_money_for_distance = (TextView) bin.findViewById(R.id.tv_money_for_distance);
        TextView tv_money_for_unit = (TextView) bin.findViewById(R.id.tv_money_unit);
        TextView tv_moneys_for_distance = (TextView) bin.findViewById(R.id.tv_distance_info);
        TextView text_btn_find_car = (TextView) bin.findViewById(R.id.act_use_car_text_btn_find_car);

        final TextView tv_rewardStr = (TextView) bin.findViewById(R.id.tv_reward_str);


        // Re-read from the key bjmp_hint each time a page is built, defaulting to an empty string
        // when the key is absent.
        bjmpHint = (String) SharedPreferencesUtils.get(context, "bjmp_hint", "");


        // With an empty list only the empty layout is shown, no handlers are set, and carList is
        // never indexed, so position 0 cannot fail.
        if (carList.size() == 0) {   //数据个数为0
            ll_bottom.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {  //有车
            ll_bottom.setVisibility(View.VISIBLE);//显示底部
            ll_empty.setVisibility(View.GONE);
            //region  进行数据实例化
            //获取一个数据对象
            final UseCar.DataBean bean = carList.get(position);
            bean.getIsLimit();
            final String limitDescribe = bean.getLimitDescribe();

            // The hint is hidden with GONE when the remark is null or empty.
            if (bean.getUserRemark() == null || TextUtils.isEmpty(bean.getUserRemark())) {
                tv_userRemindView.setVisibility(View.GONE);
            } else {
                tv_userRemindView.setText(bean.getUserRemark()); //显示的用户提示内容
                tv_userRemindView.setVisibility(View.VISIBLE);
            }

            //region 寻车路线
            text_btn_find_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the route screen with the car's latitude and longitude as endLat and
                    // endLng. routeType 3 is passed through as-is.
                    Intent intent = new Intent(context, RoutePoiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("endLat", bean.getLatitude());
                    bundle.putString("endLng", bean.getLongitude());
                    bundle.putInt("routeType", 3);
                    intent.putExtras(bundle);
                    // The same bundle is set as the intent's extras and is also passed as the
                    // options argument of startActivity.
                    context.startActivity(intent, bundle);

                }
            });
            //endregion

            if (TextUtils.isEmpty(bean.getRedBagTips())) {
                tv_rewardStr.setVisibility(View.GONE);
            } else {
                tv_rewardStr.setVisibility(View.VISIBLE);
                tv_rewardStr.setText(bean.getRedBagTips());
            }
            // Shows the bean's bjmp tips in the explain dialog, with flag true so the content is
            // centred horizontally.
            tv_limit_bjmp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExplainDialog("不计免赔提示", bean.getBjmpTips(), true);
                }


            });


            final String reminder = bean.getReminder();
            // The reminder line appears only for a non-empty reminder. Tapping it shows a
            // different text, limitDescribe, in a plain alert.
            if (reminder == null || TextUtils.isEmpty(reminder)) {
                tv_limit.setVisibility(View.GONE);//不显示提示
            } else {
                tv_limit.setVisibility(View.VISIBLE);
                tv_limit.setText(reminder);
                tv_limit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAlert(limitDescribe);
                    }
                });
            }
            // With no small address, the view keeps whatever text the layout defines.
            if (bean.getSmallAddress() != null && !TextUtils.isEmpty(bean.getSmallAddress())) {
                tv_smalladdress.setText(bean.getSmallAddress());
            }

            // String.valueOf is needed because setText(int) would treat an int as a string
            // resource id.
            tv_stop.setText(String.valueOf(bean.getBranchParkingNo()));
            tv_charge.setText(String.valueOf(bean.getChargingPileNum()));

            tv_stop.setText(String.valueOf(bean.getBranchParkingNo()));
            tv_charge.setText(String.valueOf(bean.getChargingPileNum()));
            // A null URL is stored as an empty string, so each car page built adds exactly one
            // entry to picUrls.
            if (bean.getPicUrl() == null) {
                picUrls.add("");
            } else {
                picUrls.add(bean.getPicUrl());
            }

            sdv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LookPictureActivity.class);
                    Bundle bundle = new Bundle();
                    // The viewer gets this page's position as the start index, plus the shared URL
                    // list, both under keys read from string resources.
                    bundle.putInt(context.getString(R.string.bundle_key_look_picture_which), position);
                    bundle.putStringArrayList(context.getString(R.string.bundle_key_look_picture), picUrls);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            long_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike sdv_pic, the long-rent image opens the viewer only when the bean has
                    // a picture URL.
                    if (bean.getPicUrl() != null) {
                        Intent intent = new Intent(context, LookPictureActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(context.getString(R.string.bundle_key_look_picture_which), position);
                        bundle.putStringArrayList(context.getString(R.string.bundle_key_look_picture), picUrls);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

            bean.getPublishVehId();

            // Branch ids -1 and 0 are treated alike: the branch row is hidden and no click handler
            // is attached.
            if (bean.getPickupBranchId() == -1 || bean.getPickupBranchId() == 0) {
                layout_internet_point.setVisibility(View.GONE);
            } else {
                layout_internet_point.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BranchDetalsActivity.class);
                        // The branch id is sent as a string extra under pickBranchId.
                        intent.putExtra("pickBranchId", String.valueOf(bean.getPickupBranchId()));
                        context.startActivity(intent);
                    }
                });
            }


            tv_hourRent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FeeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("rentType", rentType);
                    // The whole bean goes as a Parcelable with the rent type, so the fee screen
                    // receives the full car record for the current mode.
                    bundle.putParcelable("carBean", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            String distance = bean.getDistance();
            // distance is parsed as whole metres. "1200" shows 1200米, while "5000" or more, or
            // null, shows the capped label. A non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            if (distance != null && Integer.valueOf(distance) < 5000) {
                tv_distance.setText(distance + "米");
            } else {
                tv_distance.setText("距离>5千米");
            }

            if (bean.getAddress() != null) {
                addressView.setText(bean.getAddress());    //显示车的地址信息
            }

            //电量相关
            String dianliang = bean.getElectric();
            // Range and percentage are shown only when the electric string is non-empty and not
            // 未知公里; otherwise both views are hidden. The visible branch does not set tv_power's
            // visibility, so it keeps the layout's default.
            if (!TextUtil.isEmpty(dianliang)) {
                if (bean.getElectric() == null || bean.getElectric().equals("未知公里")) {
                    tv_electric.setVisibility(View.GONE);
                    tv_power.setVisibility(View.GONE);
                } else {
                    tv_electric.setVisibility(View.VISIBLE);
                    tv_electric.setText("还能开：" + bean.getElectric());
                    tv_power.setText(bean.getElecPercentage());

                }
            } else {

                tv_electric.setVisibility(View.GONE);
                tv_power.setVisibility(View.GONE);
            }

            // The title is set only when the type, series and gearbox names are all non-null. It
            // shows brand, series and gearbox separated by single spaces, e.g. "A B C".
            if (bean.getVehTypeName() != null && bean.getVehSeriesName() != null
                    && bean.getGearBoxName() != null) {
                tv_title.setText(bean.getVehBrandName() + " " + bean.getVehSeriesName() + " " + bean.getGearBoxName());
            }

            // Hourly mode. templateType 0 prices by the hour and any other value by the minute.
            // The unit text ends with " + " so the mileage price reads after it, e.g. hourRent 20
            // shows "20", "/小时 + " and then the mileage amount.
            if ("0".equals(rentType)) {//分时租的内容
                tv_title.setTextColor(context.getResources().getColor(R.color.text_color));

                // The mileage price is set before the template check, so both templates show it.
                tv_money_for_distance.setText(String.valueOf(bean.getHourMileageMoney()));
                if (bean.getTemplateType() == 0) {

                    tv_money_for_unit.setText("/小时 + ");
                    tv_money_for_hour.setText(String.valueOf(bean.getHourRent()));
                } else {
                    tv_money_for_hour.setText(String.valueOf(bean.getMinuteMoney()));
                    tv_money_for_unit.setText("/分钟 + ");
                }
                tv_money_for_distance.setVisibility(View.VISIBLE);
                ll_long_rent.setVisibility(View.GONE);
                ll_long_price.setVisibility(View.GONE);
                tv_platenumber.setText(bean.getVehNo());

            } else if ("1".equals(rentType)) {//代表日租
                // Daily mode shows the day rent plus the mileage price. It also fills the
                // long-rent price views with the day rent, although they stay hidden here.
                tv_title.setTextColor(context.getResources().getColor(R.color.text_color));
                tv_money_for_distance.setText(String.valueOf(bean.getDayMileageMoney()));
                tv_money_for_unit.setText("/天 + ");
                tv_money_for_distance.setVisibility(View.VISIBLE);
                tv_money_for_hour.setText(String.valueOf(bean.getDayRent()));
                ll_long_rent.setVisibility(View.GONE);
                ll_long_price.setVisibility(View.GONE);
                tv_platenumber.setText(bean.getVehNo());

                tv_long_rent.setText("¥ " + bean.getDayRent());
                tv_long_cell.setText("/ 天");

                tv_hourRent.setClickable(true);

            } else if ("2".equals(rentType)) {//代表月租
                // Monthly mode shows only the month price with the unit "/月", and hides both
                // mileage price views.
                tv_title.setTextColor(context.getResources().getColor(R.color.text_color));
                // 给月租的界面赋值
                tv_money_for_hour.setText(String.valueOf(bean.getMonthRent()));
                tv_money_for_unit.setText("/月");

                tv_moneys_for_distance.setVisibility(View.GONE);
                tv_money_for_distance.setVisibility(View.GONE);
                ll_long_rent.setVisibility(View.GONE);
                ll_long_price.setVisibility(View.GONE);

                tv_platenumber.setText(bean.getVehNo());

                tv_long_rent.setText("¥ " + bean.getMonthRent());
                tv_long_cell.setText("/ 月");
                tv_hourRent.setClickable(true);

            } else {//长租
                // Long-rent mode hides the short-rent header, battery, price row, fee link and
                // small picture. It shows the company name, the large picture, and a period price
                // chosen by rentType below.
                tv_platenumber.setVisibility(View.GONE);
                long_pic.setVisibility(View.VISIBLE);
                long_pic.setImageURI(bean.getPicUrl());
                layout_top_info.setVisibility(View.GONE);
                ll_electric.setVisibility(View.GONE);
                layout_money.setVisibility(View.GONE);
                tv_hourRent.setVisibility(View.GONE);
                tv_money_for_distance.setVisibility(View.GONE);
                sdv_pic.setVisibility(View.GONE);
                tv_title.setTextColor(context.getResources().getColor(R.color.black));
                // 给长租的界面赋值
                ll_long_rent.setVisibility(View.VISIBLE);
                ll_long_price.setVisibility(View.VISIBLE);
                tv_long_company.setText(bean.getCompanyName());

                tv_long_rent.setVisibility(View.VISIBLE);
                // A code outside 3, 4, 5, 13 and 14 matches no case and leaves tv_long_rent and
                // tv_long_cell with their layout text.
                switch (rentType) {
                    case "3":
                        tv_long_rent.setText("¥ " + bean.getQuarRent());
                        tv_long_cell.setText("/ 季");
                        break;
                    case "4":
                        tv_long_rent.setText("¥ " + bean.getHalfYearRent());
                        tv_long_cell.setText("/ 半年");
                        break;
                    case "5":
                        tv_long_rent.setText("¥ " + bean.getYearRent());
                        tv_long_cell.setText("/ 年");
                        break;
                    case "13":
                        tv_long_rent.setText("¥ " + bean.getDayRent());
                        tv_long_cell.setText("/ 天");
                        break;
                    case "14":
                        tv_long_rent.setText("¥ " + bean.getMonthRent());
                        tv_long_cell.setText("/ 月");
                        break;
                }

            }
            // Set for every mode, including long rent, where sdv_pic is hidden.
            sdv_pic.setImageURI(bean.getPicUrl());
            //endregion

            if (bean.getBjmp() == 0 || rentType.equals("3") || rentType.equals("4") || rentType.equals("5")
                    || rentType.equals("13") || rentType.equals("14")) {
                // Hidden when bjmp is 0 or for each long-rent code, so it appears only for codes
                // 0, 1, 2 or an unlisted code with a nonzero bjmp.
                ll_bjmp.setVisibility(View.GONE);
            } else {
                ll_bjmp.setVisibility(View.VISIBLE);
                tv_bjmp.setText(bean.getBjmpString());
            }
            // Colour and checkbox state both come from the bean, so a rebuilt page reflects
            // isCheckBjmp rather than a tap on an earlier view.
            if (bean.isCheckBjmp()) {
                tv_bjmp.setTextColor(context.getResources().getColor(R.color.master_color));
            } else {
                tv_bjmp.setTextColor(context.getResources().getColor(R.color.text_grey));
            }
            // The checked state is restored before the listener is attached, so this line posts no
            // events.
            cb_bjmp.setChecked(bean.isCheckBjmp());
            cb_bjmp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking posts at once, while unchecking waits on the dialog. OK posts false
                    // with the position. Cancel re-checks the box, which fires this listener again
                    // with true and posts the checked events. The bean itself is not updated here.
                    if (b) {
                        compoundButton.setButtonDrawable(R.mipmap.icon_choice);
                        tv_bjmp.setTextColor(context.getResources().getColor(R.color.master_color));
                        // Receivers get the flag first and the page position second, each as a
                        // separate event on the default bus.
                        EventBus.getDefault().post(new MessageEvent("cb_bjmp", b));
                        EventBus.getDefault().post(new MessageEvent("bjmp_position", Integer.valueOf(position)));
                    } else {
                        compoundButton.setButtonDrawable(R.mipmap.icon_choice);
                        showCheckDialog(bjmpHint, tv_bjmp, compoundButton, b, position);
                    }
                }
            });
        }
        // The same view is added to the container and returned as the page key that
        // isViewFromObject compares against.
        view.addView(bin);
        return bin;
    }

    /**
     * Shows a custom dialog with a title and an HTML body. Newlines in text become <br/> before
     * Html.fromHtml, so "a\nb" renders on two lines. flag true centres the content horizontally,
     * false vertically. text must be non-null because replace is called on it.
     */
    private void showExplainDialog(String title, String text, boolean flag) {  //显示提示框
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog_question_explain, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The custom layout is set on the window after show(), so AlertDialog's own content setup,
        // which runs on first show, does not replace it.
        alertDialog.show();
        //设置对话框内容
        alertDialog.getWindow().setContentView(layout);
        //设置消息
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
        TextView tvText1 = (TextView) layout.findViewById(R.id.tv_dialog_message1);
        TextView tvText2 = (TextView) layout.findViewById(R.id.tv_dialog_message2);
        // Only the first message line is used; the second is always hidden here.
        tvText2.setVisibility(View.GONE);
        LinearLayout llContent = (LinearLayout) layout.findViewById(R.id.ll_dialog_content);
        TextView tvOk = (TextView) layout.findViewById(R.id.tv_ok);
        tvTitle.setText(title);

        text = text.replace("\n", "<br/>");
        tvText1.setText(Html.fromHtml(text));

        if (flag) {
            llContent.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            llContent.setGravity(Gravity.CENTER_VERTICAL);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Confirms unchecking the bjmp option, showing message as the text. OK sets the unchecked
     * icon, greys the label and posts b (false from the caller) with the position. Cancel only
     * re-checks the box and leaves posting to the checkbox listener.
     */
    private void showCheckDialog(String message, TextView tv_bjmp, CompoundButton compoundButton, boolean b, int position) {
        //自定义diglog
        final RelativeLayout dialog = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        //创建对话框
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.show();
        //设置对话框内容
        alertDialog.getWindow().setContentView(dialog);
        //初始化control
        TextView dia_msg = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        Button dia_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
        Button dia_ok = (Button) dialog.findViewById(R.id.dialog_ok);
        dia_ok.setBackgroundResource(R.color.assist_color);
        //设置消息
        dia_msg.setText(message);

        dia_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compoundButton.setButtonDrawable(R.mipmap.icon_no_choice);
                tv_bjmp.setTextColor(context.getResources().getColor(R.color.text_gray));
                alertDialog.dismiss();
                EventBus.getDefault().post(new MessageEvent("cb_bjmp", b));
                EventBus.getDefault().post(new MessageEvent("bjmp_position", Integer.valueOf(position)));
            }
        });
        dia_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compoundButton.setChecked(true);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Plain system alert with one 确定 button that closes it; the limit reminder uses it to show its
     * description.
     */
    public void showAlert(String alerMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alerMessage); // 设置对话框的显示内容
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); // 销毁本对话框
            }
        });
        builder.show(); // 显示对话框
    }
}
