// Stand-in for the rental back end's endpoints: checks each signed GET (partner, sign, data) as
// SignUtil signs it and answers the ServerApi.Api paths in the envelope JsonCallback reads
// (errcode, message, data); errcode 1 is a refusal, 14 a login that is no longer valid. Ride
// hailing (ServerApi2's form posts) gets {result_code, result_data}. Other paths get a plain success.
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalStore.now;
import static com.dalribex.ycx.stubs.server.RentalStore.obj;
import static com.dalribex.ycx.stubs.server.RentalStore.str;

import com.amap.api.services.core.Gazetteer;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.request.ServerApi2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class RentalHandler {

    private static final String PARTNER = "1000001";
    private static final int PAGE_SIZE = 10;
    private final RentalStore store;
    private final Map<String, ServerApi.Api> apis = new HashMap<>();
    private final List<String> methods = new ArrayList<>();
    private final List<Answers> groups;

    RentalHandler(RentalStore store) {
        this.store = store;
        groups = Arrays.asList(new AccountAnswers(store), new HourlyAnswers(store, this), new LongAnswers(store),
                new CallCarAnswers(store), new HitchAnswers(store), new OwnerAnswers(store), new MoneyAnswers(store),
                new ServiceAnswers(store));
        for (java.lang.reflect.Method method : ServerApi2.class.getDeclaredMethods()) {
            methods.add(method.getName());
        }
        for (ServerApi.Api api : ServerApi.Api.values()) {
            apis.put(api.toString().replaceFirst("^/+", ""), api);
        }
    }

    /** The JSON answer to a request target such as "//api/user/loginUser.do?partner=..&sign=..&data=..". */
    String answer(String target) throws IOException {
        int q = target.indexOf('?');
        Map<String, String> query = new HashMap<>();
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
        synchronized (store) {
            for (Answers group : groups) {
                JsonObject answer = group.answer(path, query);
                if (answer != null) {
                    return answer.toString();
                }
            }
        }
        ServerApi.Api api = apis.get(path);
        String data = query.get("data");
        if (api == null) {
            return methods.contains(path) ? ok(null).toString() : refuse("接口不存在").toString();
        } else if (data == null || !Arrays.asList(PARTNER, "").contains(query.get("partner")) || !sign(data).equals(query.get("sign"))) {
            return refuse("签名错误").toString();
        }
        synchronized (store) {
            JsonObject req = data.startsWith("{") ? JsonParser.parseString(data).getAsJsonObject() : new JsonObject();
            if (query.containsKey("files")) {
                req.addProperty("files", query.get("files"));
            }
            return answer(api, req).toString();
        }
    }

    private JsonObject answer(ServerApi.Api api, JsonObject req) {
        String phone = str(req, "mobileAccount");
        JsonObject user = store.user(req);
        JsonObject car;
        JsonObject order;
        switch (api) {
            case GET_CODE_FOR_LOGIN:
                store.newCode(phone);
                return ok(null);
            case LOGIN_BY_CODE:
                if (!str(req, "code").equals(store.codes.get(phone))) {
                    return refuse("验证码错误");
                }
                store.codes.remove(phone);
                return login(store.login(phone, ""));
            case GET_BRANCH_LIST_NEW:
                return ok(obj("isOpen", store.find("cities", "cityId", str(req, "city")) == null ? 0 : 1,
                        "branchList", branches(req)));
            case GET_BRANCH_LIST:
                return ok(branches(req));
            case GET_RENTCAR_LIST:
                return ok(page(cars(req, null, "city"), req, 1));
            case GET_NEAEVEH_LIST:
                return ok(array(cars(req, null, null)));
            case GET_CAR_OUT_AREA:
                return ok(array(cars(req, str(req, "branchId"), null)));
            case IMMEDIATELY_USE:
                // the pick-up branch's cars, to go back to the return branch the request names, if any
                List<JsonElement> cars = cars(req, str(req, "pickBranchId"), null);
                JsonObject back = store.find("branches", "branchId", str(req, "returnBranchId"));
                for (JsonElement e : cars) {
                    e.getAsJsonObject().add("returnBranchId", back == null ? e.getAsJsonObject().get("returnBranchId") : back.get("branchId"));
                }
                return ok(array(cars));
            case GET_VEHDETAIL:
                car = store.find("cars", "publishVehId", str(req, "publishVehId"));
                return car == null ? refuse("车辆不存在") : ok(vehDetail(car));
            case GET_RENT_MONEY:
                car = store.find("cars", "publishVehId", str(req, "publishVehId"));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                JsonObject fee = store.fee(car);
                String rent = String.valueOf(hours(str(req, "startTime"), str(req, "endTime")) * fee.get("hourRent").getAsDouble());
                return ok(obj("rentType", 0, "rent", rent, "timeRentMoney", rent, "mileageMoney", "0",
                        "insurance", str(fee, "insuranceMoney"), "serviceCharge", str(fee, "serviceCharge"),
                        "bjmp", str(fee, "bjmp"), "deposit", str(fee, "deposit"), "levelDiscountMoney", 0));
            case INSERT_ORDER:
                if (user == null) {
                    return expired();
                }
                car = store.find("cars", "publishVehId", str(req, "pvehicleId"));
                if (car == null || !store.free(car)) {
                    return refuse("该车辆已被预订，请选择其他车辆");
                }
                order = newOrder(user, car, req);
                store.orders.add(order);
                return ok(obj("orderNo", order.get("orderNo"), "vehiclePublishId", car.get("publishVehId")));
            case ORDER_NEW_LIST:
                if (user == null) {
                    return expired();
                }
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject o : store.orders) {
                    boolean finished = o.get("status").getAsInt() >= 6;
                    if (o.get("userId").equals(user.get("user_id")) && finished == "2".equals(str(req, "type"))) {
                        list.add(0, o);
                    }
                }
                return ok(obj("resultList", page(list, req, 0)));
            case GET_ORDER_DETAILS:
                order = store.order(str(req, "orderNo"), str(req, "orderId"));
                return order == null ? refuse("订单不存在") : ok(order);
            case UPDATE_USER_INFO:
                if (user == null) {
                    return expired();
                }
                user.addProperty("nick_name", str(req, "nickName"));
                return ok(null);
            case GET_ZXT_BLUETOOTH_DATA:
                car = store.find("cars", "sn", str(req, "vehSn"));
                return car == null ? refuse("车辆不存在") : ok(obj("idc", car.get("bleIdc"), "password", car.get("blePassword")));
            case CHECK_CAR_CHARGE_STATE_URL:
                return ok(obj("state", 0, "remind", ""));
            case ORDER_PAY: // and PAY_ORDER, the same path
                // the order string the pay SDK gets; unsigned, so no payment can pass with it
                return ok(obj("payType", str(req, "payType"), "resultMap",
                        obj("result", "out_trade_no=" + str(req, "orderId") + "&total_amount=" + str(req, "amount"))));
            default:
                for (Answers group : groups) {
                    JsonObject answer = group.answer(api, req, user);
                    if (answer != null) {
                        return answer;
                    }
                }
                return ok(null);
        }
    }

    private JsonObject login(JsonObject user) {
        return ok(obj("userId", user.get("user_id"), "token", user.get("token"), "userName", user.get("mobile_account"),
                "isRrepay", user.get("isRrepay"), "is_verfied", user.get("is_verfied"), "hourSupport", "1", "longRentSupport", "1"));
    }

    /** The city's branches with their free cars counted and their distance from the request's center. */
    private JsonArray branches(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("branches")) {
            JsonObject branch = e.getAsJsonObject().deepCopy();
            if (str(branch, "cityId").equals(str(req, "city"))) {
                branch.addProperty("vehCount", String.valueOf(cars(req, str(branch, "branchId"), null).size()));
                branch.addProperty("distance", distance(req, branch));
                list.add(branch);
            }
        }
        return list;
    }

    /** Free cars, of one branch or one city or all, nearest to the request's point first. */
    List<JsonElement> cars(JsonObject req, String branchId, String cityKey) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            JsonObject branch = store.branch(car);
            if (store.free(car) && (branchId == null || branchId.equals(str(branch, "branchId")))
                    && (cityKey == null || str(branch, "cityId").equals(str(req, cityKey)))) {
                JsonObject item = car.deepCopy();
                item.remove("snPassword");
                for (Map.Entry<String, JsonElement> fee : store.fee(car).entrySet()) {
                    item.add(fee.getKey(), fee.getValue());
                }
                item.add("returnBranchId", car.get("pickupBranchId"));
                item.add("latitude", branch.get("lat"));
                item.add("longitude", branch.get("lng"));
                item.add("address", branch.get("branchAddress"));
                // car lists show metres
                item.addProperty("distance", String.valueOf(Math.round(Double.parseDouble(distance(req, branch)) * 1000)));
                // the car list's names (CarListData) for the same car
                item.add("branchId", branch.get("branchId"));
                item.add("branchName", branch.get("branchName"));
                item.add("shopId", branch.get("branchId"));
                item.add("shopName", branch.get("branchName"));
                item.addProperty("carName", str(car, "vehBrandName") + str(car, "vehSeriesName"));
                item.add("carPhotoUrl", car.get("picUrl"));
                item.add("companyVehTypeId", car.get("companyTypeId"));
                item.add("price", item.get("hourRent"));
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return Double.compare(Double.parseDouble(str(a.getAsJsonObject(), "distance")),
                        Double.parseDouble(str(b.getAsJsonObject(), "distance")));
            }
        });
        return list;
    }

    JsonObject vehDetail(JsonObject car) {
        JsonObject fee = store.fee(car);
        JsonObject branch = store.branch(car);
        return obj("vehId", car.get("vehId"), "publishVehId", car.get("publishVehId"), "picUrl", car.get("picUrl"),
                "companyId", car.get("companyId"), "companyName", car.get("companyName"), "companyTypeId", car.get("companyTypeId"),
                "shopId", branch.get("branchId"), "shopName", branch.get("branchName"), "pickUpBranchId", branch.get("branchId"),
                "pickupBranchName", branch.get("branchName"), "vehNo", car.get("vehNo"), "brandName", car.get("vehBrandName"),
                "seriesName", car.get("vehSeriesName"), "typeName", car.get("vehTypeName"), "vehicleType", car.get("vehType"),
                "gearBox", car.get("gearBoxName"), "seatNum", car.get("seatNum"), "electric", car.get("electric"),
                "mileage", car.get("mileage"), "bjmp", str(fee, "bjmp"), "deposit", str(fee, "deposit"),
                "mileageMoney", str(fee, "hourMileageMoney"), "insurance", str(fee, "insuranceMoney"),
                "serviceMoney", str(fee, "serviceCharge"), "hourRentPrepay", fee.get("hourRentPrepay"));
    }

    /** A new order holds the names of both the order list (OrderBean) and the order detail (OrderDetails). */
    private JsonObject newOrder(JsonObject user, JsonObject car, JsonObject req) {
        JsonObject pick = store.branch(car);
        JsonObject back = store.find("branches", "branchId", str(req, "returnBranch"));
        back = back == null ? pick : back;
        int n = store.orders.size() + 1;
        int prepay = store.fee(car).get("hourRentPrepay").getAsInt();
        return obj("orderNo", "YC" + (100000 + n), "orderId", String.valueOf(n), "userId", user.get("user_id"),
                "orderType", Integer.parseInt(str(req, "orderType")), "status", prepay != 0 ? 0 : 1, "createTime", now(),
                "useBeginTime", str(req, "useBeginTime"), "useEndTime", str(req, "useEndTime"),
                "publishVehicleId", car.get("publishVehId"), "vehNo", car.get("vehNo"), "vehicleBrand", car.get("vehBrandName"),
                "vehicleSubType", car.get("vehSeriesName"), "vehicleTypeName", car.get("vehTypeName"),
                "vehicleType", car.get("vehType"), "vehPic", car.get("picUrl"), "companyName", car.get("companyName"),
                "shopName", pick.get("branchName"), "pickupBranchId", pick.get("branchId"),
                "pickupBranchName", pick.get("branchName"), "pickupBranch", pick.get("branchAddress"),
                "pickBranchLat", pick.get("lat"), "pickBranchLng", pick.get("lng"), "returnBranchId", back.get("branchId"),
                "returnBranchName", back.get("branchName"), "returnBranch", back.get("branchAddress"),
                "returnBranchLat", back.get("lat"), "returnBranchLng", back.get("lng"), "hourRentPrepay", prepay,
                "price", str(req, "prepay"), "prepay", str(req, "prepay"), "needPay", str(req, "prepay"),
                "insurance", str(req, "prepayInsurance"), "serviceMoney", str(req, "prepayService"),
                "timeMoney", str(req, "prepayTime"), "mileageMoney", str(req, "prepayMileage"),
                "bjmpStatus", "1".equals(str(req, "bjmpStatus")) ? 2 : 1, "bjmp", str(req, "bjmp"));
    }

    /** The car of the order the request names, else the car its publishVehId or vehSn names. */
    private JsonObject orderCar(JsonObject req) {
        JsonObject order = store.order(str(req, "orderNo"), null);
        if (order != null) {
            return store.find("cars", "publishVehId", str(order, "publishVehicleId"));
        }
        JsonObject car = store.find("cars", "publishVehId", str(req, "publishVehId"));
        return car != null ? car : store.find("cars", "sn", str(req, "vehSn"));
    }

    static JsonArray page(List<JsonElement> list, JsonObject req, int first) {
        int start = Math.max(0, (Integer.parseInt(str(req, "page")) - first) * PAGE_SIZE);
        return array(list.subList(Math.min(start, list.size()), Math.min(start + PAGE_SIZE, list.size())));
    }

    static JsonArray array(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        for (JsonElement e : list) {
            array.add(e);
        }
        return array;
    }

    /** Kilometres from the request's center ("lng,lat") or lng/lat to the branch, as "1.23". */
    static String distance(JsonObject req, JsonObject branch) {
        String[] center = req.has("center") ? str(req, "center").split(",") : new String[]{str(req, "lng"), str(req, "lat")};
        try {
            return String.format("%.2f", Gazetteer.distance(Double.parseDouble(center[1]), Double.parseDouble(center[0]),
                    Double.parseDouble(str(branch, "lat")), Double.parseDouble(str(branch, "lng"))) / 1000);
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** Whole hours begun between two "yyyy-MM-dd HH:mm:ss" times, at least one. */
    static long hours(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long ms = format.parse(end).getTime() - format.parse(start).getTime();
            return Math.max(1, (ms + 3599999) / 3600000);
        } catch (Exception e) {
            return 1;
        }
    }

    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(PARTNER.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject ok(JsonElement data) {
        return obj("errcode", "0", "message", "获取成功", "data", data == null ? new JsonObject() : data);
    }

    static JsonObject refuse(String message) {
        return obj("errcode", "1", "message", message);
    }

    static JsonObject expired() {
        return obj("errcode", "14", "message", "登录已失效，请重新登录");
    }
}
