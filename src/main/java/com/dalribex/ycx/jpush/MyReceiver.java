/*
 * Handles JPush broadcasts by action. Registration and connection changes are only logged, custom
 * messages are passed on as a local in-app broadcast, received notifications are parsed and
 * announced over EventBus, and opened notifications launch the screen named by the notification's
 * JumpKey. The extras text, jump key, message id and order number are kept in fields that
 * onReceive fills before jumpToActivity reads them, so extraString must be set before that call.
 * buildExtrasString only formats the intent's extras for the log line.
 */
package com.dalribex.ycx.jpush;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.activity.AngelHistoryDetailsActivity;
import com.dalribex.ycx.activity.ChargeViolationActivity;
import com.dalribex.ycx.activity.CheckEvaluationActivity;
import com.dalribex.ycx.activity.DiscountCouponActivity;
import com.dalribex.ycx.activity.MainActivity;
import com.dalribex.ycx.activity.MyCreditActivity;
import com.dalribex.ycx.activity.MyTripActivity;
import com.dalribex.ycx.activity.NewWalletActivity;
import com.dalribex.ycx.activity.OrderDetailActivity;
import com.dalribex.ycx.activity.PrivilegeActivity;
import com.dalribex.ycx.activity.TrafficViolationActivity;
import com.dalribex.ycx.activity.UserWaitAnswerActivity;
import com.dalribex.ycx.activity.WebViewActivity;
import com.dalribex.ycx.activity.WishAngelTaskActivity;
import com.dalribex.ycx.activity.WishesListActivity;
import com.dalribex.ycx.net.result.JpushBean;
import com.dalribex.ycx.net.result.MessageEvent;

import java.util.Iterator;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.content.LocalBroadcastManager;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * These fields hold values from the latest notification handled by this instance; each
     * received or opened notification overwrites them, and they are not cleared in between.
     */
    private JSONObject extrasJson;
    private String jumpKey, url;
    private String extraString, orderNo;
    private String msgId;
    private int notificationId;

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every incoming intent is logged with all its extras first, whatever its action.
        JPushLogger.info(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            JPushLogger.info(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            JPushLogger.info(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            //  提前显示消息
            forwardMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            JPushLogger.info(TAG, "[MyReceiver] 接收到推送下来的通知");
            notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            JPushLogger.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            extraString = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                extrasJson = new JSONObject(extraString);
                // getString throws JSONException when "JumpKey" or "msgId" is absent, which jumps
                // to the catch and posts no event for that notification.
                jumpKey = extrasJson.getString("JumpKey");
                msgId = extrasJson.getString("msgId");
                JpushBean data = new JpushBean();
                data.setJumpKey(jumpKey);
                data.setMsgId(msgId);
                // Order-related keys also copy "orderNo" into the event data; a notification with
                // key "order" but no "orderNo" throws, and nothing is posted. Long-rent keys post
                // an extra "long_car_refresh" event before the general one. Any other key posts
                // only the general event, carrying the jump key and message id.
                switch (jumpKey) {
                    case "creditOperationDetail":
                    case "returnOperationDetail":
                    case "answerServiceOrder":
                    case "freezeWishService":
                    case "wishAngleOrderService":
                    case "cancelService":
                    case "order":
                        orderNo = extrasJson.getString("orderNo");
                        data.setOrderNo(orderNo);
                        break;
                    case "longCancelCms":
                    case "alreadyDelivery":
                    case "longReturnCms":
                    case "saveVehicleInformation":
                        // 长租相关消息
                        EventBus.getDefault().post(new MessageEvent("long_car_refresh", ""));
                        break;
                    default:
                        break;
                }
                //   通知有未读消息
                EventBus.getDefault().post(new MessageEvent("WISHSERVICE_MSG", data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //   进入APP
            JPushLogger.info(TAG, "[MyReceiver] 用户点击打开了通知");
            // The "re_locate" event is posted 1000 ms later on a Handler for the thread running
            // onReceive, whether or not a screen is launched below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent("re_locate", "1"));
                }
            }, 1000);
            extraString = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Without extras no screen opens and no read event is posted; only the delayed
            // "re_locate" event fires.
            if (extraString != null) {
                try {
                    jumpToActivity(context);
                } catch (JSONException e) {
                    // A JSONException from jumpToActivity, such as a missing "msgId" or a missing
                    // "orderNo" for an order key, ends up here, so the read event at the end of
                    // that method is not posted.
                    e.printStackTrace();
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            JPushLogger.info(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            JPushLogger.warn(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            JPushLogger.info(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * @Description: 跳转到页面
     */
    private void jumpToActivity(Context context) throws JSONException {
        // Reparses extraString, which onReceive must have set just before this call; the JSON must
        // carry "JumpKey" and "msgId", or this throws before anything is launched.
        extrasJson = new JSONObject(extraString);
        jumpKey = extrasJson.getString("JumpKey");
        msgId = extrasJson.getString("msgId");
        // startActivities launches both intents as one stack. MainActivity sits under the target
        // screen, so Back from the target returns to it, and it carries the new-task flag because
        // a receiver context is not an activity.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startIntent gets a class only in a matched case, and the cases that never set one also
        // never call startActivities.
        Intent startIntent = new Intent();
        Intent[] intents = new Intent[]{intent, startIntent};
        if (null != jumpKey) {

            switch (jumpKey) {
                case "home":
                    // 首页
                    startIntent.setClass(context, MainActivity.class);
                    context.startActivities(intents);
                    break;
                case "coupon":
                    // 优惠券
                    startIntent.setClass(context, DiscountCouponActivity.class);
                    startIntent.putExtra("turnTag", "NewMenuFragment");
                    context.startActivities(intents);
                    break;
                case "wallet":
                    // 钱包
                    startIntent.setClass(context, NewWalletActivity.class);
                    context.startActivities(intents);
                    break;

                case "creditOperation":
                    //  信用分积分变动
                    int mCreditNum = (int) extrasJson.getInt("creditScore");
                    startIntent.setClass(context, MyCreditActivity.class);
                    startIntent.putExtra("mCreditNum", mCreditNum);
                    context.startActivities(intents);
                    break;
                case "creditOperationDetail":
                    //  关单生成信用分记录
                    orderNo = extrasJson.getString("orderNo");
                    startIntent.setClass(context, CheckEvaluationActivity.class);
                    startIntent.putExtra("orderNo", orderNo);
                    context.startActivities(intents);
                    break;
                case "returnOperationDetail":
                    //  违章扣款
                    orderNo = extrasJson.getString("orderNo");
                    startIntent.setClass(context, ChargeViolationActivity.class);
                    startIntent.putExtra("orderNo", orderNo);
                    context.startActivities(intents);
                    break;
                case "answerServiceOrder":
                    //  被抢单
                    if (!RentalApplication.isAppBackground) {
                        orderNo = extrasJson.getString("orderNo");
                        startIntent.setClass(context, UserWaitAnswerActivity.class);
                        startIntent.putExtra("angleServiceOrderNo", orderNo);
                        context.startActivities(intents);
                    }
                    break;
                case "wishAngleOrderService":
                case "freezeWishService":
                    //  应答单
                    orderNo = extrasJson.getString("orderNo");
                    startIntent.setClass(context, WishAngelTaskActivity.class);
                    startIntent.putExtra("angleServiceOrderNo", orderNo);
                    context.startActivities(intents);
                    break;
                case "cancelService":
                    // 取消服务单
                    orderNo = extrasJson.getString("orderNo");
                    startIntent.setClass(context, AngelHistoryDetailsActivity.class);
                    startIntent.putExtra("ServiceOrderNo", orderNo);
                    context.startActivities(intents);
                    break;
                case "order":
                    //  销单
                    orderNo = extrasJson.getString("orderNo");
                    startIntent.setClass(context, OrderDetailActivity.class);
                    startIntent.putExtra("orderNo", orderNo);
                    context.startActivities(intents);
                    break;
                case "promotions":
                    //  活动
                    startIntent.setClass(context, PrivilegeActivity.class);
                    context.startActivities(intents);
                    break;
                case "webView":
                    // 第三方url
                    url = extrasJson.getString("url");
                    startIntent.setClass(context, WebViewActivity.class);
                    startIntent.putExtra("title", "活动详情");
                    startIntent.putExtra("url", url);
                    // question_mask is true when the url contains "?", so a url ending in "?x=1"
                    // gives true and one without a query part gives false.
                    startIntent.putExtra("question_mask", url.contains("?"));
                    context.startActivities(intents);
                    break;
                case "A":
                    //  进入许愿榜
                    startIntent.setClass(context, WishesListActivity.class);
                    startIntent.putExtra("type", "A");
                    context.startActivities(intents);
                    break;
                case "disposeTrip":
                    //  去支付
                    startIntent.setClass(context, MyTripActivity.class);
                    // disposeTrip and discountsRemind open the same trip screen with position 0
                    // and 1; only discountsRemind also passes "cancelRemind" from the JSON.
                    startIntent.putExtra("position", 0);
                    context.startActivities(intents);
                    break;
                case "discountsRemind":
                    //  取消减免详情
                    startIntent.setClass(context, MyTripActivity.class);
                    startIntent.putExtra("position", 1);
                    String cancelRemind = extrasJson.getString("cancelRemind");
                    startIntent.putExtra("cancelRemind", cancelRemind);
                    context.startActivities(intents);
                    break;
                case "violationList":
                    //  进入违章列表
                    startIntent.setClass(context, TrafficViolationActivity.class);
                    context.startActivities(intents);
                    break;
                case "alreadyDelivery":
                case "longCancelCms":
                case "longReturnCms":
                case "saveVehicleInformation":
                    // The four long-rent keys launch MainActivity on top of the base MainActivity
                    // intent.
                    startIntent.setClass(context, MainActivity.class);
                    context.startActivities(intents);
                    //  长租订单消息
                    break;
                // "recharge" and unknown keys launch nothing, yet still reach the read event
                // below.
                case "recharge":
                    //  在线充值
                    break;
                default:
                    break;
            }
        }
        //  回执消息已读
        EventBus.getDefault().post(new MessageEvent("JPUSH_MSG_READ", msgId));
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // The notification id is read with getInt and the connection flag with getBoolean to match
        // their types, and the JSON extra is expanded into one line per JSON key. Every other key
        // is read with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing extra string adds no line, only a debug log.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    JPushLogger.debug(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // For an extra of {"a":"1","b":"2"} this appends two lines, one per JSON key,
                    // each tagged with the bundle key; optString prints non-string values as text.
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable extra JSON drops only that key's lines; the remaining bundle
                    // keys are still listed.
                    JPushLogger.error(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void forwardMessage(Context context, Bundle bundle) {
        //在APP进程内的广播形式传递自定义消息,如果接受方在后台，则不弹窗
        if (!MainActivity.isForeground) {
            return;
        }
        String msgData = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Intent msgIntent = new Intent("com.dalribex.ycx.MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", msgData);
        // "extras" is attached only when the extra text parses to a JSON object with at least one
        // key. "{}" or text that is not JSON leaves it off, but the broadcast with "message" still
        // goes out.
        if (!ExampleUtil.isEmpty(message)) {
            try {
                JSONObject extraJson = new JSONObject(message);
                if (extraJson.length() > 0) {
                    msgIntent.putExtra("extras", message);
                }
            } catch (JSONException e) {
            }
        }
        // LocalBroadcastManager delivers only to receivers registered in this app's process for
        // the action set above.
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }

}
