// Part of the rental back end stand-in: the answers for hitch ride, journeys and trip invoices.
// Passengers' trips live in store.list("hitchTrips") (status 0 waiting, 1 taken, 3 delivered, with a payTime once
// paid, 8 cancelled; a taken trip whose departure has passed shows as 2, travelling), drivers' routes in store.list("hitchRoutes")
// (0 open, 7 done, 8 cancelled), certified drivers in store.list("hitchDrivers"), uploaded pictures in
// store.list("hitchImages") and trip invoices in store.list("tripInvoices"). Prices come from hitch.json's
// hitchFee and the distance between the coordinates the app sends.
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalStore.now;
import static com.dalribex.ycx.stubs.server.RentalStore.obj;
import static com.dalribex.ycx.stubs.server.RentalStore.str;

import com.amap.api.services.core.Gazetteer;
import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HitchAnswers extends Answers {

    private static final List<String> PATHS = Arrays.asList("getRideMessage", "saveRideMessage", "uploadImage",
            "getCarTypeList", "countRideFreePrice", "saveRideOrder", "saveProvidePath", "getDriverAndOrder",
            "cancelRideOrder", "getDriverOrderList", "updateProvidePathState", "getUserAndOrder", "takeInOrder",
            "endProvidePath", "cancelRideOrderByDriver", "getOrderInfo", "getUserPendingOrders",
            "getDriverPendingOrders", "addInvoice");
    /** A trip's start and end must lie this close (km) to a route's to be on its way. */
    private static final double ON_THE_WAY_KM = 20;

    HitchAnswers(RentalStore store) {
        super(store);
    }

    @Override
    JsonObject answer(String path, Map<String, String> q) {
        if (!PATHS.contains(path)) {
            return null;
        }
        JsonObject trip = q.containsKey("orderId") ? byId("hitchTrips", "id", q.get("orderId")) : null;
        JsonObject route = q.containsKey("priorityId") ? byId("hitchRoutes", "priId", q.get("priorityId")) : null;
        JsonObject user = q.containsKey("userId") ? userById(q.get("userId")) : null;
        if (q.containsKey("userId") && user == null) {
            return fail("用户不存在");
        }
        switch (path) {
            case "getRideMessage":
                return rideMessage(user, "1".equals(q.get("type")));
            case "saveRideMessage":
                if (find(store.data.getAsJsonArray("hitchCarTypes"), "cartypeId", q.get("carTypeId")) == null) {
                    return fail("请选择车辆品牌");
                }
                JsonObject driver = driver(str(user, "user_id"));
                if (driver == null) {
                    driver = new JsonObject();
                    store.list("hitchDrivers").add(driver);
                }
                for (String key : new String[]{"name", "driverId", "carTypeId", "plateNumber", "drivingLicence",
                        "vehicleLicense", "groupPhoto", "idCardFront", "idCardBack"}) {
                    driver.addProperty(key, q.get(key));
                }
                driver.addProperty("userId", str(user, "user_id"));
                driver.addProperty("status", 1); // certified at once
                return done("认证成功", null);
            case "uploadImage":
                String file = q.containsKey("files") ? q.get("files").split(",")[0].replaceFirst("^[^:]*:", "") : "";
                if (file.isEmpty()) {
                    return fail("请选择图片");
                }
                String url = "uploads/" + (store.list("hitchImages").size() + 1) + "-" + file;
                store.list("hitchImages").add(obj("url", url, "file", file, "time", now()));
                return done("上传成功", obj("url", url));
            case "getCarTypeList":
                return done("获取成功", store.data.getAsJsonArray("hitchCarTypes"));
            case "countRideFreePrice":
                double[] line = line(q.get("start"), q.get("end"));
                if (line == null) {
                    return fail("请选择起点和终点");
                }
                double money = price(line);
                return done("获取成功", obj("orderMoney", money, "deducMoney", 0, "payMoney", money, "distance", round(km(line))));
            case "saveRideOrder":
            case "saveProvidePath":
                line = line(q.get("start"), q.get("end"));
                long departure = Long.parseLong(q.get("departureTime"));
                int people = Integer.parseInt(q.get("personCount"));
                if (line == null) {
                    return fail("请选择起点和终点");
                } else if (departure < System.currentTimeMillis() - 60000) {
                    return fail("出发时间已过，请重新选择");
                } else if (people < 1) {
                    return fail("请选择人数");
                }
                JsonObject made = obj("userId", str(user, "user_id"), "departureTime", departure, "start", q.get("start"),
                        "end", q.get("end"), "startAddress", q.get("startAddress"), "endAddress", q.get("endAddress"),
                        "personCount", people, "status", 0, "createTime", System.currentTimeMillis(), "deletedBy", new JsonArray());
                if ("saveProvidePath".equals(path)) {
                    if (driver(str(user, "user_id")) == null) {
                        return fail("请先完成车主认证");
                    }
                    made.addProperty("priId", store.list("hitchRoutes").size() + 1);
                    store.list("hitchRoutes").add(made);
                    return done("发布成功", obj("priId", made.get("priId")));
                }
                // the stand-in's own price, whatever the app last showed
                money = price(line);
                made.addProperty("id", store.list("hitchTrips").size() + 1);
                made.addProperty("orderMoney", money);
                made.addProperty("deductMoney", 0);
                made.addProperty("payMoney", money);
                store.list("hitchTrips").add(made);
                return done("发布成功", obj("id", made.get("id")));
            case "getDriverAndOrder":
                return trip == null ? fail("订单不存在") : done("获取成功", driverAndOrder(trip));
            case "getUserAndOrder":
                return trip == null ? fail("订单不存在") : done("获取成功", userAndOrder(trip));
            case "getOrderInfo":
                return trip == null ? fail("订单不存在") : done("获取成功", orderInfo(trip));
            case "cancelRideOrder":
                if (trip == null) {
                    return done("取消成功", null); // an order the back end does not hold is gone already
                } else if (trip.get("status").getAsInt() != 0 && state(trip) != 1) {
                    return fail("订单已无法取消");
                }
                trip.addProperty("status", 8);
                trip.addProperty("cancelledBy", "passenger");
                return done("取消成功", null);
            case "cancelRideOrderByDriver":
                if (trip == null) {
                    return done("取消成功", null);
                } else if (state(trip) != 1) {
                    return fail("订单已无法取消");
                }
                trip.addProperty("status", 8);
                trip.addProperty("cancelledBy", "driver");
                return done("取消成功", null);
            case "getDriverOrderList":
                if (route == null || route.get("status").getAsInt() != 0) {
                    return fail("行程已结束");
                }
                return done("获取成功", page(onTheWay(route, Integer.parseInt(q.get("sortType"))), q));
            case "updateProvidePathState":
                if (route == null || route.get("status").getAsInt() != 0) {
                    return fail("行程已无法取消");
                }
                for (JsonObject t : store.list("hitchTrips")) {
                    if (str(t, "priId").equals(str(route, "priId")) && t.get("status").getAsInt() == 1) {
                        return fail("已有乘客同行，请先取消订单");
                    }
                }
                route.addProperty("status", 8);
                return done("取消发布成功", null);
            case "takeInOrder":
                if (trip == null || trip.get("status").getAsInt() != 0) {
                    return fail("订单已被接或已取消");
                } else if (route == null || !str(route, "userId").equals(str(user, "user_id")) || route.get("status").getAsInt() != 0) {
                    return fail("行程不存在");
                } else if (str(trip, "userId").equals(str(user, "user_id"))) {
                    return fail("不能接自己的订单");
                } else if (trip.get("personCount").getAsInt() > seatsLeft(route)) {
                    return fail("座位不足");
                }
                trip.addProperty("status", 1);
                trip.addProperty("driverId", str(user, "user_id"));
                trip.add("priId", route.get("priId"));
                return done("接单成功", obj("startTime", trip.get("departureTime"), "curmilli", System.currentTimeMillis()));
            case "endProvidePath":
                // the driver's screen offers delivery once its countdown to the departure has run out
                if (trip == null || trip.get("status").getAsInt() != 1) {
                    return fail("订单不在行程中");
                }
                trip.addProperty("status", 3);
                trip.addProperty("endTime", System.currentTimeMillis());
                route = byId("hitchRoutes", "priId", str(trip, "priId"));
                boolean open = false;
                for (JsonObject t : store.list("hitchTrips")) {
                    open |= str(t, "priId").equals(str(route, "priId")) && t.get("status").getAsInt() == 1;
                }
                if (route != null && !open) {
                    route.addProperty("status", 7);
                }
                return done("已送达", null);
            case "getUserPendingOrders":
            case "getDriverPendingOrders":
                return done("获取成功", page(pending(str(user, "user_id"), "getDriverPendingOrders".equals(path)), q));
            default: // addInvoice
                double owed = invoiceable(str(user, "user_id"));
                if (owed <= 0) {
                    return fail("可以申请的发票金额为0，不能申请发票");
                }
                JsonObject invoice = obj("id", store.list("tripInvoices").size() + 1, "userId", str(user, "user_id"),
                        "title", q.get("title"), "type", q.get("type"), "money", owed, "remark", q.get("money"),
                        "receiver", q.get("receiver"), "phone", q.get("taxpay"), "address", q.get("address"),
                        "detailAddress", q.get("companyAddress"), "email", q.get("companyName"),
                        "postageFree", owed >= 200 ? 1 : 0, "createTime", now(), "status", 0);
                store.list("tripInvoices").add(invoice);
                return done("发票申请已提交", obj("id", invoice.get("id"), "money", owed));
        }
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        switch (api) {
            case GET_USER_ORDER:
            case DELETE_ORDER:
            case APPLICATION_INVOIC:
            case GET_ORDER_DETAIL: // a trip's, by its order number (the journeys' 支付) or its id (the journeys' row)
                break;
            case GET_INVOICE_MONEY:
                if (!req.has("page")) { // InvoiceNewActivity's; InvoiceActivity's pages the top-ups
                    break;
                }
                return null;
            default:
                return null;
        }
        if (user == null) {
            return RentalHandler.expired();
        }
        String me = str(user, "user_id");
        if (api == ServerApi.Api.GET_ORDER_DETAIL) {
            JsonObject trip = byId("hitchTrips", "id", str(req, "orderId").replaceFirst("^T", ""));
            return trip == null ? RentalHandler.refuse("订单不存在") : RentalHandler.ok(detail(trip));
        } else if (api == ServerApi.Api.APPLICATION_INVOIC) {
            return RentalHandler.ok(obj("totelMoney", invoiceable(me)));
        } else if (api == ServerApi.Api.GET_INVOICE_MONEY) {
            return RentalHandler.ok(obj("balance", invoiceable(me)));
        }
        List<JsonElement> list = journeys(me, "1".equals(str(req, "type")));
        if (api == ServerApi.Api.GET_USER_ORDER) {
            int size = str(req, "pageSize").isEmpty() ? 20 : Integer.parseInt(str(req, "pageSize"));
            int start = Math.max(0, (Integer.parseInt(str(req, "page")) - 1) * size);
            return RentalHandler.ok(obj("orders", RentalHandler.array(
                    list.subList(Math.min(start, list.size()), Math.min(start + size, list.size())))));
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "remark").equals(str(req, "orderNo"))) {
                if (item.get("orderState").getAsInt() < 6) {
                    return RentalHandler.refuse("订单未完成，不能删除");
                }
                JsonObject kept = kept(str(item, "remark"));
                if (!kept.has("deletedBy")) {
                    kept.add("deletedBy", new JsonArray());
                }
                kept.getAsJsonArray("deletedBy").add(me);
                return RentalHandler.ok(null);
            }
        }
        return RentalHandler.refuse("订单不存在");
    }

    /** The user's journeys, newest first, in OrderListItem's names: passengerPhone is the kind ("1" a trip, "7" a driver's), status the order id, passengerNum the route id, passengerName the destination, remark the order number. */
    private List<JsonElement> journeys(String me, boolean pendingOnly) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject trip : store.list("hitchTrips")) {
            if (deleted(trip, me)) {
                continue;
            }
            if (str(trip, "userId").equals(me)) {
                items.add(item("1", trip, "T" + str(trip, "id"), trip.get("id").getAsInt(), listState(trip, true)));
            }
            if (str(trip, "driverId").equals(me)) {
                items.add(item("7", trip, "D" + str(trip, "id"), trip.get("id").getAsInt(), listState(trip, false)));
            }
        }
        for (JsonObject route : store.list("hitchRoutes")) {
            if (str(route, "userId").equals(me) && !deleted(route, me)) {
                int status = route.get("status").getAsInt();
                items.add(item("7", route, "P" + str(route, "priId"), 0, status == 0 ? 0 : status == 7 ? 7 : 8));
            }
        }
        for (JsonObject ride : store.list("rides")) {
            // taxi, express and special-car rides (ordernum "R..") as CallCarAnswers and the dispatch stand-in keep them
            if (ride.has("ordernum") && str(ride, "userId").equals(me) && !deleted(ride, me)) {
                JsonObject item;
                synchronized (ride) {
                    item = obj("passengerPhone", str(ride, "orderType"),
                            "remark", str(ride, "ordernum"), "status", 0, "passengerNum", 0,
                            "startAddress", str(ride, "startAdd"), "passengerName", str(ride, "endAdd"),
                            "orderTime", ride.get("ordertime").getAsLong(), "orderState", rideState(ride));
                }
                item.add("endTime", item.get("orderTime"));
                items.add(item);
            }
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject item : items) {
            if (!pendingOnly || item.get("orderState").getAsInt() < 6) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return Long.compare(b.getAsJsonObject().get("orderTime").getAsLong(), a.getAsJsonObject().get("orderTime").getAsLong());
            }
        });
        return list;
    }

    private JsonObject item(String kind, JsonObject o, String number, int orderId, int state) {
        return obj("passengerPhone", kind, "remark", number, "status", orderId, "passengerNum", o.has("priId") ? o.get("priId").getAsInt() : 0,
                "startAddress", str(o, "startAddress"), "passengerName", str(o, "endAddress"),
                "orderTime", o.get("departureTime"), "endTime", o.get("departureTime"), "orderState", state);
    }

    /** A ride's state in the journeys list's: waiting 0, grabbed 1 (to travel), billing 3 to 2 (travelling), to pay 5, paid 6 (7 once rated), cancelled 7 to 8. */
    private static int rideState(JsonObject ride) {
        int state = ride.get("state").getAsInt();
        return state == 3 ? 2 : state == 7 ? 8 : state == 6 && ride.has("comment") ? 7 : state;
    }

    /** The journeys list's states: 0 published, 1 to travel, 2 travelling, 3 to pay, 7 done, 8 cancelled. */
    private int listState(JsonObject trip, boolean passenger) {
        int state = state(trip);
        return state == 3 && !passenger ? 7 : state;
    }

    /** The trip, route or ride a journeys list order number names. */
    private JsonObject kept(String number) {
        for (JsonObject ride : store.list("rides")) {
            if (str(ride, "ordernum").equals(number)) {
                return ride;
            }
        }
        return number.startsWith("P") ? byId("hitchRoutes", "priId", number.substring(1))
                : byId("hitchTrips", "id", number.substring(1));
    }

    private static boolean deleted(JsonObject o, String me) {
        return o.has("deletedBy") && o.getAsJsonArray("deletedBy").contains(new JsonPrimitive(me));
    }

    /** The journeys' money not yet invoiced: the delivered trips the user rode and paid (payTime), less the trip invoices made. */
    private double invoiceable(String me) {
        double money = 0;
        for (JsonObject trip : store.list("hitchTrips")) {
            if (str(trip, "userId").equals(me) && trip.get("status").getAsInt() == 3 && trip.has("payTime")) {
                money += trip.get("payMoney").getAsDouble();
            }
        }
        for (JsonObject invoice : store.list("tripInvoices")) {
            if (str(invoice, "userId").equals(me)) {
                money -= invoice.get("money").getAsDouble();
            }
        }
        return round(money);
    }

    /** getRideMessage: the user as driver (status 0 not certified, 1 certified) or as passenger (always 1). */
    private JsonObject rideMessage(JsonObject user, boolean asDriver) {
        String me = str(user, "user_id");
        JsonObject driver = driver(me);
        int count = pending(me, asDriver).size();
        String name = driver != null ? str(driver, "name") : str(user, "nick_name");
        return done("获取成功", obj("name", name, "headUrl", "", "orderCount", count,
                "status", !asDriver ? 1 : driver == null ? 0 : driver.get("status").getAsInt()));
    }

    /** Pending orders in CarpoolOrder's names (seatCount carries the order or route id). */
    private List<JsonElement> pending(String me, boolean asDriver) {
        List<JsonElement> list = new ArrayList<>();
        if (asDriver) {
            for (JsonObject route : store.list("hitchRoutes")) {
                if (str(route, "userId").equals(me) && route.get("status").getAsInt() == 0) {
                    list.add(obj("status", 0, "seatCount", route.get("priId"), "departTime", route.get("departureTime"),
                            "startAddress", str(route, "startAddress"), "endAddress", str(route, "endAddress")));
                }
            }
        }
        for (JsonObject trip : store.list("hitchTrips")) {
            int state = state(trip);
            boolean mine = str(trip, asDriver ? "driverId" : "userId").equals(me);
            if (mine && state <= 3 && (asDriver ? state >= 1 : true)) {
                list.add(obj("status", state, "seatCount", trip.get("id"), "departTime", trip.get("departureTime"),
                        "startAddress", str(trip, "startAddress"), "endAddress", str(trip, "endAddress")));
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Waiting trips of others that start and end near the route and fit its free seats, in HitchDriverOrder's names. */
    private List<JsonElement> onTheWay(JsonObject route, final int sortType) {
        double[] way = line(str(route, "start"), str(route, "end"));
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject trip : store.list("hitchTrips")) {
            double[] line = line(str(trip, "start"), str(trip, "end"));
            double near = km(new double[]{way[0], way[1], line[0], line[1]});
            if (trip.get("status").getAsInt() == 0 && !str(trip, "userId").equals(str(route, "userId"))
                    && near <= ON_THE_WAY_KM && km(new double[]{way[2], way[3], line[2], line[3]}) <= ON_THE_WAY_KM
                    && trip.get("personCount").getAsInt() <= seatsLeft(route)) {
                JsonObject passenger = userById(str(trip, "userId"));
                list.add(obj("orderid", trip.get("id"), "headUrl", "", "name", name(passenger), "distance", round(near),
                        "travelTime", trip.get("departureTime"), "travelPNum", trip.get("personCount"),
                        "paymoney", trip.get("payMoney"), "startAdd", str(trip, "startAddress"), "endAdd", str(trip, "endAddress"),
                        "count", trips(str(trip, "userId")), "sex", sex(passenger)));
            }
        }
        final String[] keys = {"orderid", "travelTime", "distance", "paymoney"};
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                String key = keys[Math.max(0, Math.min(3, sortType))];
                int order = Double.compare(a.getAsJsonObject().get(key).getAsDouble(), b.getAsJsonObject().get(key).getAsDouble());
                return sortType == 0 || sortType == 3 ? -order : order; // newest first, dearest first
            }
        });
        return list;
    }

    /** The passenger's view of the trip and its driver, in OrderDetailInfo's names. */
    private JsonObject driverAndOrder(JsonObject trip) {
        JsonObject driver = driver(str(trip, "driverId"));
        JsonObject carType = driver == null ? null : find(store.data.getAsJsonArray("hitchCarTypes"), "cartypeId", str(driver, "carTypeId"));
        double[] line = line(str(trip, "start"), str(trip, "end"));
        return obj("startTime", trip.get("departureTime"), "endTime", System.currentTimeMillis(),
                "startAddress", "", "endAddress", str(driver, "name"), "driverName", str(userById(str(trip, "driverId")), "mobile_account"),
                "carNumber", driver == null ? "" : str(carType, "brandname") + str(carType, "cartypename") + " " + str(driver, "plateNumber"),
                "payType", driver == null ? 0 : drives(str(trip, "driverId")), "score", 5.0,
                "orderNote", str(trip, "startAddress"), "cancelReason", str(trip, "endAddress"), "discount", trip.get("payMoney"),
                "orderType", trip.get("id"), "passengerCount", state(trip), "seatCount", driver == null ? 0 : Integer.parseInt(str(trip, "driverId")),
                "basePrice", line[1], "totalPrice", line[0], "timePrice", line[3], "mileagePrice", line[2]);
    }

    /** The driver's view of the trip and its passenger, in RentalOrder's names. */
    private JsonObject userAndOrder(JsonObject trip) {
        JsonObject passenger = userById(str(trip, "userId"));
        double[] line = line(str(trip, "start"), str(trip, "end"));
        JsonObject route = byId("hitchRoutes", "priId", str(trip, "priId"));
        double near = 0;
        for (JsonObject r : store.list("hitchRoutes")) {
            // the route that took it, else the nearest open one
            double[] way = line(str(r, "start"), str(r, "end"));
            double d = km(new double[]{way[0], way[1], line[0], line[1]});
            if (r == route || route == null && r.get("status").getAsInt() == 0 && (near == 0 || d < near)) {
                near = d;
            }
        }
        return obj("orderNo", str(passenger, "mobile_account"), "driverPhone", "", "plateNo", name(passenger),
                "passengerCount", trips(str(trip, "userId")), "createTime", trip.get("departureTime"),
                "updateTime", System.currentTimeMillis(), "paymentMethod", trip.get("personCount"),
                "startAddress", str(trip, "startAddress"), "endAddress", str(trip, "endAddress"), "price", round(near),
                "distance", trip.get("payMoney"), "payStatus", sex(passenger), "orderType", Integer.parseInt(str(trip, "userId")),
                "startLng", line[1], "startLat", line[0], "endLng", line[3], "endLat", line[2]);
    }

    /** The delivered trip's passenger for its driver, in OrderSummary's names (status 5: not paid). */
    private JsonObject orderInfo(JsonObject trip) {
        JsonObject passenger = userById(str(trip, "userId"));
        return obj("orderNo", str(passenger, "mobile_account"), "createTime", "", "endLocation", name(passenger),
                "startLocation", str(trip, "startAddress") + " - " + str(trip, "endAddress"),
                "payTime", String.valueOf(trips(str(trip, "userId"))), "status", state(trip) == 3 ? 5 : 0,
                "totalFee", trip.get("payMoney"), "rating", Integer.parseInt(str(trip, "userId")), "score", 0, "comment", "");
    }

    /** The passenger's trip in OrderDetail2Activity's CarInfo: the driver, the car, the fare; status 5 delivered not paid, 6 paid. */
    private JsonObject detail(JsonObject trip) {
        JsonObject driver = driver(str(trip, "driverId"));
        JsonObject carType = driver == null ? null : find(store.data.getAsJsonArray("hitchCarTypes"), "cartypeId", str(driver, "carTypeId"));
        int state = state(trip);
        return obj("status", state != 3 ? state : trip.has("payTime") ? 6 : 5, "carName", "", "carLicense", str(driver, "name"),
                "remark", str(driver, "plateNumber"), "brand", str(carType, "brandname") + str(carType, "cartypename"),
                "score", 5.0, "carAge", driver == null ? 0 : drives(str(trip, "driverId")), "price", trip.get("payMoney"),
                "mileage", trip.get("payMoney"), "carNo", "T" + str(trip, "id"), "vehicleId", str(trip, "driverId"),
                "seatNum", driver == null ? 0 : Integer.parseInt(str(trip, "driverId")),
                "model", str(userById(str(trip, "driverId")), "mobile_account"), "seats", 0, "fuelType", 0, "fee", 0.0);
    }

    /** The trip's status as shown: a taken trip whose departure has passed is travelling (2). */
    private static int state(JsonObject trip) {
        int status = trip.get("status").getAsInt();
        return status == 1 && trip.get("departureTime").getAsLong() <= System.currentTimeMillis() ? 2 : status;
    }

    private int seatsLeft(JsonObject route) {
        int seats = route.get("personCount").getAsInt();
        for (JsonObject t : store.list("hitchTrips")) {
            if (str(t, "priId").equals(str(route, "priId")) && t.get("status").getAsInt() == 1) {
                seats -= t.get("personCount").getAsInt();
            }
        }
        return seats;
    }

    /** Trips the passenger has been delivered on. */
    private int trips(String userId) {
        int n = 0;
        for (JsonObject t : store.list("hitchTrips")) {
            n += str(t, "userId").equals(userId) && t.get("status").getAsInt() == 3 ? 1 : 0;
        }
        return n;
    }

    /** Trips the driver has delivered. */
    private int drives(String userId) {
        int n = 0;
        for (JsonObject t : store.list("hitchTrips")) {
            n += str(t, "driverId").equals(userId) && t.get("status").getAsInt() == 3 ? 1 : 0;
        }
        return n;
    }

    private static String name(JsonObject user) {
        return str(user, "nick_name").isEmpty() ? str(user, "mobile_account") : str(user, "nick_name");
    }

    private static int sex(JsonObject user) {
        return user.has("sex") ? user.get("sex").getAsInt() : 0;
    }

    private JsonObject driver(String userId) {
        for (JsonObject driver : store.list("hitchDrivers")) {
            if (str(driver, "userId").equals(userId)) {
                return driver;
            }
        }
        return null;
    }

    private JsonObject userById(String userId) {
        for (JsonObject user : store.users.values()) {
            if (str(user, "user_id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject byId(String list, String key, String value) {
        for (JsonObject o : store.list(list)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "lon,lat" start and end as {startLon, startLat, endLon, endLat}; null when either is missing or not a place. */
    private static double[] line(String start, String end) {
        try {
            String[] s = start.split(","), e = end.split(",");
            double[] line = {Double.parseDouble(s[0]), Double.parseDouble(s[1]), Double.parseDouble(e[0]), Double.parseDouble(e[1])};
            return line[0] == 0 && line[1] == 0 || line[2] == 0 && line[3] == 0 ? null : line;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static double km(double[] line) {
        return Gazetteer.distance(line[1], line[0], line[3], line[2]) / 1000;
    }

    /** hitch.json's hitchFee: a start price and a price per kilometre. */
    private double price(double[] line) {
        JsonObject fee = store.data.getAsJsonObject("hitchFee");
        return round(fee.get("start").getAsDouble() + fee.get("perKm").getAsDouble() * km(line));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JsonArray page(List<JsonElement> list, Map<String, String> q) {
        int size = Integer.parseInt(q.get("pageSize"));
        int start = Math.max(0, (Integer.parseInt(q.get("page")) - 1) * size);
        return RentalHandler.array(list.subList(Math.min(start, list.size()), Math.min(start + size, list.size())));
    }

    private static JsonObject done(String message, JsonElement data) {
        return obj("result_code", "0", "message", message, "result_data", data == null ? new JsonObject() : data);
    }

    private static JsonObject fail(String message) {
        return obj("result_code", "1", "message", message);
    }
}
