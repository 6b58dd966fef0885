// Part of the rental back end stand-in: the answers for car owners and charging stations, and the
// back end's two pages (owner/addcar.html, recommand.html). Data: stubs/server/owner.json.
package com.dalribex.ycx.stubs.server;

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
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OwnerAnswers extends Answers {

    /** A plate: province, letter, optional dot, five or six letters and digits ("京N·D2019"). */
    private static final String PLATE = "^[\\u4e00-\\u9fa5][A-Z]·?[A-Z0-9]{5,6}$";

    OwnerAnswers(RentalStore store) {
        super(store);
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        JsonObject car;
        JsonObject station;
        switch (api) {
            case GET_CHARGE_STATION_LIST:
                // type is the chosen city's id; nearest station first
                List<JsonElement> stations = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("chargeStations")) {
                    if (str(e.getAsJsonObject(), "cityId").equals(str(req, "type"))) {
                        station = station(e.getAsJsonObject());
                        station.addProperty("distance", String.valueOf(metres(req, e.getAsJsonObject())));
                        stations.add(station);
                    }
                }
                Collections.sort(stations, new Comparator<JsonElement>() {
                    @Override
                    public int compare(JsonElement a, JsonElement b) {
                        return Long.compare(a.getAsJsonObject().get("distance").getAsLong(), b.getAsJsonObject().get("distance").getAsLong());
                    }
                });
                return ok(obj("data", RentalHandler.array(stations)));
            case GET_CHARGE_STATION_DETAIL:
                station = store.find("chargeStations", "id", str(req, "id"));
                return station == null ? refuse("充电站不存在") : ok(station(station));
            case GET_CHARGE_PILE_LIST:
                station = store.find("chargeStations", "stationcode", str(req, "chargeStationCode"));
                if (station == null) {
                    return refuse("充电站不存在");
                }
                JsonArray piles = new JsonArray();
                for (JsonElement e : station.getAsJsonArray("piles")) {
                    JsonObject pile = e.getAsJsonObject();
                    piles.add(obj("name", pile.get("name"), "power", pile.get("power"), "status", pile.get("status")));
                }
                return ok(obj("data", piles));
            case GET_CHARGE_FEE_DETAIL:
                station = store.find("chargeStations", "stationcode", str(req, "chargeStationCode"));
                return station == null ? refuse("充电站不存在") : ok(obj("data", station.get("fees")));
            case GET_RECOMMAND_HTML_URL:
                return ok(new JsonPrimitive(store.host + "recommand.html?userId=" + str(req, "userId")));
            case GET_RENT_CARLIST:
                // rentType 13 is the car-type list an owner picks from (AddCarActivity); others are the rental groups'
                return "13".equals(str(req, "rentType")) ? ok(RentalHandler.page(carTypes(), req, 1)) : null;
            case OWNER_VEHICLE_LIST:
                if (user == null) {
                    return expired();
                }
                JsonArray vehicles = new JsonArray();
                double cost = 0;
                int count = 0;
                for (JsonObject c : cars(user)) {
                    List<JsonObject> orders = orders(str(c, "vehId"));
                    double income = income(orders);
                    cost += income;
                    count += orders.size();
                    vehicles.add(obj("vehId", c.get("vehId"), "vehSn", c.get("sn"), "vehNo", c.get("vehNo"), "vehStatus", vehStatus(c),
                            "vehStatusStr", statusText(c), "mileage", str(c, "mileage"), "onlineTime", str(c, "onlineTime"),
                            "income", money(income), "dividend", money(income * share()), "refuseReason", str(c, "noReason"),
                            "lat", c.get("lat"), "lng", c.get("lng"), "vehMemo", "STOPPUB".equals(str(c, "vehRentStatus")) ? "OwnerOffline" : ""));
                }
                return ok(obj("vehicleList", vehicles, "vehicleCount", vehicles.size(), "orderCountSum", count,
                        "costSum", money(cost), "dividedSum", money(cost * share())));
            case OWNER_VEH_OFFLINE_ONLINE_URL:
                if (user == null) {
                    return expired();
                }
                car = own(user, store.find("ownerCars", "vehId", str(req, "vehId")));
                return car == null ? refuse("车辆不存在") : switchLine(car);
            case OWNER_VEH_OPEN_CLOSE_DOOR_URL:
                if (user == null) {
                    return expired();
                }
                car = own(user, store.find("ownerCars", "sn", str(req, "vehSn")));
                return car == null ? refuse("车辆不存在") : door(car, "1".equals(str(req, "type")) ? "OPEN_DOOR" : "LOCK_DOOR");
            case OWNER_VEHICLE_DETAIL:
                if (user == null) {
                    return expired();
                }
                car = own(user, store.find("ownerCars", "vehId", str(req, "vehicleId")));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                // the month's orders and income; the list pages from index 0
                String month = now().substring(0, 7);
                List<JsonObject> monthOrders = new ArrayList<>();
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject o : orders(str(car, "vehId"))) {
                    if (str(o, "endTime").startsWith(month)) {
                        monthOrders.add(o);
                    }
                    rows.add(obj("startTimeStr", o.get("startTime"), "endTimeStr", o.get("endTime"), "drivenDistance", str(o, "mileage") + "km",
                            "orderCost", money(o.get("cost").getAsDouble()) + "元"));
                }
                req.addProperty("page", str(req, "index"));
                return ok(obj("data", RentalHandler.page(rows, req, 0), "latitude", car.get("lat").getAsDouble(),
                        "longitude", car.get("lng").getAsDouble(), "orderCount", String.valueOf(monthOrders.size()),
                        "vehicleCostSum", money(income(monthOrders))));
            case VEH_OWENER_LIST:
                // sent with the userId alone
                JsonObject owner = byId(str(req, "userId"));
                if (owner == null) {
                    return expired();
                }
                JsonArray list = new JsonArray();
                for (JsonObject c : cars(owner)) {
                    list.add(obj("vehId", c.get("vehId"), "shopId", c.get("shopId"), "vehNo", c.get("vehNo"), "carName", c.get("carName"),
                            "companyVehtypeId", c.get("companyVehtypeId"), "vehRentStatus", c.get("vehRentStatus"),
                            "whetherAudit", c.get("whetherAudit"), "noReason", str(c, "noReason"), "vehiclePhotosId", str(c, "photo"),
                            "userId", owner.get("user_id"), "createTime", str(c, "createTime")));
                }
                return ok(obj("vehList", list));
            case VEH_BY_ID:
                car = store.find("ownerCars", "vehId", str(req, "vehId"));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                JsonObject detail = obj("vehId", car.get("vehId"), "shopId", car.get("shopId"), "shopName", car.get("shopName"),
                        "vehNo", car.get("vehNo"), "companyVehtypeId", car.get("companyVehtypeId"), "vehRentStatus", car.get("vehRentStatus"),
                        "whetherAudit", car.get("whetherAudit"), "totalRevenue", income(orders(str(car, "vehId"))),
                        "lat", car.get("lat"), "lng", car.get("lng"), "sn", car.get("sn"), "gpsTime", now(), "speed", "0",
                        "vehiclePhotosurl", str(car, "photo"));
                return ok(obj("vehOrderList", RentalHandler.array(Collections.<JsonElement>singletonList(detail))));
            case UPLINE_OR_OFFLINE:
                car = store.find("ownerCars", "vehId", str(req, "vehId"));
                return car == null ? refuse("车辆不存在") : switchLine(car);
            case GET_CMS_CONTROL:
                // vehId 0 names no car: the car the control page is opened for, the one taken offline last
                car = store.find("ownerCars", "vehId", str(req, "vehId"));
                car = car != null ? car : lastOffline();
                if (car == null) {
                    return refuse("请先将车辆下线");
                }
                int door = car.get("locked").getAsBoolean() ? 1 : 0;
                return ok(obj("snId", car.get("sn"), "sn", car.get("sn"), "snPassword", car.get("snPassword"), "id", car.get("vehId"),
                        "vehNo", car.get("vehNo"), "latitude", car.get("lat"), "longitude", car.get("lng"), "isElectric", 1,
                        "electricity", str(car, "electric"), "mileage", car.get("mileage").getAsDouble(), "leftFrontDoor", door,
                        "rightFrontDoor", door, "leftRearDoor", door, "rightRearDoor", door, "centralLckingStatus", door,
                        "macAddress", "", "pinCode", "", "securityCode", "", "havaLanya", 0, "status", 1));
            case SEND_CMS_COMMAND:
                if (user == null) {
                    return expired();
                }
                car = own(user, store.find("ownerCars", "sn", str(req, "vehSn")));
                return car == null ? refuse("车辆不存在") : door(car, str(req, "command"));
            case OWENER_CHECK:
                return user == null ? expired() : addCar(user, req);
            case QUERY_BUSINESS_BY_ID:
                if (user == null) {
                    return expired();
                }
                JsonObject use = business(str(req, "vehId"));
                return ok(obj("vehicleOrderList", use == null ? new JsonArray()
                        : RentalHandler.array(Collections.<JsonElement>singletonList(use))));
            case SUBMIT_BUSINESS:
                return user == null ? expired() : submitBusiness(user, req);
            case START_BUSINESS:
            case EDN_BUSINESS:
                if (user == null) {
                    return expired();
                }
                use = business(str(req, "vehicleId"));
                if (use == null || !str(use, "orderNo").equals(str(req, "orderNo"))) {
                    return refuse("公务用车订单不存在");
                }
                if (api == ServerApi.Api.START_BUSINESS) {
                    if (use.get("audit").getAsInt() != 1) {
                        return refuse("公务用车未通过审核");
                    }
                    use.addProperty("audit", 3);
                    use.addProperty("begun", now());
                    return ok(null);
                }
                if (use.get("audit").getAsInt() != 3) {
                    return refuse("公务用车尚未开始");
                }
                // ended: billed by the hour at the car type's hourly rent, and kept among the car's orders
                use.addProperty("audit", 4);
                car = store.find("ownerCars", "vehId", str(use, "vehId"));
                JsonObject fee = store.fee(store.find("cars", "companyTypeId", str(car, "companyVehtypeId")));
                String end = now();
                store.data.getAsJsonArray("ownerOrders").add(obj("vehId", car.get("vehId"), "id", 9000 + store.data.getAsJsonArray("ownerOrders").size() + 1,
                        "orderNo", use.get("orderNo"), "status", 6, "startTime", use.get("begun"), "endTime", end, "mileage", 0,
                        "cost", RentalHandler.hours(str(use, "begun"), end) * fee.get("hourRent").getAsDouble()));
                return ok(null);
            case OWNER_HISTORY_ORDER:
                // vehId 0 (the page reads its car under a blank key) names no car: every owner car's orders
                List<JsonElement> history = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("ownerOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if ("0".equals(str(req, "vehId")) || str(o, "vehId").equals(str(req, "vehId"))) {
                        history.add(0, obj("id", o.get("id"), "orderNo", o.get("orderNo"), "status", o.get("status"),
                                "pvehicleId", o.get("vehId"), "needPay", o.get("cost"), "prepay", o.get("cost"),
                                "startMileage", 0, "endMileage", o.get("mileage"), "useBeginTime", millis(str(o, "startTime")),
                                "useEndTime", millis(str(o, "endTime")), "startTime", millis(str(o, "startTime")),
                                "endTime", millis(str(o, "endTime"))));
                    }
                }
                req.addProperty("page", str(req, "Page"));
                return ok(obj("vehControlList", RentalHandler.page(history, req, 0)));
            default:
                return null;
        }
    }

    /** The station in ChargeStationBean's names: pile counts by kind and state, and the fee rule of the hour. */
    private static JsonObject station(JsonObject s) {
        JsonObject bean = s.deepCopy();
        bean.remove("piles");
        bean.remove("fees");
        bean.remove("cityId");
        int[] fast = new int[4];
        int[] slow = new int[4];
        for (JsonElement e : s.getAsJsonArray("piles")) {
            JsonObject pile = e.getAsJsonObject();
            int[] kind = pile.get("fast").getAsBoolean() ? fast : slow;
            kind[0]++;
            kind["空闲".equals(str(pile, "status")) ? 1 : "充电中".equals(str(pile, "status")) ? 2 : 3]++;
        }
        String hour = now().substring(11, 16);
        for (JsonElement e : s.getAsJsonArray("fees")) {
            JsonObject fee = e.getAsJsonObject();
            if (hour.compareTo(str(fee, "startTime")) >= 0 && hour.compareTo(str(fee, "endTime")) < 0) {
                bean.addProperty("chargeMoney", str(fee, "chargeMoney") + "元/度");
                bean.addProperty("seviceMoney", str(fee, "seviceMoney") + "元/度");
            }
        }
        if (!bean.has("chargeMoney")) {
            bean.addProperty("chargeMoney", "未开放");
            bean.addProperty("seviceMoney", "未开放");
        }
        bean.addProperty("fastTotal", fast[0]);
        bean.addProperty("fastFreeNum", fast[1]);
        bean.addProperty("fastChargeNum", fast[2]);
        bean.addProperty("fastNotAvailableNum", fast[3]);
        bean.addProperty("slowTotal", slow[0]);
        bean.addProperty("slowFreeNum", slow[1]);
        bean.addProperty("slowChargeNum", slow[2]);
        bean.addProperty("slowNotAvailableNum", slow[3]);
        bean.addProperty("free", fast[1] + slow[1]);
        return bean;
    }

    /** Metres from the request's lat/lng to the station; 0 when the request has no position. */
    private static long metres(JsonObject req, JsonObject station) {
        try {
            return Math.round(Gazetteer.distance(Double.parseDouble(str(req, "lat")), Double.parseDouble(str(req, "lng")),
                    Double.parseDouble(str(station, "latitude")), Double.parseDouble(str(station, "longitude"))));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The car types of the rental cars (one per companyTypeId) in the car list's names. */
    private List<JsonElement> carTypes() {
        Map<String, JsonElement> types = new LinkedHashMap<>();
        for (JsonElement e : store.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (!types.containsKey(str(car, "companyTypeId"))) {
                types.put(str(car, "companyTypeId"), obj("companyVehTypeId", str(car, "companyTypeId"), "carName", car.get("vehBrandName"),
                        "vehSeriesName", car.get("vehSeriesName"), "vehType", car.get("vehTypeName"), "companyId", str(car, "companyId"),
                        "companyName", car.get("companyName"), "carPhotoUrl", car.get("picUrl"),
                        "price", str(store.fee(car), "dayRent"), "templateType", 0));
            }
        }
        return new ArrayList<>(types.values());
    }

    private JsonObject byId(String userId) {
        for (JsonObject user : store.users.values()) {
            if (str(user, "user_id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** The cars whose ownerPhone is the user's phone. */
    private List<JsonObject> cars(JsonObject user) {
        List<JsonObject> cars = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("ownerCars")) {
            if (str(e.getAsJsonObject(), "ownerPhone").equals(str(user, "mobile_account"))) {
                cars.add(e.getAsJsonObject());
            }
        }
        return cars;
    }

    private static JsonObject own(JsonObject user, JsonObject car) {
        return car != null && str(car, "ownerPhone").equals(str(user, "mobile_account")) ? car : null;
    }

    private List<JsonObject> orders(String vehId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("ownerOrders")) {
            if (str(e.getAsJsonObject(), "vehId").equals(vehId)) {
                orders.add(e.getAsJsonObject());
            }
        }
        return orders;
    }

    private static double income(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            sum += o.get("cost").getAsDouble();
        }
        return sum;
    }

    /** The owner's part of the income (owner.json's ownerShare). */
    private double share() {
        return store.data.get("ownerShare").getAsDouble();
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    /** The owner car list's status: 0 waiting, 1 refused, 2 not published, 3 online, 4 rented, 5 offline. */
    private static int vehStatus(JsonObject car) {
        int audit = car.get("whetherAudit").getAsInt();
        if (audit != 2) {
            return audit == 1 ? 0 : 1;
        }
        switch (str(car, "vehRentStatus")) {
            case "READY":
                return 3;
            case "RENT":
                return 4;
            case "UNPUB":
                return 2;
            default:
                return 5;
        }
    }

    private static String statusText(JsonObject car) {
        return new String[]{"审核中", "审核未通过", "未发布", "已上线", "出租中", "已下线"}[vehStatus(car)];
    }

    /** Online (READY) goes offline (STOPPUB) and back; a rented or unpublished car stays as it is. */
    private JsonObject switchLine(JsonObject car) {
        String status = str(car, "vehRentStatus");
        if ("RENT".equals(status)) {
            return refuse("车辆出租中，无法下线");
        } else if (!"READY".equals(status) && !"STOPPUB".equals(status)) {
            return refuse("车辆未发布，无法上下线");
        } else if (business(str(car, "vehId")) != null && business(str(car, "vehId")).get("audit").getAsInt() == 3) {
            return refuse("车辆公务用车中，请先结束用车");
        }
        boolean offline = "READY".equals(status);
        car.addProperty("vehRentStatus", offline ? "STOPPUB" : "READY");
        if (offline) {
            car.addProperty("offlineAt", System.nanoTime());
        } else {
            car.addProperty("onlineTime", now());
        }
        JsonObject answer = ok(obj("VehicleList", RentalHandler.array(Collections.<JsonElement>singletonList(
                obj("vehId", car.get("vehId"), "vehNo", car.get("vehNo"), "vehRentStatus", car.get("vehRentStatus"),
                        "shopId", car.get("shopId"), "companyVehtypeId", car.get("companyVehtypeId"), "whetherAudit", car.get("whetherAudit"),
                        "vehMemo", offline ? "OwnerOffline" : "", "userRemark", "")))));
        answer.addProperty("message", offline ? "车辆已下线" : "车辆已上线");
        return answer;
    }

    private JsonObject lastOffline() {
        JsonObject last = null;
        for (JsonElement e : store.data.getAsJsonArray("ownerCars")) {
            JsonObject car = e.getAsJsonObject();
            if ("STOPPUB".equals(str(car, "vehRentStatus"))
                    && (last == null || car.has("offlineAt") && (!last.has("offlineAt") || car.get("offlineAt").getAsLong() > last.get("offlineAt").getAsLong()))) {
                last = car;
            }
        }
        return last;
    }

    /**
     * A door command reaches only a car its owner has taken offline; RETURN_CAR locks it, SEARCH_CAR answers. A car
     * whose module is off the network (moduleOffline) sends a door command to Bluetooth (199).
     */
    private static JsonObject door(JsonObject car, String command) {
        if (!"STOPPUB".equals(str(car, "vehRentStatus"))) {
            return refuse("请先将车辆下线");
        }
        if (car.has("moduleOffline") && command.endsWith("_DOOR")) {
            return obj("errcode", "199", "message", "车辆网络离线，请使用蓝牙");
        }
        if ("OPEN_DOOR".equals(command)) {
            car.addProperty("locked", false);
        } else if ("LOCK_DOOR".equals(command) || "RETURN_CAR".equals(command)) {
            car.addProperty("locked", true);
        }
        JsonObject answer = ok(obj("result", "1"));
        answer.addProperty("message", "OPEN_DOOR".equals(command) ? "开门成功" : "LOCK_DOOR".equals(command) ? "关门成功" : "指令已发送");
        return answer;
    }

    /** A new car (or a refused one sent again with its vehId) waits for review; the plate and the four photos are checked. */
    private JsonObject addCar(JsonObject user, JsonObject req) {
        String plate = str(req, "vehNo").toUpperCase();
        JsonObject type = store.find("cars", "companyTypeId", str(req, "companyVehtypeId"));
        JsonObject car = req.has("vehId") && req.get("vehId").isJsonPrimitive() ? own(user, store.find("ownerCars", "vehId", str(req, "vehId"))) : null;
        JsonObject same = store.find("ownerCars", "vehNo", plate);
        int photos = 0;
        for (String file : str(req, "files").split(",")) {
            photos += file.matches(".+:.+") ? 1 : 0; // "field:filename", a file chosen
        }
        if (!plate.matches(PLATE)) {
            return refuse("车牌号格式不正确");
        } else if (same != null && same != car) {
            return refuse("该车牌号已登记");
        } else if (type == null) {
            return refuse("请选择车型");
        } else if (photos < 4) {
            return refuse("请上传全部四张照片");
        } else if (req.has("vehId") && car == null) {
            return refuse("车辆不存在");
        }
        if (car == null) {
            int id = 500;
            for (JsonElement e : store.data.getAsJsonArray("ownerCars")) {
                id = Math.max(id, e.getAsJsonObject().get("vehId").getAsInt());
            }
            JsonObject branch = store.branch(type);
            car = obj("vehId", id + 1, "ownerPhone", user.get("mobile_account"), "sn", "SN-0" + (id + 1), "snPassword", "pw0" + (id + 1),
                    "shopId", branch.get("branchId"), "shopName", branch.get("branchName"), "lat", str(req, "lat").isEmpty() ? branch.get("lat") : req.get("lat"),
                    "lng", str(req, "lng").isEmpty() ? branch.get("lng") : req.get("lng"), "mileage", "0", "electric", "100",
                    "vehRentStatus", "UNPUB", "onlineTime", "", "locked", true, "createTime", now());
            store.data.getAsJsonArray("ownerCars").add(car);
        }
        car.addProperty("vehNo", plate);
        car.addProperty("companyVehtypeId", type.get("companyTypeId").getAsInt());
        car.addProperty("carName", str(type, "vehBrandName") + str(type, "vehSeriesName"));
        car.addProperty("whetherAudit", 1);
        car.remove("noReason");
        JsonObject answer = ok(null);
        answer.addProperty("message", "提交成功，请等待审核");
        return answer;
    }

    /** The car's business use that has not ended (audit 0 waiting, 1 passed, 2 sent back, 3 in use). */
    private JsonObject business(String vehId) {
        for (JsonObject use : store.list("businessUses")) {
            if (str(use, "vehId").equals(vehId) && use.get("audit").getAsInt() < 4) {
                return use;
            }
        }
        return null;
    }

    /** A business use of the owner's own car; the stand-in's review passes it at once (audit 1). */
    private JsonObject submitBusiness(JsonObject user, JsonObject req) {
        JsonObject car = own(user, store.find("ownerCars", "vehId", str(req, "vehicleId")));
        JsonObject use = business(str(req, "vehicleId"));
        if (car == null) {
            return refuse("车辆不存在");
        } else if (use != null && use.get("audit").getAsInt() != 2) {
            return refuse("该车辆已有公务用车申请");
        } else if (str(req, "reason").isEmpty()) {
            return refuse("请填写用车原因");
        } else if (str(req, "endTime").compareTo(str(req, "startTime")) <= 0) {
            return refuse("结束时间须晚于开始时间");
        }
        if (use == null) {
            int n = store.list("businessUses").size() + 1;
            use = obj("id", n, "orderNo", "GW" + (100000 + n), "vehId", car.get("vehId"), "userId", user.get("user_id"));
            store.list("businessUses").add(use);
        }
        use.addProperty("startTime", str(req, "startTime"));
        use.addProperty("endTime", str(req, "endTime"));
        use.addProperty("officialCarNote", str(req, "reason"));
        use.addProperty("audit", 1);
        return ok(null);
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The back end's pages, in their plainest working form: owner/addcar.html (a form that adds the
     * owner's car as OWENER_CHECK does) and recommand.html (the invitation); null for other paths.
     */
    static String page(RentalStore store, String target) throws UnsupportedEncodingException {
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
        Map<String, String> query = new HashMap<>();
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        if ("recommand.html".equals(path)) {
            return html("推荐新朋友", "<p>邀请好友注册并用车，双方各得优惠券。</p><p>我的邀请码：" + escape(query.get("userId")) + "</p>");
        } else if (!"owner/addcar.html".equals(path)) {
            return null;
        }
        synchronized (store) {
            JsonObject user = store.user(obj("userId", String.valueOf(query.get("userId")), "token", String.valueOf(query.get("token"))));
            if (user == null) {
                return html("添加车辆", "<p>登录已失效，请重新登录</p>");
            }
            String message = "";
            if (query.containsKey("vehNo")) {
                JsonObject req = new JsonObject();
                for (Map.Entry<String, String> field : query.entrySet()) {
                    req.addProperty(field.getKey(), field.getValue());
                }
                message = "<p>" + escape(str(new OwnerAnswers(store).addCar(user, req), "message")) + "</p>";
            }
            StringBuilder types = new StringBuilder();
            for (JsonElement e : new OwnerAnswers(store).carTypes()) {
                JsonObject type = e.getAsJsonObject();
                types.append("<option value=\"").append(str(type, "companyVehTypeId")).append("\">").append(escape(str(type, "carName")))
                        .append(escape(str(type, "vehSeriesName"))).append("</option>");
            }
            return html("添加车辆", message + "<form method=\"post\" enctype=\"multipart/form-data\" action=\"addcar.html?userId="
                    + escape(query.get("userId")) + "&amp;token=" + escape(query.get("token")) + "\">"
                    + "<p>车牌号 <input name=\"vehNo\" placeholder=\"京N·D2019\"></p><p>车型 <select name=\"companyVehtypeId\">" + types + "</select></p>"
                    + "<p>车辆照片 <input type=\"file\" name=\"file\" accept=\"image/*\" capture></p><p>车辆照片 <input type=\"file\" name=\"file\" accept=\"image/*\" capture></p>"
                    + "<p>行驶证 <input type=\"file\" name=\"file\" accept=\"image/*\" capture></p><p>保险单 <input type=\"file\" name=\"file\" accept=\"image/*\" capture></p>"
                    + "<input type=\"hidden\" name=\"lat\" id=\"lat\"><input type=\"hidden\" name=\"lng\" id=\"lng\">"
                    + "<p><button type=\"submit\">提交审核</button></p></form>"
                    + "<script>navigator.geolocation && navigator.geolocation.getCurrentPosition(function (p) {"
                    + "document.getElementById('lat').value = p.coords.latitude; document.getElementById('lng').value = p.coords.longitude; });</script>");
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
