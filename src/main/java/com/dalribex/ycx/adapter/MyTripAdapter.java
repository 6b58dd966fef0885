/*
 * Fills list rows that each show one trip: start and end place, time, remark, pickup address and
 * status, and lets the user change the places and time in place. getView reuses row views through
 * a ViewHolder stored as the view's tag, picks by travel status whether the operate bar or the
 * status bar shows, and sets click listeners on every bind. A place tap opens a drop-down list
 * built from dictList that writes the chosen description and id into the trip bean, and a time tap
 * opens a TimeSelector bounded from now. Update and delete do not change trips here; they post a
 * MessageEvent carrying the trip on the default EventBus. The popups, their adapters and
 * descriptionList are shared by all rows, and each dismiss listener nulls its popup and adapter.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.MyTripBean;
import com.garsanex.timeselector.TimeSelector;
import com.garsanex.utils.DateUtils;
import com.garsanex.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyTripAdapter extends BaseAdapter {
    private Context context;
    private List<MyTripBean.ResultListBean> trips;
    private List<MyTripBean.DictListBean> dictList;
    /**
     * One shared list, rebuilt from dictList whenever a place popup opens; both DictAdapters are
     * given this same instance.
     */
    private List<String> descriptionList = new ArrayList<>();
    private LayoutInflater inflater;
    private PopupWindow originPopup,timePopup,destinationPopup;
    private int originSelection = 1;
    private int destinationSelection = 1;
    /**
     * Lower bound for the time picker, reset to the current time each time the picker opens.
     */
    private String currentTime;
    /**
     * Nulled by the dismiss listeners, so the next popup creates a new adapter and sets it on its
     * freshly inflated list.
     */
    private DictAdapter originAdapter,destinationAdapter;
    /**
     * Both lists are kept by reference, not copied; list positions in the place popups index
     * dictList directly.
     */
    public MyTripAdapter(Context context, List<MyTripBean.ResultListBean> obj, List<MyTripBean.DictListBean> dictList) {
        this.context = context;
        this.trips = obj;
        this.dictList = dictList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public Object getItem(int i) {
        return trips.get(i);
    }

    /**
     * Every row reports id 0, so row ids cannot tell trips apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Captured as final so the delete, place and time listeners act on the trip this row was
        // last bound to.
        final MyTripBean.ResultListBean bean = trips.get(position);
        ViewHolder holder;
        // A new row is inflated without a parent and its holder is stored as the tag, so recycled
        // rows skip the view lookups; remarkEdit is found by hand because it carries no binding
        // annotation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_trip, null);
            holder = new ViewHolder(convertView);
            holder.remarkEdit = (EditText) convertView.findViewById(R.id.edit_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Status 0 shows the operate bar and hides the status bar; 1 and 2 show the status text
        // instead, green for 1 and master_color for 2. Any other value touches neither bar, so a
        // recycled row keeps the visibility its previous trip left.
        switch (bean.getTravelsStatus()) {
            case 0:
                holder.mOperateBarLayout.setVisibility(View.VISIBLE);
                holder.mStatusBarLayout.setVisibility(View.GONE);
                break;
            case 1:
                holder.mOperateBarLayout.setVisibility(View.GONE);
                holder.mStatusBarLayout.setVisibility(View.VISIBLE);
                holder.mTripStatus.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case 2:
                holder.mOperateBarLayout.setVisibility(View.GONE);
                holder.mStatusBarLayout.setVisibility(View.VISIBLE);
                holder.mTripStatus.setTextColor(context.getResources().getColor(R.color.master_color));
                break;
        }
        holder.mTripStatus.setText(bean.getState());
        holder.mTextPlaceStart.setText(bean.getOrigin());
        holder.mTextPlaceEnd.setText(bean.getDestination());
        holder.mTextTime.setText(bean.getTime());
        // Empty text is set explicitly because a recycled row would otherwise keep the previous
        // trip's remark; the address below follows the same rule.
        if (!TextUtils.isEmpty(bean.getRemark())) {
            holder.remarkEdit.setText(bean.getRemark());
        }else {
            holder.remarkEdit.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSendCarSite())) {
            holder.mEdittextAddress.setText(bean.getSendCarSite());
        }else {
            holder.mEdittextAddress.setText("");
        }
        // isModify 1 shows the revise and delete images, any other value the submit and cancel
        // images; the click handlers are the same in both cases.
        if (bean.getIsModify() == 1) {
            //修改状态  显示删除按钮
            holder.mImageBtnUpdate.setBackgroundResource(R.mipmap.but_revise);
            holder.mImageBtnDel.setBackgroundResource(R.mipmap.but_delete);
        } else {
            holder.mImageBtnDel.setBackgroundResource(R.mipmap.but_cancel);
            holder.mImageBtnUpdate.setBackgroundResource(R.mipmap.but_submit);
        }
        // Listeners are replaced on every bind, so a recycled row never keeps handlers pointing at
        // its old trip or position.
        final ViewHolder boundHolder = holder;
        //更新行程
        holder.mLayoutBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trip is read by position at click time; the typed remark and address are
                // copied into it only here, just before posting, since the edit fields are not
                // written back as the user types.
                if (isTripComplete(trips.get(position))) {
                    trips.get(position).setRemark(boundHolder.remarkEdit.getText().toString().trim());
                    trips.get(position).setSendCarSite(boundHolder.mEdittextAddress.getText().toString().trim());
                    EventBus.getDefault().post(new MessageEvent("event_bus_new_udpate_trip", trips.get(position)));
                } else {
                    // Reached when a place id is negative or the time has no hyphen, as decided by
                    // isTripComplete.
                    ToastUtils.showToast(context, "请完善行程信息");
                }
            }
        });
        //删除行程
        holder.mLayoutBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the bean captured at bind time; this adapter does not remove it from trips
                // itself.
                EventBus.getDefault().post(new MessageEvent("event_bus_remove_trip", bean));
            }
        });
        //起点
        holder.mLayoutBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches only the tapped field's arrow to retract; closing the popup or picking
                // a time resets all three arrows of the row.
                setArrowStates(true, boundHolder, 1);
                showOriginPopup(v, bean, boundHolder);
            }
        });
        //终点
        holder.mLayoutBtnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setArrowStates(true, boundHolder, 2);
                showDestinationPopup(v, bean, boundHolder);
            }
        });
        //时间
        holder.mLayoutBtnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setArrowStates(true, boundHolder, 3);
                showTimePicker(boundHolder.mTextTime, bean, boundHolder);
            }
        });
        return convertView;
    }

    /**
     * Shows the shared dictionary list below v; tapping an entry stores its description and id as
     * the trip's destination, updates the row's end text and dismisses the popups.
     */
    private void showDestinationPopup(View v, final MyTripBean.ResultListBean trip, final ViewHolder holder) {
        View contentView = null;
        ListView listView = null;
        if (originPopup == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_my_trip_pop_up_window, null);
            listView = (ListView) contentView.findViewById(R.id.pop_up_window_list_stack_room_title_view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    trip.setDestination(dictList.get(position).getDescription());
                    trip.setDestinationId(dictList.get(position).getId());
                    holder.mTextPlaceEnd.setText(trip.getDestination());
                    dismissPopups();
                }
            });
        }
        // Rebuilt in dictList order, so a list position in the click handler indexes the same
        // dictList entry.
        descriptionList.clear();
        for (MyTripBean.DictListBean bean : dictList) {
            descriptionList.add(bean.getDescription());
        }
        if (destinationAdapter == null) {
            destinationAdapter = new DictAdapter(context, descriptionList);
            listView.setAdapter(destinationAdapter);
        }
        // A new PopupWindow is created on each call; focusable and outside-touchable with a
        // background drawable lets a tap outside or Back dismiss it.
        destinationPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        destinationPopup.setFocusable(true);
        // 设置允许在外点击消失
        destinationPopup.setOutsideTouchable(true);
        // 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        destinationPopup.setBackgroundDrawable(new BitmapDrawable());
        destinationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing the shared fields here is what lets the next tap set up a new adapter;
                // setArrowStates with false resets all three arrows, not only the end arrow.
                destinationAdapter = null;
                destinationPopup = null;
                setArrowStates(false, holder, 2);
            }
        });
        if (destinationPopup != null) {
            destinationPopup.showAsDropDown(v);
        }
    }

    /**
     * Opens a TimeSelector from the current time up to the end of day+13 of the current month; a
     * pick writes the chosen string into both the row's time text and the trip.
     */
    private void showTimePicker(final TextView view, final MyTripBean.ResultListBean trip, final ViewHolder holder) {

        Calendar calendar = Calendar.getInstance();
        currentTime = DateUtils.formatTime(System.currentTimeMillis());
        //当前日期14天
        String endTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) +1)+ "-" + (calendar.get(Calendar.DAY_OF_MONTH)+13)+" "+"23:59";
        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                view.setText(time);
                trip.setTime(time);
                // Resets the arrows only once a time is handed back to this handler.
                setArrowStates(false, holder, 3);
            }
        }, currentTime, endTime);
        timeSelector.setLoop(false);
        timeSelector.show();
    }

    /**
     * 初始化popupwindow
     */
    private void showOriginPopup(View view, final MyTripBean.ResultListBean trip, final ViewHolder holder) {
        // 初始化自定义布局
        View contentView = null;
        ListView listView = null;
        // Same flow as the destination popup, but it writes origin and origin id, updates the
        // start text, and dismisses before setting the text.
        if (originPopup == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_my_trip_pop_up_window, null);
            listView = (ListView) contentView.findViewById(R.id.pop_up_window_list_stack_room_title_view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    trip.setOrigin(dictList.get(position).getDescription());
                    trip.setOriginId(dictList.get(position).getId());
                    dismissPopups();
                    holder.mTextPlaceStart.setText(trip.getOrigin());
                }
            });
        }
        // Same rebuild as for the destination list, so positions keep matching dictList.
        descriptionList.clear();
        for (MyTripBean.DictListBean bean : dictList) {
            descriptionList.add(bean.getDescription());
        }
        if (originAdapter == null) {
            originAdapter = new DictAdapter(context, descriptionList);
            listView.setAdapter(originAdapter);
        }
        originPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置获得焦点
        originPopup.setFocusable(true);
        // 设置允许在外点击消失
        originPopup.setOutsideTouchable(true);
        // 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        originPopup.setBackgroundDrawable(new BitmapDrawable());
        originPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clears the shared origin fields and resets all arrows of the row that opened
                // this popup.
                originAdapter = null;
                originPopup = null;
                setArrowStates(false, holder, 1);
            }
        });
        if (originPopup != null)
            originPopup.showAsDropDown(view);
    }

    /**
     * where picks one arrow to retract: 1 start, 2 end, 3 time, and other values change nothing.
     * With isRetract false, where is ignored and all three arrows go back to pull-down.
     */
    private void setArrowStates(boolean isRetract, ViewHolder holder, int where) {
        if (isRetract) {
            switch (where) {
                case 1:
                    holder.mImageArrowStart.setBackgroundResource(R.mipmap.ic_retract);
                    break;
                case 2:
                    holder.mImageArrowEnd.setBackgroundResource(R.mipmap.ic_retract);
                    break;
                case 3:
                    holder.mImageArrowTime.setBackgroundResource(R.mipmap.ic_retract);
                    break;
            }
        } else {
            holder.mImageArrowStart.setBackgroundResource(R.mipmap.ic_pull_down);
            holder.mImageArrowEnd.setBackgroundResource(R.mipmap.ic_pull_down);
            holder.mImageArrowTime.setBackgroundResource(R.mipmap.ic_pull_down);
        }
    }

    /**
     * Dismisses whichever shared popups are showing; each dismissal runs its listener, which nulls
     * the field and resets the arrows.
     */
    private void dismissPopups() {
        if (originPopup != null && originPopup.isShowing()) {
            originPopup.dismiss();
        }
        if (destinationPopup != null && destinationPopup.isShowing()) {
            destinationPopup.dismiss();
        }
        if (timePopup != null && timePopup.isShowing()) {
            timePopup.dismiss();
        }
    }

    /**
     * Complete means both place ids are zero or more and the time string contains a hyphen;
     * getTime must not return null here.
     */
    private boolean isTripComplete(MyTripBean.ResultListBean trip) {
        return trip.getOriginId() >= 0
                && trip.getDestinationId() >= 0
                && trip.getTime().contains("-");
    }

    /**
     * Holds one row's views: ButterKnife.bind fills the annotated fields in the constructor, and
     * getView sets remarkEdit afterwards.
     */
    static class ViewHolder {

        @BindView(R.id.text_place_start)
        TextView mTextPlaceStart;
        @BindView(R.id.image_arrow_start)
        ImageView mImageArrowStart;
        @BindView(R.id.text_place_end)
        TextView mTextPlaceEnd;
        @BindView(R.id.image_arrow_end)
        ImageView mImageArrowEnd;
        @BindView(R.id.text_time)
        TextView mTextTime;
        @BindView(R.id.image_arrow_time)
        ImageView mImageArrowTime;
        @BindView(R.id.image_btn_update)
        ImageView mImageBtnUpdate;
        @BindView(R.id.image_btn_del)
        ImageView mImageBtnDel;
        @BindView(R.id.layout_btn_start)
        LinearLayout mLayoutBtnStart;//起点
        @BindView(R.id.layout_btn_end)
        LinearLayout mLayoutBtnEnd;//终点
        @BindView(R.id.layout_btn_time)
        LinearLayout mLayoutBtnTime;//时间
        @BindView(R.id.layout_btn_update)
        RelativeLayout mLayoutBtnUpdate;
        @BindView(R.id.layout_btn_del)
        RelativeLayout mLayoutBtnDel;
        @BindView(R.id.et_address)
        EditText mEdittextAddress;//地址备注
        @BindView(R.id.ll_status_bar)
        LinearLayout mStatusBarLayout;//状态layout
        @BindView(R.id.ll_opertae_bar)
        LinearLayout mOperateBarLayout;//修改操作layout
        @BindView(R.id.tv_trip_status)
        TextView mTripStatus;//当前状态文字

        private EditText remarkEdit;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
