/*
 * Lists the owner's vehicles in a ListView, one row each with plate, status, mileage, online time
 * and a refusal reason, plus online, offline, open-door and close-door buttons. getView reuses
 * rows through a tag-held ViewHolder, colours the status and picks button backgrounds from the
 * status code, and attaches click listeners that recheck that status. An allowed tap writes the
 * chosen action into the bean's click position (0 online, 1 offline, 2 open, 3 close) and opens
 * showConfirmDialog. On OK it posts a "event_bus_control_my_car" MessageEvent with the bean to the
 * default EventBus.
 */
package com.dalribex.ycx.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.CarOwnerListBean;
import com.dalribex.ycx.net.result.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 车主车辆信息列表适配器
 *
 */

public class CarOwnerListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and never null-checked, so it must be non-null; getCount returns its size
     * directly.
     */
    private List<CarOwnerListBean.DataBean> dataList;
    private LayoutInflater inflater;

    public CarOwnerListAdapter(Context context, List<CarOwnerListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarOwnerListBean.DataBean bean = dataList.get(position);
        ViewHolder holder;
        // A recycled row already carries its holder as the tag, so the lookups run only once per
        // row view.
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.adapter_owner_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Plate and status text are each written to two views.
        holder.tv_car_num.setText(bean.getVehNo());
        holder.tv_car_num_head.setText(bean.getVehNo());
        holder.tv_car_state.setText(bean.getVehStatusStr());
        holder.tv_state.setText(bean.getVehStatusStr());
        holder.tv_mileage.setText(bean.getMileage());
        holder.tv_online_time.setText(bean.getOnlineTime());
        holder.tv_refuse_reason.setText(bean.getRefuseReason());
        // The refusal reason shows only for status 1, and it is set on every call because the row
        // may be recycled.
        holder.ll_failure_reason.setVisibility(bean.getVehStatus() == 1 ? View.VISIBLE : View.GONE);
        // The status picks the text colour, whether look-info shows and which buttons look active.
        // 3 lights only offline, 5 with memo OwnerOffline lights online, open and close, and every
        // other status leaves all grey. A status outside 0 to 5 matches no case and keeps the
        // recycled row's colour, look-info and backgrounds.
        switch (bean.getVehStatus()) {
            case 0:
                holder.tv_car_state.setTextColor(context.getResources().getColor(R.color.master_color));
                holder.mLayoutLookInfo.setVisibility(View.GONE);
                setButtonStates(holder, false, false, false, false);
                break;
            case 1:
                holder.tv_car_state.setTextColor(context.getResources().getColor(R.color.assist_color));
                holder.mLayoutLookInfo.setVisibility(View.GONE);
                setButtonStates(holder, false, false, false, false);
                break;
            case 2:
                holder.tv_car_state.setTextColor(context.getResources().getColor(R.color.other_text));
                holder.mLayoutLookInfo.setVisibility(View.GONE);
                setButtonStates(holder, false, false, false, false);
                break;
            case 3:
                holder.tv_car_state.setTextColor(context.getResources().getColor(R.color.notify_color));
                holder.mLayoutLookInfo.setVisibility(View.VISIBLE);
                setButtonStates(holder, false, true, false, false);
                break;
            case 4:
                holder.tv_car_state.setTextColor(context.getResources().getColor(R.color.other_text));
                holder.mLayoutLookInfo.setVisibility(View.VISIBLE);
                setButtonStates(holder, false, false, false, false);
                break;
            case 5:
                holder.tv_car_state.setTextColor(context.getResources().getColor(R.color.other_red_color));
                holder.mLayoutLookInfo.setVisibility(View.VISIBLE);
                // Status 5 requires a non-null memo, since equals is called on it.
                if (bean.getVehMemo().equals("OwnerOffline")) {
                    setButtonStates(holder, true, false, true, true);
                } else {
                    setButtonStates(holder, false, false, false, false);
                }
                break;
        }
        //上线
        holder.mTextBtnOnLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online, open and close are guarded by status 5 and the OwnerOffline memo that
                // decides their background, so a grey button does not open the dialog.
                if (bean.getVehStatus() == 5 && "OwnerOffline".equals(bean.getVehMemo())) {
                    // The click position tells the event's receiver which action was chosen; it is
                    // written to the bean before the dialog opens.
                    bean.setClickPosition(0);
                    showConfirmDialog(bean, "是否上线该车辆");
                }
            }
        });
        //下线
        holder.mTextBtnOffLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline is allowed only for status 3, the only case where its button is drawn
                // active.
                if (bean.getVehStatus() == 3) {
                    bean.setClickPosition(1);
                    showConfirmDialog(bean, "是否下线该车辆");
                }
            }
        });
        //开门
        holder.mTextBtnOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getVehStatus() == 5 && "OwnerOffline".equals(bean.getVehMemo())) {
                    bean.setClickPosition(2);
                    showConfirmDialog(bean, "确认开门");
                }
            }
        });
        //关门
        holder.mTextBtnCloseDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getVehStatus() == 5 && "OwnerOffline".equals(bean.getVehMemo())) {
                    bean.setClickPosition(3);
                    showConfirmDialog(bean, "确认关门");
                }
            }
        });
        // The row is returned with its holder still attached as tag for the next reuse.
        return convertView;
    }

    /**
     * 确认弹出框
     *
     * @param bean
     * @param content
     */
    private void showConfirmDialog(final CarOwnerListBean.DataBean bean, String content) {
        // The custom layout is inflated without a parent, then placed as the dialog window's
        // content below.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Shown first because AlertDialog installs its own layout when first shown, which would
        // replace content set on its window earlier.
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_dialog_message);
        Button mBtnCancel = (Button) layout.findViewById(R.id.dialog_cancel);
        Button mBtnOk = (Button) layout.findViewById(R.id.dialog_ok);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_dialog_title);
        // Every confirmation uses the same title image; only the message text differs.
        imageView.setImageResource(R.mipmap.ic_laugh_d);
        tv_content.setText(content);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the event is posted, and Cancel closes it without
                // posting anything.
                dialog.dismiss();
                //发送控车事件
                EventBus.getDefault().post(new MessageEvent("event_bus_control_my_car", bean));
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each flag picks the normal or the grey background for one button, e.g. (false, true, false,
     * false) for status 3 lights only offline. Only the look changes; clicks are gated in getView.
     */
    private void setButtonStates(ViewHolder holder, boolean online, boolean offline, boolean open, boolean close) {
        holder.mTextBtnOnLine.setBackgroundResource(online ? R.mipmap.but_car_line : R.mipmap.but_car_line_gray);
        holder.mTextBtnOffLine.setBackgroundResource(offline ? R.mipmap.but_downline : R.mipmap.but_downline_gray);
        holder.mTextBtnOpenDoor.setBackgroundResource(open ? R.mipmap.but_open_the_door : R.mipmap.but_open_the_door_gray);
        holder.mTextBtnCloseDoor.setBackgroundResource(close ? R.mipmap.but_close_the_door : R.mipmap.but_close_the_door_gray);
    }

    /**
     * Static, so holders keep no reference to the adapter; the adapter stores each one as its row
     * view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.ll_plate_number_state)
        LinearLayout ll_plate_number_state;
        @BindView(R.id.ll_plate_number)
        LinearLayout ll_plate_number;
        @BindView(R.id. tv_mileage)
        TextView tv_mileage;
        @BindView(R.id. tv_online_time)
        TextView tv_online_time;
        @BindView(R.id. tv_state)
        TextView tv_state;
        @BindView(R.id. ll_big_layout)
        LinearLayout ll_big_layout;
        @BindView(R.id. ll_failure_reason)
        LinearLayout ll_failure_reason;
        @BindView(R.id. tv_refuse_reason)
        TextView tv_refuse_reason;
        @BindView(R.id. tv_car_num)
        TextView tv_car_num;
        @BindView(R.id. tv_car_state)
        TextView tv_car_state;
        @BindView(R.id. tv_car_num_head)
        TextView tv_car_num_head;
        @BindView(R.id. layout_look_info)
        LinearLayout mLayoutLookInfo;
        @BindView(R.id. text_btn_online)
        TextView mTextBtnOnLine;
        @BindView(R.id. text_btn_offline)
        TextView mTextBtnOffLine;
        @BindView(R.id. text_btn_open_door)
        TextView mTextBtnOpenDoor;
        @BindView(R.id. _text_btn_close_door)
        TextView mTextBtnCloseDoor;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view; getView depends on them being set.
            ButterKnife.bind(this, view);
        }
    }
}
