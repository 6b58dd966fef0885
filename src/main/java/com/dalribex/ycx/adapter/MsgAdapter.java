/*
 * Shows a list of MsgBean notifications in a RecyclerView and turns a tap on an item into
 * navigation. setMessages supplies the list and redraws every row, getItemCount sizes the list
 * from it, and onBindViewHolder fills each holder's Butter Knife–bound views. On a tap, the click
 * listener picks a target screen or EventBus event from the message's extras parameter and its
 * value. It then, in most cases, posts a JPUSH_MSG_READ event carrying the message id.
 */
package com.dalribex.ycx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalribex.ycx.R;
import com.dalribex.ycx.activity.AngelHistoryDetailsActivity;
import com.dalribex.ycx.activity.ChargeViolationActivity;
import com.dalribex.ycx.activity.CheckEvaluationActivity;
import com.dalribex.ycx.activity.DiscountCouponActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.MyCreditActivity;
import com.dalribex.ycx.activity.MyTripActivity;
import com.dalribex.ycx.activity.NewWalletActivity;
import com.dalribex.ycx.activity.OrderDetailActivity;
import com.dalribex.ycx.activity.TrafficViolationActivity;
import com.dalribex.ycx.activity.UserWaitAnswerActivity;
import com.dalribex.ycx.activity.WebViewActivity;
import com.dalribex.ycx.activity.WishAngelTaskActivity;
import com.dalribex.ycx.activity.WishesListActivity;
import com.dalribex.ycx.net.result.MessageEvent;
import com.dalribex.ycx.net.result.MsgBean;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * （消息中心的adapter）
 */

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    /**
     * Comes from the constructor and is used both for Glide loads and as the context that starts
     * every target activity.
     */
    private Context context;
    /**
     * Stays null until setMessages is called; it holds the caller's list reference as passed in.
     */
    private List<MsgBean> messages;
    private boolean enabled = false;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_new_msg; the holder gets the parent's context rather than
        // the adapter's.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_msg, null);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored on the holder, though the click handling below uses the bind parameter directly.
        holder.setPosition(position);
        final MsgBean message = messages.get(position);
        // A notificationRead of "0" hides imgStatus; any other string, for example "1", shows it.
        if (message.getNotificationRead().equals("0")) {
            holder.imgStatus.setVisibility(View.GONE);
        } else {
            holder.imgStatus.setVisibility(View.VISIBLE);
        }
        holder.msgTypeTitle.setText(message.getNotificationTitle());
        holder.msgTime.setText(message.getNotificationTime());
        holder.msgContent.setText(message.getMsgContent());
        // Glide shows icon_zhanweipic until the image at the message's URL has loaded into imgMsg.
        Glide.with(context).load(message.getImgUrl()).placeholder(R.mipmap.icon_zhanweipic).into(holder.imgMsg);
        // The listener reads messages.get(position) again at click time rather than using the
        // message captured above, so it uses whatever list the field holds when the row is tapped.
        holder.llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message with no msgId ignores the tap entirely, including the read event at
                // the end.
                if (messages.get(position).getMsgId() != null) {
                    String type = messages.get(position).getExtrasparam();
                    final String value = messages.get(position).getExtrasparamValue();
                    // The extras parameter selects the action, and the extras value is passed to
                    // the target screen under a key that differs by screen.
                    switch (type) {
                        case "disposeTrip": // 我的行程
                            Intent intent = new Intent(context, MyTripActivity.class);
                            // disposeTrip and discountsRemind both open MyTripActivity, told apart
                            // by a position extra of 0 or 1; only discountsRemind also passes the
                            // value, as cancelRemind.
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                            break;
                        case "discountsRemind":
                            Intent intent2 = new Intent(context, MyTripActivity.class);
                            intent2.putExtra("position", 1);
                            intent2.putExtra("cancelRemind", value);
                            context.startActivity(intent2);
                            break;
                        case "cancelService": //取消订单：点击推送-进入历史订单详情
                            Bundle bundle22 = new Bundle();
                            Intent intent22 = new Intent(context, AngelHistoryDetailsActivity.class);
                            bundle22.putString("ServiceOrderNo", value);
                            intent22.putExtras(bundle22);
                            context.startActivity(intent22);
                            break;
                        case "answerServiceOrder":  //等待天使回答
                            Bundle bundle221 = new Bundle();
                            Intent intent221 = new Intent(context, UserWaitAnswerActivity.class);
                            bundle221.putString("angleServiceOrderNo", value);
                            intent221.putExtras(bundle221);
                            context.startActivity(intent221);
                            break;
                        case "freezeWishService":
                        // Both wish types open WishAngelTaskActivity with the value as
                        // angleServiceOrderNo.
                        case "wishAngleOrderService":
                            Bundle bundle21 = new Bundle();
                            Intent intent21 = new Intent(context, WishAngelTaskActivity.class);
                            bundle21.putString("angleServiceOrderNo", value);
                            intent21.putExtras(bundle21);
                            context.startActivity(intent21);
                            break;
                        case "returnOperationDetail": //立即处理退车问题
                            // A null or empty value returns from onClick before the read event is
                            // posted, so that message is not reported as read; creditOperation,
                            // creditOperationDetail and url do the same on a null value.
                            if (!TextUtils.isEmpty(value)) {
                                Intent intent11 = new Intent(context, ChargeViolationActivity.class);
                                intent11.putExtra("orderNo", value);
                                context.startActivity(intent11);
                            } else {
                                return;
                            }
                            break;
                        // recharge and promotions open nothing but still break through to the read
                        // event.
                        case "recharge":
                            break;
                        case "creditOperation": //信用分
                            if (value != null) {
                                Bundle bundle2 = new Bundle();
                                Intent intent2444 = new Intent(context, MyCreditActivity.class);
                                // The value must be a decimal integer string, for example "85"
                                // becomes 85; otherwise Integer.valueOf throws
                                // NumberFormatException.
                                bundle2.putInt("mCreditNum", Integer.valueOf(value));
                                intent2444.putExtras(bundle2);
                                context.startActivity(intent2444);
                            } else {
                                return;
                            }
                            break;
                        case "creditOperationDetail": //信用积分详情
                            if (value != null) {
                                Bundle bundle2 = new Bundle();
                                Intent intent4 = new Intent(context, CheckEvaluationActivity.class);
                                bundle2.putString("orderNo", value);
                                intent4.putExtras(bundle2);
                                context.startActivity(intent4);
                            } else {
                                return;
                            }
                            break;
                        case "order": //订单
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", value);
                            Intent intent1 = new Intent(context, OrderDetailActivity.class);
                            intent1.putExtras(bundle);
                            context.startActivity(intent1);
                            break;
                        case "wallet": //我的钱包
                            Intent intent3 = new Intent(context, NewWalletActivity.class);
                            context.startActivity(intent3);
                            break;
                        case "home": //首页
                            // home starts no activity; it posts a gohome event for whichever
                            // subscriber handles returning to the home screen.
                            EventBus.getDefault().post(new MessageEvent("gohome", "1"));
                            break;
                        case "coupon": //优惠券
                            Bundle bundle3 = new Bundle();
                            // DiscountCouponActivity receives the fixed turnTag "NewMenuFragment"
                            // instead of the message value.
                            bundle3.putString("turnTag", "NewMenuFragment");
                            Intent intent4 = new Intent(context, DiscountCouponActivity.class);
                            intent4.putExtras(bundle3);
                            context.startActivity(intent4);
                            break;
                        case "alreadyDelivery": //首页
                            // alreadyDelivery, longReturnCms, longCancelCms and
                            // saveVehicleInformation all simply open MainActivity and ignore the
                            // value.
                            Intent intent5 = new Intent(context, MainActivity.class);
                            context.startActivity(intent5);
                            break;
                        case "violationList": //违章详情
                            Intent intent10 = new Intent(context, TrafficViolationActivity.class);
                            context.startActivity(intent10);
                            break;
                        case "longReturnCms": //长租推送
                            Intent intent12 = new Intent(context, MainActivity.class);
                            context.startActivity(intent12);
                            break;
                        case "longCancelCms": //长租推送
                            Intent intent1233 = new Intent(context, MainActivity.class);
                            context.startActivity(intent1233);
                            break;
                        case "saveVehicleInformation": //长租推送
                            Intent intent17 = new Intent(context, MainActivity.class);
                            context.startActivity(intent17);
                            break;
                        case "promotions": //活动
                            break;
                        case "url": //跳转到指定url
                            if (value == null) {
                                return;
                            }
                            Bundle bundle4 = new Bundle();
                            Intent intent19 = new Intent(context, WebViewActivity.class);
                            // question_mask records whether the URL already has a query string,
                            // for example "page?id=3" gives true and "page" gives false.
                            bundle4.putBoolean("question_mask", value.contains("?"));
                            bundle4.putString("url", value);
                            // The web page is always titled 活动详情, whatever the URL.
                            bundle4.putString("title", "活动详情");
                            intent19.putExtras(bundle4);
                            context.startActivity(intent19);
                            break;
                        case "A":   //天使服务活动申请
                            Bundle bundle5 = new Bundle();
                            // Type "A" opens WishesListActivity and passes the literal type "A",
                            // not the value.
                            Intent intent20 = new Intent(context, WishesListActivity.class);
                            bundle5.putString("type", "A");
                            intent20.putExtras(bundle5);
                            context.startActivity(intent20);
                            break;
                        // Unknown types open nothing but still fall through to the read event.
                        default:
                    }
                    // Reached after every case that breaks, so the tapped message's id is
                    // announced as read even when no screen was opened.
                    EventBus.getDefault().post(new MessageEvent("JPUSH_MSG_READ", messages.get(position).getMsgId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows, so onBindViewHolder is never asked to read a
        // null list.
        if (messages != null && messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }

    /**
     * Replaces the list reference, then notifyDataSetChanged makes the RecyclerView rebind every
     * visible row, since no finer change is reported.
     */
    public void setMessages(List<MsgBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * The bound fields are package-private so that MsgAdapter$ViewHolder$$ViewBinder, in the same
     * package, can assign and clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_msg)
        ImageView imgMsg;
        @BindView(R.id.img_status)
        ImageView imgStatus;
        @BindView(R.id.msg_type_title)
        TextView msgTypeTitle;
        @BindView(R.id.msg_time)
        TextView msgTime;
        @BindView(R.id.msg_content)
        TextView msgContent;
        @BindView(R.id.ll_msg)
        LinearLayout llMsg;
        /**
         * Written on each bind by onBindViewHolder.
         */
        private int position;
        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Binding happens in the constructor, so all six views are set before onBindViewHolder
            // first uses the holder.
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
