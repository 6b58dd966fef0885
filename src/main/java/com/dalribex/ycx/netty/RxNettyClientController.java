/*
 * Turns each JSON text frame from the dispatch socket into a typed event on the default EventBus.
 * JudgeOperation reads the top-level "method" field and runs each if-block whose string matches.
 * Most blocks either map the whole frame with Gson onto a response bean or copy a few fields out
 * of the "con" object into a new bean, then post it. A PING frame is answered instead of
 * forwarded: the reply is posted as a MessageEvent, which SocketClient.send writes back to the
 * channel. After any typed event, the raw frame string itself is posted, unless the PING early
 * return or an exception stopped processing first.
 */
package com.dalribex.ycx.netty;

import android.content.Context;
import android.util.Log;

import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.netty.nettybean.DriverCancelOrder;
import com.dalribex.ycx.netty.nettybean.DriverGrabLocation;
import com.dalribex.ycx.netty.nettybean.DriverLocation;
import com.dalribex.ycx.netty.nettybean.DriverPositionListRsp;
import com.dalribex.ycx.netty.nettybean.MessageEvent;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.netty.nettybean.OfflineNotice;
import com.dalribex.ycx.netty.nettybean.RobOrderSuccessRsp;
import com.dalribex.ycx.netty.nettybean.StartBillingRsp;
import com.dalribex.ycx.netty.nettybean.UserPing;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.dalribex.ycx.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Holds no state; its one static entry point is called from SocketClient's channel handler for
 * frames whose "code" is 0.
 */
public class RxNettyClientController {

    //解析数据

    public static void JudgeOperation(Context context, String message) {

        // The blocks below are separate ifs rather than an else-if chain, so the remaining
        // comparisons still run after a match; because every method string is distinct, at most
        // one block fires per frame. An exception from getJSONObject, getDouble, a null "con" or
        // Gson ends in the catch below, which skips both the typed event and the raw-string post
        // at the end.
        try {
            JSONObject jsonObject = new JSONObject(message);
            // optString returns "" when "method" is absent, so such a frame matches no block and
            // only the raw string is posted.
            String socketMethod = jsonObject.optString("method");
            Log.i("socketMethod", socketMethod);
            //下线通知
            if (socketMethod.equals("USER_LOGIN")) {
                // optJSONObject yields null when "con" is missing or not an object; the next line
                // then throws, and the catch drops the frame without posting anything.
                JSONObject con = jsonObject.optJSONObject("con");
                String msg = con.optString("msg");
                OfflineNotice offlineNotice = new OfflineNotice();
                offlineNotice.setMessage(msg);
                EventBus.getDefault().post(offlineNotice);
            }
            //返回心跳对象
            if (socketMethod.equals("PING")) {
                // The stored user id, read with "" as its default, identifies this client in the
                // heartbeat reply.
                String myid = (String) SharedPreferencesUtils.get(context, AppConstants.USER_ID, "");
                // With no saved user id the method returns here, so neither a reply nor the raw
                // PING frame is posted.
                if ("".equals(myid))
                    return;

                // The reply carries method "OK", code 0 and message "SUCCESS", and its con holds
                // the numeric user id, role 0 and the token from Utils.getUUID.
                UserPing userPing = new UserPing();
                userPing.setMethod("OK");
                userPing.setCode(0);
                userPing.setMsg("SUCCESS");
                UserPing.ConBean conBean = new UserPing.ConBean();
                conBean.setId(Utils.toInt(myid));
                conBean.setRole(0);
                conBean.setToken(Utils.getUUID(context));
                userPing.setCon(conBean);

                // The reply is serialized to JSON and wrapped in a MessageEvent; SocketClient.send
                // subscribes to that type and writes the text to the open channel, or drops it
                // while no channel exists yet.
                Gson gson = new Gson();
                String obj = gson.toJson(userPing);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMsg(obj);
                EventBus.getDefault().post(messageEvent);
            }
            //司机位置列表推送
            if (socketMethod.equals("UN_DRIVER")
                    || socketMethod.equals("SPE_UN_DRIVER")
                    || socketMethod.equals("EXP_UN_DRIVER")
                    || socketMethod.equals("WASH_USER_REQUEST_DRIVER")
                    || socketMethod.equals("TAXI_UN_DRIVER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<DriverPositionListRsp>() {
                }.getType();
                // Gson maps the whole frame, not only "con", onto the bean; bean fields with no
                // matching key are left unset by Gson, and a frame whose shape clashes with the
                // bean's field types throws and is dropped by the catch.
                DriverPositionListRsp driverPositionListRsp = gson.fromJson(message, type);
                EventBus.getDefault().post(driverPositionListRsp);
            }
            //抢单成功推送
            if (socketMethod.equals("EXP_USER_PLUSH")) {
                Gson gson = new Gson();
                Type type = new TypeToken<RobOrderSuccessRsp>() {
                }.getType();
                // EXP_USER_PLUSH, SPE_USER_PLUSH, WASH_USER_PLUSH_ORDER and TAXI_USER_PLUSH all
                // post RobOrderSuccessRsp, so a subscriber cannot tell the source method from the
                // event type alone.
                RobOrderSuccessRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //开始计费
            if (socketMethod.equals("GU_COST")) {
                Gson gson = new Gson();
                Type type = new TypeToken<StartBillingRsp>() {
                }.getType();
                // Likewise GU_COST, SPE_USER_COST, EXP_USER_COST, TAXI_USER_COST and
                // WASH_DRIVER_START_SERVER all post StartBillingRsp, and the GD_ORDER,
                // *_DRIVER_ORDER and WASH_DRIVER_STOP_SERVER methods all post NoticeUserToPay.
                StartBillingRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //计费结束，通知用户支付
            if (socketMethod.equals("GD_ORDER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<NoticeUserToPay>() {
                }.getType();
                NoticeUserToPay noticeUserToPay = gson.fromJson(message, type);
                EventBus.getDefault().post(noticeUserToPay);
            }
            //司机位置、距离和时长
            if (socketMethod.equals("GU_LOCATION")) {
                // getJSONObject throws when "con" is absent, which drops the frame; inside it,
                // optString gives "" for a missing coordinate and optInt gives 0 for a missing
                // duration or distance, so a partial con still posts a DriverLocation. Coordinates
                // stay strings here, unlike the GU_DRIVER_LOCATION block, which reads them as
                // doubles.
                JSONObject jCon = jsonObject.getJSONObject("con");
                String dlat = jCon.optString("dlat");
                String dlon = jCon.optString("dlon");
                int duration = jCon.optInt("duration");
                int distance = jCon.optInt("distance");
                DriverLocation location = new DriverLocation();
                location.setDlat(dlat);
                location.setDlon(dlon);
                location.setDistance(distance);
                location.setDuration(duration);
                EventBus.getDefault().post(location);
            }
            //司机取消订单
            if (socketMethod.equals("GU_PUSH_CANCEL_ORDER")) {
                // Nothing from the frame is copied; the event type alone signals the cancellation,
                // and the SPE_, EXP_, WASH_ and TAXI_ cancel methods post this same type.
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            //司机位置信息
            if (socketMethod.equals("GU_DRIVER_LOCATION")) {
                DriverGrabLocation driverGrabLocation = new DriverGrabLocation();
                // driverId falls back to 0 through optInt, but getDouble throws when dlon or dlat
                // is missing or not numeric (a numeric string such as "113.2" is accepted), so a
                // frame without coordinates is dropped entirely.
                JSONObject con = jsonObject.getJSONObject("con");
                int driverId = con.optInt("driverId");
                double dlon = con.getDouble("dlon");
                double dlat = con.getDouble("dlat");
                driverGrabLocation.setDriverId(driverId);
                driverGrabLocation.setLat(dlat);
                driverGrabLocation.setLon(dlon);
                EventBus.getDefault().post(driverGrabLocation);
            }
            //抢单成功推送
            if (socketMethod.equals("SPE_USER_PLUSH")) {
                Gson gson = new Gson();
                Type type = new TypeToken<RobOrderSuccessRsp>() {

                }.getType();
                RobOrderSuccessRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //开始计费
            if (socketMethod.equals("SPE_USER_COST")) {
                Gson gson = new Gson();
                Type type = new TypeToken<StartBillingRsp>() {

                }.getType();
                StartBillingRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //计费结束，通知用户支付
            if (socketMethod.equals("SPE_DRIVER_ORDER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<NoticeUserToPay>() {

                }.getType();
                NoticeUserToPay noticeUserToPay = gson.fromJson(message, type);
                EventBus.getDefault().post(noticeUserToPay);
            }
            //司机位置、距离和时长
            if (socketMethod.equals("SPE_USER_LOCATION")) {
                // Same field handling as the GU_LOCATION block: a missing "con" drops the frame,
                // while missing members become "" or 0.
                JSONObject jCon = jsonObject.getJSONObject("con");
                String dlat = jCon.optString("dlat");
                String dlon = jCon.optString("dlon");
                int duration = jCon.optInt("duration");
                int distance = jCon.optInt("distance");
                DriverLocation location = new DriverLocation();
                location.setDlat(dlat);
                location.setDlon(dlon);
                location.setDistance(distance);
                location.setDuration(duration);
                EventBus.getDefault().post(location);
            }
            //司机取消订单
            if (socketMethod.equals("SPE_USER_PUSH_CANCEL_ORDER")) {
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            //开始计费
            if (socketMethod.equals("EXP_USER_COST")) {
                Gson gson = new Gson();
                Type type = new TypeToken<StartBillingRsp>() {

                }.getType();
                StartBillingRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //计费结束，通知用户支付
            if (socketMethod.equals("EXP_DRIVER_ORDER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<NoticeUserToPay>() {

                }.getType();
                NoticeUserToPay noticeUserToPay = gson.fromJson(message, type);
                EventBus.getDefault().post(noticeUserToPay);
            }
            //司机取消订单
            if (socketMethod.equals("EXP_USER_PUSH_CANCEL_ORDER")) {
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            //司机位置、距离和时长
            if (socketMethod.equals("EXP_USER_LOCATION")) {
                JSONObject jCon = jsonObject.getJSONObject("con");
                String dlat = jCon.optString("dlat");
                String dlon = jCon.optString("dlon");
                int duration = jCon.optInt("duration");
                int distance = jCon.optInt("distance");
                DriverLocation location = new DriverLocation();
                location.setDlat(dlat);
                location.setDlon(dlon);
                location.setDistance(distance);
                location.setDuration(duration);
                EventBus.getDefault().post(location);
            }
            //洗车下单成功推送
            if (socketMethod.equals("WASH_USER_PLUSH_ORDER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<RobOrderSuccessRsp>() {

                }.getType();
                RobOrderSuccessRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //洗车开始服务
            if (socketMethod.equals("WASH_DRIVER_START_SERVER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<StartBillingRsp>() {

                }.getType();
                StartBillingRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //洗车停止服务
            if (socketMethod.equals("WASH_DRIVER_STOP_SERVER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<NoticeUserToPay>() {

                }.getType();
                NoticeUserToPay noticeUserToPay = gson.fromJson(message, type);
                EventBus.getDefault().post(noticeUserToPay);
            }
            //洗车订单取消推送
            if (socketMethod.equals("WASH_DRIVER_CANCEL_ORDER")) {
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            //抢单成功推送
            if (socketMethod.equals("TAXI_USER_PLUSH")) {
                Gson gson = new Gson();
                Type type = new TypeToken<RobOrderSuccessRsp>() {

                }.getType();
                RobOrderSuccessRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //开始计费
            if (socketMethod.equals("TAXI_USER_COST")) {
                Gson gson = new Gson();
                Type type = new TypeToken<StartBillingRsp>() {

                }.getType();
                StartBillingRsp rsp = gson.fromJson(message, type);
                EventBus.getDefault().post(rsp);
            }
            //计费结束，通知用户支付
            if (socketMethod.equals("TAXI_DRIVER_ORDER")) {
                Gson gson = new Gson();
                Type type = new TypeToken<NoticeUserToPay>() {

                }.getType();
                NoticeUserToPay noticeUserToPay = gson.fromJson(message, type);
                EventBus.getDefault().post(noticeUserToPay);
            }
            //司机取消订单
            if (socketMethod.equals("TAXI_USER_PUSH_CANCEL_ORDER")) {
                DriverCancelOrder driverCancelOrder = new DriverCancelOrder();
                EventBus.getDefault().post(driverCancelOrder);
            }
            //司机位置、距离和时长
            if (socketMethod.equals("TAXI_USER_LOCATION")) {
                JSONObject jCon = jsonObject.getJSONObject("con");
                String dlat = jCon.optString("dlat");
                String dlon = jCon.optString("dlon");
                int duration = jCon.optInt("duration");
                int distance = jCon.optInt("distance");
                DriverLocation location = new DriverLocation();
                location.setDlat(dlat);
                location.setDlon(dlon);
                location.setDistance(distance);
                location.setDuration(duration);
                EventBus.getDefault().post(location);
            }
            //司机位置信息
            if (socketMethod.equals("TAXI_USER_DRIVER_LOCATION")) {
                DriverGrabLocation driverGrabLocation = new DriverGrabLocation();
                // Same parsing as GU_DRIVER_LOCATION: driverId defaults to 0, and a missing or
                // non-numeric coordinate throws and drops the frame.
                JSONObject con = jsonObject.getJSONObject("con");
                int driverId = con.optInt("driverId");
                double dlon = con.getDouble("dlon");
                double dlat = con.getDouble("dlat");
                driverGrabLocation.setDriverId(driverId);
                driverGrabLocation.setLat(dlat);
                driverGrabLocation.setLon(dlon);
                EventBus.getDefault().post(driverGrabLocation);
            }
            // Reached by each frame that neither returned at the PING check nor threw, including
            // frames whose method matched no block, so a String subscriber also receives frames
            // already posted as typed events.
            EventBus.getDefault().post(message);
        } catch (Exception e) {
            // Parse failures are only printed; the caller gets no signal and the frame is lost.
            e.printStackTrace();
        }
    }

}
