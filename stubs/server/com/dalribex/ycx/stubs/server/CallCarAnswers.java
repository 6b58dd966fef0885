// Part of the rental back end stand-in: the answers for calling a car, taxi, special car and express over HTTP.
// Rides live in store.list("rides"): a call-car order (orderId "CC..", status 1 waiting, 2 a driver
// accepted, 3 on the trip, 4 to pay, 5 paid from the balance (HourlyAnswers' BALANCE_PAY), 6 cancelled;
// polls of GET_STATUS move it on) and the socket rides
// of taxi, express and special car (ordernum "R..", state 0 waiting, then as the dispatch stand-in
// plays it: 1 grabbed, 3 billing, 5 to pay; 7 cancelled). Prices come from callcar.json and the distance.
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalHandler.expired;
import static com.dalribex.ycx.stubs.server.RentalHandler.ok;
import static com.dalribex.ycx.stubs.server.RentalHandler.refuse;
import static com.dalribex.ycx.stubs.server.RentalStore.now;
import static com.dalribex.ycx.stubs.server.RentalStore.obj;
import static com.dalribex.ycx.stubs.server.RentalStore.str;

import com.amap.api.services.core.Gazetteer;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.stubs.socket.DispatchServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CallCarAnswers extends Answers {

    /** GET_STATUS polls a waiting call sits before a driver accepts, and a trip runs before it ends. */
    private static final int POLLS = 2;
    private static final List<String> CANCELS = Arrays.asList("cancelOrder", "cancelAppointOrder", "cancelUnmatchedOrder",
            "cancelUnmatchedAppointOrder", "cancelSpecialCarOrder", "cancelAppointSpecialCarOrder");
    private static final List<String> WAITS = Arrays.asList("repeatExpressCall", "markNodaOrder", "continueWaitOrder",
            "continueWaitAppointOrder");

    CallCarAnswers(RentalStore store) {
        super(store);
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        JsonObject ride;
        switch (api) {
            case GET_BRANDLIST:
                return user == null ? expired() : ok(obj("typeName", store.data.get("callCarTypes"), "mobile", str(user, "mobile_account"),
                        "customerMobile", str(store.data.getAsJsonObject("rideService"), "customerMobile")));
            case ESTIMATED_COST:
                JsonObject type = store.find("callCarTypes", "companyVehicleTypeId", str(req, "carTypeId"));
                return type == null ? refuse("请选择车型") : ok(new JsonPrimitive(price(type, km(str(req, "origin"), str(req, "destination")))));
            case CALL_CAR:
                user = user != null ? user : byId(str(req, "userId")); // CallCarFragment sends no token
                if (user == null) {
                    return expired();
                }
                if (!req.has("carTypeId")) { // an express booked ahead (FastTrainFragment) calls here too
                    return express(req, user);
                }
                type = store.find("callCarTypes", "companyVehicleTypeId", str(req, "carTypeId"));
                if (type == null) {
                    return refuse("请选择车型");
                } else if (Double.parseDouble(str(req, "endLat")) == 0 && Double.parseDouble(str(req, "endLng")) == 0) {
                    return refuse("请选择目的地"); // CallCarFragment sends 0.0,0.0 while none is picked
                }
                String orderId = "CC" + (1001 + count("orderId"));
                double km = km(str(req, "startLng") + "," + str(req, "startLat"), str(req, "endLng") + "," + str(req, "endLat"));
                store.list("rides").add(obj("orderId", orderId, "userId", str(user, "user_id"), "mobile", str(req, "mobile"),
                        "carTypeId", str(req, "carTypeId"), "brandName", str(type, "brandName"), "startAddress", str(req, "startAddress"),
                        "endAddress", str(req, "endAddress"), "useTime", str(req, "useTime"), "startLat", str(req, "startLat"),
                        "startLng", str(req, "startLng"), "km", km, "price", price(type, km), "status", 1, "polls", 0,
                        "createTime", now()));
                return ok(new JsonPrimitive(orderId));
            case GET_STATUS:
                ride = call(str(req, "id"));
                return ride == null ? refuse("订单不存在") : ok(status(ride));
            case CALL_START:
                ride = call(str(req, "orderId"));
                if (ride == null || ride.get("status").getAsInt() != 2) {
                    return refuse("司机尚未到达，无法开始行程");
                }
                ride.addProperty("status", 3);
                ride.addProperty("polls", 0);
                return ok(null);
            case CALCULATION:
                ride = call(str(req, "orderId"));
                if (ride == null || ride.get("status").getAsInt() < 3 || ride.get("status").getAsInt() > 4) {
                    return refuse("行程未开始，无法结算");
                }
                ride.addProperty("status", 4);
                return ok(ride.get("price"));
            case GET_CALL_DETAIL:
                JsonObject named = call(str(req, "orderNo"));
                ride = named;
                for (JsonObject r : store.list("rides")) { // WaitCarActivity has no orderNo: the user's last call
                    ride = named == null && r.has("status") && str(r, "userId").equals(str(req, "userId")) ? r : ride;
                }
                if (ride == null) {
                    return refuse("订单不存在");
                }
                return ok(obj("time", String.valueOf(Math.round(ride.get("km").getAsDouble() * 2)),
                        "mileage", money(ride.get("km").getAsDouble()), "useMoney", money(ride.get("price").getAsDouble()),
                        "carFee", "0.00", "price", money(ride.get("price").getAsDouble())));
            case CANCEL_CALL_CAR:
                ride = call(str(req, "orderId"));
                if (ride != null) {
                    if (ride.get("status").getAsInt() > 2) {
                        return refuse("订单无法取消");
                    }
                    ride.addProperty("status", 6);
                    return ok(null);
                }
                // an hourly order (CarControllerActivity) by orderNo or orderId
                JsonObject order = store.order(str(req, "orderNo"), str(req, "orderId"));
                if (order == null || order.get("status").getAsInt() >= 2) {
                    return refuse("订单无法取消");
                }
                order.addProperty("status", 7);
                return ok(null);
            case CALC_EXPRESS:
                double price = price(fee("EXP_"), km(str(req, "start"), str(req, "end")));
                // FastTrainFragment shows ncarpMoney under 拼车 and carpMoney under 不拼车 (the price it calls with)
                return ok(obj("voucher", "0.00", "ncarpMoney", money(carpool(price)), "carpMoney", money(price), "deducId", 0, "discount", "1"));
            case CALL_EXPRESS:
            case MARK_ORDER:
                return user == null ? expired() : express(req, user);
            case CANCEL:
            case CANL_MARK_ORDER:
                JsonObject answer = cancel(str(req, "orderNum"));
                return "0".equals(str(answer, "result_code")) ? ok(obj("ordernum", str(req, "orderNum"), "state", 7))
                        : refuse(str(answer, "message"));
            case PULL_PAGE_DATA:
                return user == null ? expired() : ok(current(str(user, "user_id"), "EXP_"));
            case GET_ORDER_DETAIL:
                ride = ride(str(req, "orderId"));
                return ride == null ? null : ok(detail(ride)); // else a hitch trip's (HitchAnswers)
            case ORDER_PAY_NEW:
                ride = ride(str(req, "orderNo"));
                if (ride == null) {
                    return refuse("订单不存在");
                }
                // the order string the pay SDK gets; unsigned, so no payment can pass with it
                return ok(obj("payType", str(req, "payType"), "status", "0", "resultMap",
                        obj("result", "out_trade_no=" + str(req, "orderNo") + "&total_amount=" + str(req, "money"))));
            case ADD_EVALUATE:
                ride = ride(str(req, "orderNo"));
                if (ride == null) {
                    return refuse("订单不存在");
                }
                synchronized (ride) {
                    ride.add("comment", obj("addTime", System.currentTimeMillis(), "score", req.get("score").getAsInt(),
                            "content", str(req, "content")));
                }
                return ok(null);
            case ADD_COMPLAINT:
                if (user == null) {
                    return expired();
                }
                if (str(req, "reason").isEmpty()) {
                    return refuse("请选择投诉原因");
                }
                // ComplaintsActivity names the driver, not the order: the user's last ride with that driver
                String complained = "";
                for (JsonObject r : store.list("rides")) {
                    synchronized (r) {
                        complained = str(r, "userId").equals(str(user, "user_id")) && str(r, "driverId").equals(str(req, "coverId"))
                                ? str(r, "ordernum") : complained;
                    }
                }
                store.list("complaints").add(obj("userId", str(user, "user_id"), "ordernum", complained, "coverId", str(req, "coverId"),
                        "complaintType", str(req, "complaintType"), "reason", str(req, "reason"), "content", str(req, "content"),
                        "orderType", str(req, "orderType"), "createTime", now()));
                return ok(null);
            default:
                return null;
        }
    }

    @Override
    JsonObject answer(String path, Map<String, String> q) {
        switch (path) {
            case "callTaxi":
            case "callAppointTaxi":
                return ride(q, "TAXI_", price(fee("TAXI_"), km(q)));
            case "submitSpecialCarOrder":
            case "submitAppointSpecialCarOrder":
                double quoted = Double.parseDouble(q.get("orderMoney"));
                return ride(q, "SPE_", quoted > 0 ? quoted : price(fee("SPE_"), km(q)));
            case "getSpecialCarPrice":
                return done(obj("orderMoney", price(fee("SPE_"), km(q.get("start"), q.get("end"))), "voucher", 0.0, "deducId", 0));
            case "queryOrderState":
                return done(current(q.get("userId"), "TAXI_"));
            case "getOrderState":
                return done(current(q.get("userId"), "SPE_"));
            case "getDriverPersonalCenter":
                return driver(q);
            default:
                if (CANCELS.contains(path)) {
                    return cancel(q.get("orderNum"));
                }
                if (WAITS.contains(path)) {
                    JsonObject ride = ride(q.get("orderNum"));
                    if (ride == null || state(ride) != 0) {
                        return obj("result_code", "1", "message", "订单已不在等待中");
                    }
                    DispatchServer.withdraw(ride.get("userId").getAsInt());
                    DispatchServer.order(ride);
                    return done(obj("ordernum", ride.get("ordernum")));
                }
                return null;
        }
    }

    /** An express (now or booked, CALL_EXPRESS / MARK_ORDER / CALL_CAR) is kept and handed to the dispatch stand-in. */
    private JsonObject express(JsonObject req, JsonObject user) {
        String paid = str(req, "paymoney");
        double km = km(str(req, "startlon") + "," + str(req, "startlat"), str(req, "endlon") + "," + str(req, "endlat"));
        JsonObject ride = newRide(Integer.parseInt(str(user, "user_id")), "EXP_", Double.parseDouble(str(req, "startlat")),
                Double.parseDouble(str(req, "startlon")), Double.parseDouble(str(req, "endlat")), Double.parseDouble(str(req, "endlon")),
                str(req, "startAdd"), str(req, "endAdd"), !paid.isEmpty() ? Double.parseDouble(paid)
                        : "7".equals(str(req, "ordertype")) ? carpool(price(fee("EXP_"), km)) : price(fee("EXP_"), km));
        return ok(obj("ordernum", ride.get("ordernum"), "waitTime", ride.get("waitTime"), "state", 0));
    }

    /** A carpool express's price: the solo price at the express fees' carpoolRate. */
    private double carpool(double price) {
        return Math.round(price * fee("EXP_").get("carpoolRate").getAsDouble() * 100) / 100.0;
    }

    /** A ServerApi2 ride call: kept, handed to the dispatch stand-in, its order number answered. */
    private JsonObject ride(Map<String, String> q, String service, double money) {
        JsonObject ride = newRide(Integer.parseInt(q.get("userId")), service, Double.parseDouble(q.get("startLat")),
                Double.parseDouble(q.get("startLon")), Double.parseDouble(q.get("endLat")), Double.parseDouble(q.get("endLon")),
                q.get("startAddress"), q.get("endAddress"), money);
        return done(obj("ordernum", ride.get("ordernum"), "waitTime", ride.get("waitTime")));
    }

    private JsonObject newRide(int userId, String service, double startLat, double startLon, double endLat, double endLon,
                               String startAdd, String endAdd, double money) {
        long wait = store.data.getAsJsonObject("rideService").get("waitTime").getAsLong();
        JsonObject ride = obj("ordernum", "R" + (1001 + count("ordernum")), "userId", userId, "service", service,
                "orderType", service.equals("TAXI_") ? 6 : service.equals("SPE_") ? 2 : 0, "state", 0,
                "startlat", startLat, "startlon", startLon, "endlat", endLat, "endlon", endLon, "startAdd", startAdd,
                "endAdd", endAdd, "orderMoney", money, "startPrice", fee(service).get("startPrice"),
                "ordertime", System.currentTimeMillis(), "waitTime", wait);
        store.list("rides").add(ride);
        DispatchServer.order(ride);
        return ride;
    }

    /** The user calls a ride off while no trip has begun; its driver's plays stop. */
    private JsonObject cancel(String ordernum) {
        JsonObject ride = ride(ordernum);
        if (ride == null) {
            return obj("result_code", "1", "message", "订单不存在");
        }
        synchronized (ride) {
            if (ride.get("state").getAsInt() >= 3) {
                return obj("result_code", "1", "message", "行程已开始，无法取消");
            }
            ride.addProperty("state", 7);
        }
        DispatchServer.withdraw(ride.get("userId").getAsInt());
        return done(obj("ordernum", ordernum));
    }

    /** The user's last ride of this service still under way or to pay, as its screen reads it; {} if none. */
    private JsonObject current(String userId, String service) {
        JsonObject found = new JsonObject();
        for (JsonObject ride : store.list("rides")) {
            synchronized (ride) {
                if (str(ride, "userId").equals(userId) && service.equals(str(ride, "service"))
                        && ride.get("state").getAsInt() <= 5) {
                    found = ride.deepCopy();
                    found.addProperty("currentTime", System.currentTimeMillis());
                    found.addProperty("orderId", str(ride, "ordernum"));
                }
            }
        }
        return found;
    }

    /** WaitCarActivity's WaitStatusBean; each poll moves the call on: a driver accepts, the trip ends. */
    private JsonObject status(JsonObject ride) {
        int status = ride.get("status").getAsInt();
        int polls = ride.get("polls").getAsInt() + 1;
        ride.addProperty("polls", polls);
        if (status == 1 && polls > POLLS || status == 3 && polls > POLLS) {
            ride.addProperty("status", ++status);
            ride.addProperty("polls", polls = 0);
        }
        JsonObject driver = DispatchServer.driver(101);
        boolean met = status >= 2 && status != 6;
        // a driver on the way for a poll or more: calling off costs the cancel fee
        boolean fee = status == 2 && polls > 0;
        return obj("status", status, "driverName", met ? str(driver, "name") : "", "mobile", met ? str(driver, "phone") : "",
                "vehNo", met ? str(driver, "carnum") : "",
                "lat", String.valueOf(Double.parseDouble(str(ride, "startLat")) + 0.003),
                "lng", String.valueOf(Double.parseDouble(str(ride, "startLng")) + 0.002),
                "minute", String.valueOf(status == 2 ? polls : 0), "tishi", fee ? "1" : "0",
                "money", fee ? str(store.data.getAsJsonObject("rideService"), "cancelFee") : money(ride.get("price").getAsDouble()));
    }

    /** OrderDetail2Activity's CarInfo, in the names that screen reads for a ride. */
    private JsonObject detail(JsonObject r) {
        JsonObject ride;
        synchronized (r) {
            ride = r.deepCopy();
        }
        int state = ride.get("state").getAsInt();
        JsonObject driver = ride.has("driverId") ? DispatchServer.driver(ride.get("driverId").getAsInt()) : new JsonObject();
        JsonObject comment = ride.has("comment") ? ride.getAsJsonObject("comment") : null;
        return obj("status", state == 7 ? 8 : state == 6 && comment != null ? 7 : state, "carName", str(ride, "headUrl"),
                "carLicense", str(driver, "name"), "remark", str(driver, "carnum"), "brand", str(driver, "cartype"),
                "score", 4.8, "carAge", rides(str(driver, "driverId")), "price", ride.get("orderMoney"),
                "mileage", ride.get("orderMoney"), "carNo", ride.get("ordernum"), "vehicleId", str(driver, "driverId"),
                "seats", 0, "fuelType", "TAXI_".equals(str(ride, "service")) ? 1 : 0, "fee", 0.0,
                "carType", comment == null ? 0 : comment.get("score").getAsInt(), "plate", comment == null ? "" : str(comment, "content"));
    }

    /** DriverHomeActivity: the driver's page and the comments riders left, a page at a time. */
    private JsonObject driver(Map<String, String> q) {
        JsonObject driver = DispatchServer.driver(Integer.parseInt(q.get("driverId")));
        if (driver == null) {
            return obj("result_code", "1", "message", "司机不存在");
        }
        JsonArray comments = new JsonArray();
        for (JsonObject ride : store.list("rides")) {
            synchronized (ride) {
                if (str(ride, "driverId").equals(q.get("driverId")) && ride.has("comment")) {
                    comments.add(ride.get("comment").deepCopy());
                }
            }
        }
        int size = Integer.parseInt(q.get("pageSize")), from = (Integer.parseInt(q.get("page")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(comments.size(), from + size); i++) {
            page.add(comments.get(i));
        }
        return done(obj("name", driver.get("name"), "score", 4.8, "cardnum", driver.get("company"), "headUrl", "",
                "ordernum", rides(q.get("driverId")), "ranking", 1, "cartype", driver.get("cartype"), "carnum", driver.get("carnum"),
                "commentList", page));
    }

    /** Trips this driver has billed. */
    private int rides(String driverId) {
        int n = 0;
        for (JsonObject ride : store.list("rides")) {
            synchronized (ride) {
                n += str(ride, "driverId").equals(driverId) && ride.get("state").getAsInt() >= 5 ? 1 : 0;
            }
        }
        return n;
    }

    private JsonObject byId(String userId) {
        for (JsonObject user : store.users.values()) {
            if (str(user, "user_id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject call(String orderId) {
        for (JsonObject ride : store.list("rides")) {
            if (orderId != null && orderId.equals(str(ride, "orderId")) && ride.has("status")) {
                return ride;
            }
        }
        return null;
    }

    private JsonObject ride(String ordernum) {
        for (JsonObject ride : store.list("rides")) {
            if (ordernum != null && ordernum.equals(str(ride, "ordernum"))) {
                return ride;
            }
        }
        return null;
    }

    private static int state(JsonObject ride) {
        synchronized (ride) {
            return ride.get("state").getAsInt();
        }
    }

    private int count(String key) {
        int n = 0;
        for (JsonObject ride : store.list("rides")) {
            n += ride.has(key) ? 1 : 0;
        }
        return n;
    }

    private JsonObject fee(String service) {
        return store.data.getAsJsonObject("rideFees").getAsJsonObject(service);
    }

    /** The start price, and the price a kilometre beyond the start kilometres, to the cent. */
    private static double price(JsonObject fee, double km) {
        double price = fee.get("startPrice").getAsDouble() + Math.max(0, km - fee.get("startKm").getAsDouble()) * fee.get("kmPrice").getAsDouble();
        return Math.round(price * 100) / 100.0;
    }

    private static double km(Map<String, String> q) {
        return km(q.get("startLon") + "," + q.get("startLat"), q.get("endLon") + "," + q.get("endLat"));
    }

    /** Kilometres between two "lng,lat" points. */
    private static double km(String from, String to) {
        String[] a = from.split(","), b = to.split(",");
        return Gazetteer.distance(Double.parseDouble(a[1]), Double.parseDouble(a[0]), Double.parseDouble(b[1]), Double.parseDouble(b[0])) / 1000;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** ServerApi2's envelope for a success. */
    private static JsonObject done(JsonElement data) {
        return obj("result_code", "0", "message", "成功", "result_data", data);
    }
}
