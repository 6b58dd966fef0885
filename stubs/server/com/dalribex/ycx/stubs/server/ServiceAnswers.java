// Part of the rental back end stand-in: the answers for messages, customer service, fault reports, trips, wishes and wish angels.
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalHandler.array;
import static com.dalribex.ycx.stubs.server.RentalHandler.expired;
import static com.dalribex.ycx.stubs.server.RentalHandler.ok;
import static com.dalribex.ycx.stubs.server.RentalHandler.refuse;
import static com.dalribex.ycx.stubs.server.RentalStore.now;
import static com.dalribex.ycx.stubs.server.RentalStore.obj;
import static com.dalribex.ycx.stubs.server.RentalStore.str;

import com.amap.api.services.core.Gazetteer;
import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Messages are data.json's "messages" (every user gets them) plus store.list("messages") ({userId or mobile,
 * msgId, type, ...}), with one made for each of the user's orders, extra charges and wallet records. Wish records (type A wishes,
 * B frozen, C dividend; status 0 adds, 1 takes) are data's "wishes" for every user plus store.list("wishes").
 * Angels are data's "angels" (a user logged in with an angel's mobile is that angel); a help request is a
 * store.list("serviceOrders") entry whose status both sides read: 0 asked, 1 answered, 4 wishes frozen,
 * 2 confirmed, 3 cancelled.
 */
class ServiceAnswers extends Answers {

    ServiceAnswers(RentalStore store) {
        super(store);
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        switch (api) {
            case GET_CUSTOMER_MOBILE:
                return ok(store.data.getAsJsonObject("customerService"));
            case GET_USER_CONTACT:
                return ok(obj("resList", page(list(store.data.getAsJsonArray("serviceGroups")), req)));
            case GET_MALFlIST:
                return ok(store.data.getAsJsonArray("faultTypes"));
            case GET_TRIP_LIST_URL:
            case SAVE_TRIP_URL:
            case DEL_TRIP_URL:
            case GET_CAR_DISCOUNT_LIST_URL:
            case ROBBING_TRIP_URL:
                return user == null ? expired() : trips(api, req, user);
            case REPORT_MALF:
                return user == null ? expired() : report(req, user);
            case MSG_LIST_NEW:
            case GET_PUSH_MESSAGE_LIST:
            case JPUSH_MSG_READ:
                return user == null ? expired() : messages(api, req, user);
            case GET_BTC_DATA:
            case GET_WISHES_LIST:
            case GET_WISH_RANK_URL:
                return user == null ? expired() : wishes(api, req, user);
            case GET_ASK_HELP_TYPE_LIST:
            case GET_ANGEL_LIST:
            case INSERT_FOR_ANGEL_DETAIL_URL:
            case GET_ANGEL_INFO_URL:
            case UPLOAD_WISH_URL:
            case USER_CANCEL_ANGEL_SERVICE_URL:
            case CONFIRM_SERVICE_URL:
            case USER_TO_ANGEL_EVALUATION_URL:
            case GET_ASK_HELP_HISTORY_LIST:
            case GET_HELP_PERSON_INFO_URL:
                return user == null ? expired() : help(api, req, user);
            case ANGLE_GET_SERVICE_DETAILS:
            case ANGLE_RECEIVING_SERVICE:
            case ANGEL_URGE_URL:
            case ANGLE_STATUS_DEITAILS:
            case ANGLI_SERVICE_HISTORY_LIST:
            case ANGLE_SERVICE_HISTORY_DETAILS:
                return user == null ? expired() : angel(api, req, user);
            default:
                return null;
        }
    }

    // ---- messages

    private JsonObject messages(ServerApi.Api api, JsonObject req, JsonObject user) {
        List<JsonObject> mine = messagesOf(user);
        if (api == ServerApi.Api.JPUSH_MSG_READ) {
            for (JsonObject m : mine) {
                if (str(m, "msgId").equals(str(req, "msgId"))) {
                    m.addProperty("notificationRead", "1");
                    return ok(null);
                }
            }
            return refuse("消息不存在");
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject m : mine) {
            if (api == ServerApi.Api.GET_PUSH_MESSAGE_LIST) {
                list.add(obj("isVisible", 1, "messageTitle", m.get("notificationTitle"), "description", m.get("msgContent")));
            } else if (str(m, "type").equals(str(req, "type"))) {
                list.add(m);
            }
        }
        return ok(page(list, req));
    }

    /** The user's messages, newest first: the data's, then one per order and wallet record, kept once made. */
    private List<JsonObject> messagesOf(JsonObject user) {
        List<JsonObject> kept = store.list("messages");
        for (JsonElement e : store.data.getAsJsonArray("messages")) {
            keep(user, e.getAsJsonObject().deepCopy());
        }
        for (JsonObject order : store.orders) {
            if (str(order, "userId").equals(str(user, "user_id"))) {
                int status = order.get("status").getAsInt();
                keep(user, obj("msgId", "O" + str(order, "orderNo") + "-" + status, "type", "systemMessage",
                        "notificationTitle", "订单消息", "notificationTime", str(order, "createTime"),
                        "msgContent", "您的订单" + str(order, "orderNo") + (status == 7 ? "已取消" : status >= 6 ? "已完成" : "已提交"),
                        "extrasparam", "order", "extrasparamValue", str(order, "orderNo")));
            }
        }
        JsonObject account = store.find("accounts", "mobile_account", str(user, "mobile_account"));
        JsonArray charges = user.has("charges") ? user.getAsJsonArray("charges")
                : account != null && account.has("charges") ? account.getAsJsonArray("charges") : new JsonArray();
        for (JsonElement e : charges) {
            JsonObject charge = e.getAsJsonObject();
            keep(user, obj("msgId", "C" + str(charge, "orderNo"), "type", "systemMessage", "notificationTitle", "还车问题待处理",
                    "notificationTime", str(charge, "createTime"), "msgContent", str(charge, "remark"),
                    "extrasparam", "returnOperationDetail", "extrasparamValue", str(charge, "orderNo")));
        }
        JsonArray records = user.getAsJsonArray("records");
        for (int i = 0; records != null && i < records.size(); i++) {
            keep(user, obj("msgId", "W" + i, "type", "systemMessage", "notificationTitle", "钱包消息",
                    "notificationTime", now(), "msgContent", "您的钱包有一笔新的收支记录", "extrasparam", "wallet", "extrasparamValue", ""));
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : kept) {
            if (mine(m, user)) {
                mine.add(0, m);
            }
        }
        Collections.sort(mine, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "notificationTime").compareTo(str(a, "notificationTime"));
            }
        });
        return mine;
    }

    private void keep(JsonObject user, JsonObject message) {
        for (JsonObject m : store.list("messages")) {
            if (mine(m, user) && str(m, "msgId").equals(str(message, "msgId"))) {
                return;
            }
        }
        message.add("userId", user.get("user_id"));
        if (!message.has("notificationRead")) {
            message.addProperty("notificationRead", "0");
        }
        if (!message.has("notificationTime")) {
            message.addProperty("notificationTime", now());
        }
        store.list("messages").add(message);
    }

    /** A message to whoever has this mobile (an angel may not have logged in yet). */
    private void tell(String mobile, String title, String content, String jumpKey, String value) {
        store.list("messages").add(obj("mobile", mobile, "msgId", "M" + (store.list("messages").size() + 1), "type", "systemMessage",
                "notificationTitle", title, "msgContent", content, "notificationTime", now(), "notificationRead", "0",
                "extrasparam", jumpKey, "extrasparamValue", value));
    }

    /** Whether a kept record (message, wish, trip...) is this user's, by user id or by mobile. */
    private static boolean mine(JsonObject record, JsonObject user) {
        return record.has("userId") ? str(record, "userId").equals(str(user, "user_id"))
                : str(record, "mobile").equals(str(user, "mobile_account"));
    }

    // ---- fault reports

    private JsonObject report(JsonObject req, JsonObject user) {
        boolean known = false;
        for (JsonElement e : store.data.getAsJsonArray("faultTypes")) {
            known |= str(e.getAsJsonObject(), "description").equals(str(req, "faultTypeCode"));
        }
        if (!known || str(req, "vehNo").isEmpty()) {
            return refuse(known ? "车牌号不能为空" : "请选择故障类型");
        }
        store.list("faultReports").add(obj("userId", user.get("user_id"), "vehNo", str(req, "vehNo"),
                "faultTypeCode", str(req, "faultTypeCode"), "faultDesc", str(req, "faultDesc"), "files", str(req, "files"),
                "time", now()));
        return obj("errcode", "0", "message", "上报成功");
    }

    // ---- trips and relocation cars

    private JsonObject trips(ServerApi.Api api, JsonObject req, JsonObject user) {
        List<JsonObject> trips = store.list("trips");
        switch (api) {
            case GET_TRIP_LIST_URL: {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject trip : trips) {
                    if (mine(trip, user)) {
                        list.add(trip);
                    }
                }
                return ok(obj("dictList", store.data.getAsJsonArray("tripSites"), "resultList", page(list, req)));
            }
            case SAVE_TRIP_URL: {
                JsonObject origin = site(req, "originId");
                JsonObject destination = site(req, "destinationId");
                if (origin == null || destination == null || !str(req, "time").contains("-")) {
                    return refuse("请选择出发地、目的地和时间");
                }
                int id = Integer.parseInt(str(req, "makeAppointmentId"));
                JsonObject trip = null;
                for (JsonObject t : trips) {
                    if (mine(t, user) && t.get("makeAppointmentId").getAsInt() == id) {
                        trip = t;
                    }
                }
                if (trip == null) {
                    trip = obj("userId", user.get("user_id"), "makeAppointmentId", trips.size() + 1, "isModify", 1,
                            "travelsStatus", 0, "state", "待处理");
                    trips.add(trip);
                }
                trip.add("originId", origin.get("id"));
                trip.add("origin", origin.get("description"));
                trip.add("destinationId", destination.get("id"));
                trip.add("destination", destination.get("description"));
                trip.addProperty("time", str(req, "time"));
                trip.addProperty("remark", str(req, "remark"));
                trip.addProperty("sendCarSite", str(req, "sendCarSite"));
                return obj("errcode", "0", "message", "行程已保存", "data", new JsonObject());
            }
            case DEL_TRIP_URL:
                for (JsonObject t : trips) {
                    if (mine(t, user) && str(t, "makeAppointmentId").equals(str(req, "makeAppointmentId"))) {
                        trips.remove(t);
                        return obj("errcode", "0", "message", "行程已删除", "data", new JsonObject());
                    }
                }
                return refuse("行程不存在");
            case GET_CAR_DISCOUNT_LIST_URL: {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("relocations")) {
                    JsonObject car = e.getAsJsonObject().deepCopy();
                    JsonObject taken = taken(str(car, "robSingleId"));
                    boolean ours = taken != null && mine(taken, user);
                    car.addProperty("status", taken == null ? 0 : ours ? 1 : 2);
                    car.addProperty("statusStr", taken == null ? "待抢单" : ours ? "已抢单" : "已被抢");
                    if ("1".equals(str(req, "type")) || ours) {
                        list.add(car);
                    }
                }
                return ok(page(list, req));
            }
            default: { // ROBBING_TRIP_URL: status 0 takes the car, 1 gives it back
                JsonObject taken = taken(str(req, "robSingleId"));
                if ("0".equals(str(req, "status"))) {
                    if (taken != null) {
                        return refuse("该车已被抢单");
                    }
                    store.list("robbings").add(obj("userId", user.get("user_id"), "robSingleId", str(req, "robSingleId")));
                    return obj("errcode", "0", "message", "抢单成功", "data", new JsonObject());
                }
                if (taken == null || !mine(taken, user)) {
                    return refuse("无法取消该行程");
                }
                store.list("robbings").remove(taken);
                return obj("errcode", "0", "message", "已取消", "data", new JsonObject());
            }
        }
    }

    private JsonObject site(JsonObject req, String key) {
        for (JsonElement e : store.data.getAsJsonArray("tripSites")) {
            if (str(e.getAsJsonObject(), "id").equals(str(req, key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject taken(String robSingleId) {
        for (JsonObject r : store.list("robbings")) {
            if (str(r, "robSingleId").equals(robSingleId)) {
                return r;
            }
        }
        return null;
    }

    // ---- wishes

    private JsonObject wishes(ServerApi.Api api, JsonObject req, JsonObject user) {
        switch (api) {
            case GET_BTC_DATA: {
                List<JsonObject> ranks = ranking("A");
                int rank = 0;
                for (int i = 0; i < ranks.size(); i++) {
                    if (str(ranks.get(i), "mobile_account").equals(str(user, "mobile_account"))) {
                        rank = i + 1;
                    }
                }
                String today = now().substring(0, 10);
                return ok(obj("userId", Integer.parseInt(str(user, "user_id")), "wishTotal", sum(user, "A", null),
                        "wishBlock", sum(user, "B", null), "btc", sum(user, "C", null), "todayWish", sum(user, "A", today),
                        "todayWishBlock", sum(user, "B", today), "todayBtc", sum(user, "C", today), "wishRank", String.valueOf(rank),
                        "userScore", user.get("userCreditScore").getAsInt(),
                        "remark", "环保能量可用于求助如意天使", "btcTitle", "BTC", "btcTitleUrl", "", "dividendUrl", ""));
            }
            case GET_WISHES_LIST: {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject w : wishesOf(user)) {
                    if (str(w, "type").equals(str(req, "type"))) {
                        list.add(w);
                    }
                }
                return ok(page(list, req));
            }
            default: { // GET_WISH_RANK_URL: A all time, B the last week, C the last month
                String type = str(req, "type");
                String since = "A".equals(type) ? null : new SimpleDateFormat("yyyy-MM-dd").format(
                        new Date(System.currentTimeMillis() - ("B".equals(type) ? 7L : 30L) * 86400000L));
                List<JsonObject> users = ranking(type);
                JsonArray list = new JsonArray();
                for (int i = 0; i < users.size(); i++) {
                    JsonObject u = users.get(i);
                    String mobile = str(u, "mobile_account");
                    list.add(obj("rank", String.valueOf(i + 1), "userName", u.has("wishName") ? str(u, "wishName") : "用户" + mobile.substring(7),
                            "mobile", mobile.substring(0, 3) + "****" + mobile.substring(7), "url", "",
                            "wishTotal", String.valueOf(sum(u, "A", since)), "myself", mobile.equals(str(user, "mobile_account")) ? 1 : 0));
                }
                return ok(list);
            }
        }
    }

    /** The user's wish records, newest first: those of the data (every user's) and the kept ones. */
    private List<JsonObject> wishesOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("wishes")) {
            list.add(e.getAsJsonObject());
        }
        for (JsonObject w : store.list("wishes")) {
            if (mine(w, user)) {
                list.add(0, w);
            }
        }
        return list;
    }

    /** The sum of the user's wish records of this type (adds less takes), since a day if given. */
    private long sum(JsonObject user, String type, String since) {
        long sum = 0;
        for (JsonObject w : wishesOf(user)) {
            if (str(w, "type").equals(type) && (since == null || str(w, "time").compareTo(since) >= 0)) {
                sum += (w.get("status").getAsInt() == 0 ? 1 : -1) * Long.parseLong(str(w, "count"));
            }
        }
        return sum;
    }

    private void wish(JsonObject user, String type, long count, int status, String title) {
        store.list("wishes").add(obj("mobile", str(user, "mobile_account"), "type", type, "count", String.valueOf(count),
                "status", status, "title", title, "remark", title, "time", now(), "url", ""));
    }

    /** The users and angels (each with mobile_account) by their wishes of the rank's period, most first. */
    private List<JsonObject> ranking(String type) {
        final String since = "A".equals(type) ? null : new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(System.currentTimeMillis() - ("B".equals(type) ? 7L : 30L) * 86400000L));
        List<JsonObject> users = new ArrayList<>(store.users.values());
        for (JsonElement e : store.data.getAsJsonArray("angels")) {
            JsonObject angel = e.getAsJsonObject();
            if (!store.users.containsKey(str(angel, "mobile"))) {
                JsonObject u = angel.deepCopy();
                u.add("mobile_account", angel.get("mobile"));
                users.add(u);
            }
        }
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(sum(b, "A", since), sum(a, "A", since));
            }
        });
        return users;
    }

    // ---- asking an angel for help (the user's side)

    private JsonObject help(ServerApi.Api api, JsonObject req, JsonObject user) {
        JsonObject order = serviceOrder(str(req, "serviceOrderNo").isEmpty() ? str(req, "angleServiceOrderNo") : str(req, "serviceOrderNo"));
        switch (api) {
            case GET_ASK_HELP_TYPE_LIST:
                return ok(obj("wishList", store.data.getAsJsonArray("helpTypes")));
            case GET_ANGEL_LIST: {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("angels")) {
                    JsonObject angel = e.getAsJsonObject();
                    if (!str(angel, "mobile").equals(str(user, "mobile_account"))
                            && (str(req, "wishUserCode").isEmpty() || str(angel, "wishUserCode").contains(str(req, "wishUserCode")))) {
                        list.add(angelItem(angel, req));
                    }
                }
                Collections.sort(list, new Comparator<JsonElement>() {
                    @Override
                    public int compare(JsonElement a, JsonElement b) {
                        return Double.compare(Double.parseDouble(str(a.getAsJsonObject(), "distance")),
                                Double.parseDouble(str(b.getAsJsonObject(), "distance")));
                    }
                });
                return ok(page(list, req));
            }
            case GET_ASK_HELP_HISTORY_LIST: {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject o : store.list("serviceOrders")) {
                    JsonObject angel = angel(str(o, "angelMobile"));
                    // HelpListActivity's search sends the angel's number
                    if (mine(o, user) && (str(req, "wishUserCode").isEmpty() || str(angel, "wishUserCode").contains(str(req, "wishUserCode")))) {
                        JsonObject item = obj("wishAngleServiceOrderId", o.get("id"), "serviceOrderNo", o.get("serviceOrderNo"),
                                "status", o.get("status"), "wishStatus", statusText(o), "wishName", angel.get("wishName"),
                                "wishUserCode", angel.get("wishUserCode"), "wishType", o.get("typeName"), "wishservicetype", o.get("typeName"),
                                "wishTime", o.get("createTime"), "isEvaluation", o.has("evaluation") ? 1 : 0, "imgUrl", "", "headPortrait", "");
                        // HelpListActivity reads the same path as angels
                        for (String key : new String[]{"userId", "star", "distance", "wishUserTime"}) {
                            item.add(key, angelItem(angel, req).get(key));
                        }
                        list.add(0, item);
                    }
                }
                return ok(page(list, req));
            }
            case INSERT_FOR_ANGEL_DETAIL_URL: {
                JsonObject angel = null;
                for (JsonElement e : store.data.getAsJsonArray("angels")) {
                    if (str(e.getAsJsonObject(), "userId").equals(str(req, "wishAngleUserId"))) {
                        angel = e.getAsJsonObject();
                    }
                }
                JsonObject type = null;
                for (JsonElement e : store.data.getAsJsonArray("helpTypes")) {
                    if (str(e.getAsJsonObject(), "id").equals(str(req, "wishServiceType"))) {
                        type = e.getAsJsonObject();
                    }
                }
                if (angel == null || type == null) {
                    return refuse(angel == null ? "天使不存在" : "服务类型不存在");
                }
                int id = store.list("serviceOrders").size() + 1;
                order = obj("id", id, "serviceOrderNo", "WS" + (100000 + id), "userId", user.get("user_id"),
                        "userMobile", str(user, "mobile_account"), "angelMobile", angel.get("mobile"), "type", type.get("id"),
                        "typeName", type.get("description"), "status", 0, "payWishCount", 0, "createTime", now());
                store.list("serviceOrders").add(order);
                tell(str(angel, "mobile"), "天使服务", "有用户向您求助：" + str(type, "description"), "wishAngleOrderService",
                        str(order, "serviceOrderNo"));
                return ok(obj("angleServiceOrderNo", order.get("serviceOrderNo")));
            }
            default:
                break;
        }
        if (api == ServerApi.Api.GET_HELP_PERSON_INFO_URL) {
            for (JsonObject o : store.list("serviceOrders")) {
                if (str(o, "id").equals(str(req, "wishAngleServiceOrderId"))) {
                    order = o;
                }
            }
        }
        if (order == null || !mine(order, user)) {
            return refuse("服务单不存在");
        }
        JsonObject angel = angel(str(order, "angelMobile"));
        int status = order.get("status").getAsInt();
        switch (api) {
            case GET_ANGEL_INFO_URL:
                return ok(obj("angleServiceOrderNo", order.get("serviceOrderNo"), "userName", angel.get("wishName"),
                        "mobileAccount", status == 0 ? masked(str(angel, "mobile")) : str(angel, "mobile"), "sex", str(angel, "sex"),
                        "avatarFileIdUrl", "", "serviceCount", served(str(angel, "mobile")), "serviceAveEvaluation", angel.get("star"),
                        "wishUserTime", angel.get("wishUserTime"), "wishUserCode", angel.get("wishUserCode"), "status", status,
                        "statusStr", status == 0 ? "等待天使应答" : status == 1 ? "提交环保能量" : status == 4 ? "确认服务" : statusText(order),
                        "payWishCount", order.get("payWishCount"), "wishNum", String.valueOf(sum(user, "A", null)),
                        "haveWishCount", "可用环保能量" + sum(user, "A", null) + "枚", "serviceRemind", "天使应答后请提交打赏的环保能量"));
            case UPLOAD_WISH_URL: {
                long count = Long.parseLong(str(req, "payWishCount"));
                if (status != 1) {
                    return refuse("天使尚未应答");
                }
                if (count <= 0 || count > sum(user, "A", null)) {
                    return refuse("环保能量不足");
                }
                wish(user, "A", count, 1, "求助冻结");
                wish(user, "B", count, 0, "求助冻结");
                order.addProperty("payWishCount", count);
                order.addProperty("status", 4);
                return ok(null);
            }
            case CONFIRM_SERVICE_URL: {
                if (status != 4) {
                    return refuse("请先提交环保能量");
                }
                long count = order.get("payWishCount").getAsLong();
                wish(user, "B", count, 1, "打赏天使");
                store.list("wishes").add(obj("mobile", angel.get("mobile"), "type", "A", "count", String.valueOf(count), "status", 0,
                        "title", "天使服务打赏", "remark", "天使服务打赏", "time", now(), "url", ""));
                order.addProperty("status", 2);
                tell(str(angel, "mobile"), "天使服务", "用户已确认服务并打赏" + count + "枚环保能量", "wishAngleOrderService",
                        str(order, "serviceOrderNo"));
                return ok(null);
            }
            case USER_CANCEL_ANGEL_SERVICE_URL:
                if (status == 2 || status == 3) {
                    return refuse("服务单无法取消");
                }
                if (status == 4) {
                    long count = order.get("payWishCount").getAsLong();
                    wish(user, "B", count, 1, "取消求助解冻");
                    wish(user, "A", count, 0, "取消求助解冻");
                }
                order.addProperty("status", 3);
                tell(str(angel, "mobile"), "天使服务", "用户已取消服务", "cancelService", str(order, "serviceOrderNo"));
                return ok(null);
            case USER_TO_ANGEL_EVALUATION_URL:
                if (status != 2 || order.has("evaluation")) {
                    return refuse(status != 2 ? "服务尚未完成" : "已评价");
                }
                order.addProperty("evaluation", str(req, "serviceOrderEvaluationStart"));
                return ok(obj("wishAngleServiceOrderId", order.get("id"), "serviceOrderNo", order.get("serviceOrderNo")));
            default: // GET_HELP_PERSON_INFO_URL
                return ok(obj("wishAngleServiceOrderId", order.get("id"), "serviceOrderNo", order.get("serviceOrderNo"),
                        "wishTime", order.get("createTime"), "wishStatus", statusText(order), "status", status,
                        "payWishCount", str(order, "payWishCount"), "wishName", angel.get("wishName"),
                        "wishType", order.get("typeName"), "servicePic", ""));
        }
    }

    // ---- an angel's side (the user logged in with an angel's mobile)

    private JsonObject angel(ServerApi.Api api, JsonObject req, JsonObject user) {
        JsonObject angel = angel(str(user, "mobile_account"));
        if (angel.entrySet().isEmpty()) {
            return refuse("您还不是如意天使");
        }
        if (api == ServerApi.Api.ANGLE_STATUS_DEITAILS) {
            // isClick starts or ends the angel's service; an order not yet received waits for them
            JsonObject serving = null;
            for (JsonObject s : store.list("angelsServing")) {
                serving = s.get("mobile").equals(angel.get("mobile")) ? s : serving;
            }
            if ("true".equals(str(req, "isClick"))) {
                if (serving == null) {
                    serving = obj("mobile", angel.get("mobile"));
                    store.list("angelsServing").add(serving);
                } else {
                    store.list("angelsServing").remove(serving);
                    serving = null;
                }
            }
            int waiting = 0;
            for (JsonObject o : store.list("serviceOrders")) {
                waiting += o.get("angelMobile").equals(angel.get("mobile")) && o.get("status").getAsInt() == 0 ? 1 : 0;
            }
            return ok(obj("title", waiting > 0 ? "您有" + waiting + "个待领取的服务单" : "", "serviceCount", String.valueOf(served(str(angel, "mobile"))),
                    "wishCount", String.valueOf(sum(user, "A", null)), "start", str(angel, "star"), "status", serving == null ? 0 : 1,
                    "avatarFile", "", "wishUserCode", angel.get("wishUserCode"), "waitServiceStatus", waiting > 0 ? 1 : 0));
        }
        if (api == ServerApi.Api.ANGLI_SERVICE_HISTORY_LIST) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject o : store.list("serviceOrders")) {
                if (o.get("angelMobile").equals(angel.get("mobile"))) {
                    list.add(0, obj("wishAngleServiceOrderId", o.get("id"), "serviceOrderNo", o.get("serviceOrderNo"),
                            "createTime", o.get("createTime"), "userName", "用户" + str(o, "userMobile").substring(7),
                            "wishType", o.get("typeName"), "wishServiceType", o.get("typeName"), "servicePic", "", "imgUrl", "",
                            "userId", o.get("userId").getAsInt(), "wishAngleUserId", angel.get("userId"), "userNowWish", 0,
                            "payWishCount", o.get("payWishCount"), "status", o.get("status"), "statusString", statusText(o),
                            "serviceOrderEvaluationStart", o.has("evaluation") ? (int) Double.parseDouble(str(o, "evaluation")) : 0));
                }
            }
            return ok(obj("wishAngleServiceOrderList", page(list, req)));
        }
        JsonObject order = serviceOrder(str(req, "serviceOrderNo").isEmpty() ? str(req, "angleServiceOrderNo") : str(req, "serviceOrderNo"));
        if (api == ServerApi.Api.ANGLE_GET_SERVICE_DETAILS && str(req, "angleServiceOrderNo").isEmpty()) {
            // the table sends no number: the angel's waiting order, else their current one
            for (JsonObject o : store.list("serviceOrders")) {
                int s = o.get("status").getAsInt();
                if (o.get("angelMobile").equals(angel.get("mobile")) && (s == 0 || (s == 1 || s == 4) && order == null)) {
                    order = o;
                }
            }
        }
        if (order == null || !order.get("angelMobile").equals(angel.get("mobile"))) {
            return refuse("服务单不存在");
        }
        int status = order.get("status").getAsInt();
        switch (api) {
            case ANGLE_RECEIVING_SERVICE:
                if (status != 0) {
                    return refuse("服务单已领取");
                }
                order.addProperty("status", 1);
                store.list("messages").add(obj("userId", order.get("userId"), "msgId", "M" + (store.list("messages").size() + 1),
                        "type", "systemMessage", "notificationTitle", "天使服务", "msgContent", str(angel, "wishName") + "已应答您的求助",
                        "notificationTime", now(), "notificationRead", "0", "extrasparam", "answerServiceOrder",
                        "extrasparamValue", order.get("serviceOrderNo")));
                return ok(null);
            case ANGEL_URGE_URL:
                if (status != 1 && status != 4) {
                    return refuse("当前无需催单");
                }
                tell(str(order, "userMobile"), "天使服务", str(angel, "wishName") + (status == 1 ? "提醒您提交环保能量" : "提醒您确认服务"),
                        "answerServiceOrder", str(order, "serviceOrderNo"));
                return ok(obj("message", status == 1 ? "已提醒用户提交环保能量" : "已提醒用户确认服务"));
            case ANGLE_SERVICE_HISTORY_DETAILS:
                return ok(obj("serviceOrderNo", order.get("serviceOrderNo"), "createTime", order.get("createTime"),
                        "payWishCount", str(order, "payWishCount"), "servicePic", "", "status", status, "statusString", statusText(order),
                        "userName", "用户" + str(order, "userMobile").substring(7)));
            default: { // ANGLE_GET_SERVICE_DETAILS
                JsonObject asker = store.users.get(str(order, "userMobile"));
                return ok(obj("serviceNo", order.get("serviceOrderNo"), "orderStatus", status, "wishCount", str(order, "payWishCount"),
                        "avatarUrl", "", "userName", "用户" + str(order, "userMobile").substring(7), "serviceStatus", statusText(order),
                        "typeString", order.get("typeName"), "verfiedString", "2".equals(str(asker, "is_verfied")) ? "已认证" : "未认证",
                        "buttonStatusString", status == 0 ? "领取服务单" : status == 1 || status == 4 ? "催单" : status == 2 ? "完成" : "已取消",
                        "tip", status == 1 ? "等待用户提交环保能量" : status == 4 ? "等待用户确认服务" : ""));
            }
        }
    }

    private JsonObject serviceOrder(String no) {
        for (JsonObject o : store.list("serviceOrders")) {
            if (str(o, "serviceOrderNo").equals(no)) {
                return o;
            }
        }
        return null;
    }

    /** The data's angel with this mobile, else an empty object. */
    private JsonObject angel(String mobile) {
        for (JsonElement e : store.data.getAsJsonArray("angels")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject angelItem(JsonObject angel, JsonObject req) {
        double km;
        try {
            km = Gazetteer.distance(Double.parseDouble(str(req, "lat")), Double.parseDouble(str(req, "lng")),
                    angel.get("lat").getAsDouble(), angel.get("lng").getAsDouble()) / 1000;
        } catch (RuntimeException e) {
            km = 0;
        }
        return obj("userId", angel.get("userId").getAsInt(), "wishName", angel.get("wishName"), "star", angel.get("star").getAsInt(),
                "distance", String.format("%.2f", km), "wishUserCode", angel.get("wishUserCode"), "wishUserTime", angel.get("wishUserTime"));
    }

    private int served(String angelMobile) {
        int n = 0;
        for (JsonObject o : store.list("serviceOrders")) {
            n += str(o, "angelMobile").equals(angelMobile) && o.get("status").getAsInt() == 2 ? 1 : 0;
        }
        return n;
    }

    private static String statusText(JsonObject order) {
        return new String[]{"待应答", "服务中", "已完成", "已取消", "待确认"}[order.get("status").getAsInt()];
    }

    private static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    // ---- paging

    /** One page of ten, by the request's "index" or "page" (from 0). */
    private static JsonArray page(List<JsonElement> list, JsonObject req) {
        String index = req.has("index") ? str(req, "index") : str(req, "page");
        return RentalHandler.page(list, obj("page", index.isEmpty() ? "0" : index), 0);
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e);
        }
        return list;
    }
}
