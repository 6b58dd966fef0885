// Part of the rental back end stand-in: the answers for long-term bus and van rental. Branches, car
// types, cars, fees, services, events and fences come from long.json; the user's choice of branch and
// car is the user's "longChoice", and long orders are store.list("longOrders"): status 1 reserved,
// 3 submitted and unpaid, 4 paid (booked until its car is first opened or its start time comes, then
// renting), 8 renting with a renewal to pay, 6 returned, 7 cancelled.
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalHandler.expired;
import static com.dalribex.ycx.stubs.server.RentalHandler.ok;
import static com.dalribex.ycx.stubs.server.RentalHandler.page;
import static com.dalribex.ycx.stubs.server.RentalHandler.refuse;
import static com.dalribex.ycx.stubs.server.RentalStore.now;
import static com.dalribex.ycx.stubs.server.RentalStore.obj;
import static com.dalribex.ycx.stubs.server.RentalStore.str;

import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LongAnswers extends Answers {

    private static final long DAY = 24 * 3600 * 1000L;

    LongAnswers(RentalStore store) {
        super(store);
    }

    /** The car commands and the return-area check of a long order (useType B), which share their paths with hourly orders. */
    @Override
    JsonObject answer(String path, Map<String, String> query) {
        boolean command = path.equals(path(ServerApi.Api.SEND_COMMAND));
        if (!command && !path.equals(path(ServerApi.Api.IS_IN_RETURN_AREA))) {
            return null;
        }
        String data = query.get("data");
        if (data == null || !data.startsWith("{") || !RentalHandler.sign(data).equals(query.get("sign"))) {
            return null;
        }
        JsonObject req = JsonParser.parseString(data).getAsJsonObject();
        JsonObject order = order(str(req, "orderNo"));
        if (!"B".equals(str(req, "useType")) && order == null) {
            return null;
        }
        JsonObject car = order != null ? car(order) : store.find("longCars", "sn", str(req, "vehSn"));
        if (car == null) {
            return refuse("车辆不存在");
        }
        if (!command) {
            // the car stands where it was picked up; a return is taken inside a delivery fence
            JsonObject branch = branch(car);
            boolean inside = inFence(branch);
            return ok(obj("isHave", inside ? 1 : 0, "isInArea", inside ? 1 : 0, "allowOutReturn", 0, "addedPay", "0",
                    "payPrompt", "", "vehBranchId", Integer.parseInt(str(branch, "branchId")), "branchName", branch.get("branchName"),
                    "branchAddress", branch.get("branchAddress"), "branchLat", branch.get("lat"), "branchLng", branch.get("lng")));
        }
        if (order != null && !Arrays.asList(4, 8).contains(status(order))) {
            return refuse("订单不在租赁中");
        }
        String cmd = str(req, "command");
        if ("OPEN_DOOR".equals(cmd)) {
            car.addProperty("locked", false);
            if (order != null && !order.has("takeTime")) {
                order.addProperty("takeTime", now()); // the first opening takes the car
            }
        } else if ("LOCK_DOOR".equals(cmd) || cmd.startsWith("RETURN_CAR")) {
            car.addProperty("locked", true);
        }
        return ok(obj("result", "1"));
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        switch (api) {
            case LONG_RENT_BANNER_LIST_URL:
                return ok(store.data.get("longBanners"));
            case GET_LONG_RENT_FENCE_LIST_URL:
                return ok(store.data.get("longFences"));
            case GET_LONG_RENT_DOT_LIST_URL:
                return ok(branchList(req));
            case GET_LONG_RENT_CAR_LIST_URL:
                return ok(page(carList(req), req, 0));
            default:
                break;
        }
        if (!Arrays.asList("LONG_RENT_STATUS_URL", "SAVE_CAR_INFO_URL", "SAVE_LONG_RETURN_ADDRESS_URL", "GET_LONG_RENT_RESERVE_ORDER_URL",
                "RESERVE_LONG_RENT_URL", "LONG_ORDER_GET_ORDER_DETAIL", "UPDATE_MONEY_FOR_LONG_RENT_EVENT_AND_DISCOUNT",
                "INSERT_LONG_ORDER_URL", "GET_LONG_PAY_INFO_URL", "LONG_BALANCE_PAY", "LONG_ORDER_PAY",
                "GET_LONG_RENT_EXIST_CAR_INFO_URL", "GET_LONG_DEVICE_INFO_URL", "UPDATE_RENEWAL_TIME_URL", "GET_RENEWAL_INFO_URL",
                "CHANGE_FOR_LONGRENT", "LONG_RETURN_CAR", "CANCEL_LONG_ORDER", "GET_LONG_ORDER_LIST").contains(api.name())) {
            return null;
        }
        if (api == ServerApi.Api.LONG_RENT_STATUS_URL && user == null) {
            return ok(rentStatus(req, null)); // a guest sees the booking form
        }
        if (user == null) {
            return expired();
        }
        if (api == ServerApi.Api.LONG_RENT_STATUS_URL) {
            return ok(rentStatus(req, user));
        } else if (api == ServerApi.Api.SAVE_CAR_INFO_URL) {
            return saveChoice(req, user);
        } else if (api == ServerApi.Api.GET_LONG_ORDER_LIST) {
            return ok(orderList(req, user));
        } else if (api == ServerApi.Api.SAVE_LONG_RETURN_ADDRESS_URL && str(req, "orderNo").isEmpty()) {
            if (!user.has("longChoice")) {
                return refuse("请先选择车辆");
            }
            user.getAsJsonObject("longChoice").addProperty("returnAddress", str(req, "address"));
            return message("还车地址已保存");
        } else if (api == ServerApi.Api.GET_LONG_RENT_RESERVE_ORDER_URL) {
            JsonObject open = open(user, 1, 3);
            return open != null ? ok(reserveInfo(open, open))
                    : user.has("longChoice") ? ok(reserveInfo(user.getAsJsonObject("longChoice"), null)) : refuse("暂无预约信息");
        } else if (api == ServerApi.Api.RESERVE_LONG_RENT_URL) {
            return reserve(req, user);
        } else if (api == ServerApi.Api.GET_LONG_RENT_EXIST_CAR_INFO_URL) {
            JsonObject order = open(user, 4, 8);
            return order == null ? refuse("暂无租赁中的订单") : ok(carInfo(order, req));
        }
        // the rest name an order of the user
        JsonObject order = order(str(req, "orderNo"));
        if (order == null || !order.get("userId").equals(user.get("user_id"))) {
            return refuse("订单不存在");
        }
        boolean renewal = "C".equals(str(req, "type")) || status(order) == 8;
        switch (api) {
            case SAVE_LONG_RETURN_ADDRESS_URL:
                if (status(order) != 1) {
                    return refuse("订单已提交，不能修改还车地址");
                }
                order.addProperty("returnAddress", str(req, "address"));
                return message("还车地址已保存");
            case LONG_ORDER_GET_ORDER_DETAIL:
                return ok(detail(order, renewal, req));
            case UPDATE_MONEY_FOR_LONG_RENT_EVENT_AND_DISCOUNT:
                return ok(obj("basicTotalCost", total(order, renewal, req)));
            case INSERT_LONG_ORDER_URL:
                if (renewal ? status(order) != 8 : status(order) != 1) {
                    return refuse("订单已提交");
                }
                JsonObject target = renewal ? order.getAsJsonObject("renewal") : order;
                target.addProperty("eventId", req.has("eventId") ? req.get("eventId").getAsInt() : 0);
                target.add("services", req.has("listService") ? req.get("listService") : new JsonArray());
                target.addProperty("totalMoney", total(order, renewal, req));
                if (!renewal) {
                    order.addProperty("status", 3);
                }
                return message("订单已提交");
            case GET_LONG_PAY_INFO_URL:
                return ok(payInfo(order, user));
            case LONG_BALANCE_PAY:
                return payByBalance(order, user);
            case LONG_ORDER_PAY:
                // the order string the pay SDK gets; unsigned, so no payment can pass with it
                return ok(obj("payType", str(req, "payType"), "status", String.valueOf(status(order)), "resultMap",
                        obj("result", "out_trade_no=" + str(order, "orderNo") + "&total_amount=" + due(order))));
            case GET_LONG_DEVICE_INFO_URL:
                return ok(device(order));
            case UPDATE_RENEWAL_TIME_URL:
                return renew(order, str(req, "endTime"));
            case GET_RENEWAL_INFO_URL:
                return ok(renewalInfo(order));
            case CHANGE_FOR_LONGRENT:
                return changeCar(order, str(req, "reason"));
            case LONG_RETURN_CAR:
                if (!Arrays.asList(4, 8).contains(status(order))) {
                    return refuse("订单不在租赁中");
                }
                // a renewal not paid for is dropped; the rent was paid before pick-up, so nothing is due
                order.remove("renewal");
                order.addProperty("status", 6);
                order.addProperty("returnTime", now());
                car(order).addProperty("locked", true);
                return ok(obj("status", 4));
            case CANCEL_LONG_ORDER:
                if (!booked(order)) {
                    return refuse("订单无法取消");
                }
                if (order.has("paid")) {
                    // what the balance paid goes back to it
                    user.addProperty("totalFee", Math.round((user.get("totalFee").getAsDouble() + order.get("paid").getAsDouble()) * 100) / 100.0);
                    user.getAsJsonArray("records").add(obj("title", "大小客车退款", "payTime", now(), "amount", "p",
                            "totalFee", money(order.get("paid").getAsDouble()), "payOrderNo", str(order, "orderNo"), "invoiceStatus", 0));
                }
                order.addProperty("status", 7);
                return message("订单已取消");
            default:
                return null;
        }
    }

    private static String path(ServerApi.Api api) {
        return api.toString().replaceFirst("^/+", "");
    }

    private static JsonObject message(String message) {
        JsonObject answer = ok(null);
        answer.addProperty("message", message);
        return answer;
    }

    private static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** Booked and not yet taken: reserved, submitted, or paid before its car is first opened or its start time comes. */
    private static boolean booked(JsonObject order) {
        return status(order) == 1 || status(order) == 3
                || status(order) == 4 && !order.has("takeTime") && parse(str(order, "startTime")) > System.currentTimeMillis();
    }

    private JsonObject order(String orderNo) {
        for (JsonObject order : store.list("longOrders")) {
            if (str(order, "orderNo").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** The user's latest long order in one of these states. */
    private JsonObject open(JsonObject user, Integer... states) {
        JsonObject found = null;
        for (JsonObject order : store.list("longOrders")) {
            if (order.get("userId").equals(user.get("user_id")) && Arrays.asList(states).contains(status(order))) {
                found = order;
            }
        }
        return found;
    }

    private JsonObject type(JsonObject o) {
        return store.find("longCarTypes", "companyVehicleTypeId", str(o, "companyVehicleTypeId"));
    }

    private JsonObject car(JsonObject o) {
        return store.find("longCars", "vehiclePublishId", str(o, "vehiclePublishId"));
    }

    private JsonObject branch(JsonObject o) {
        return store.find("longBranches", "branchId", str(o, "branchId"));
    }

    /** A car is free when no long order that is not returned (6) or cancelled (7) holds it. */
    private boolean free(JsonObject car) {
        for (JsonObject order : store.list("longOrders")) {
            if (str(order, "vehiclePublishId").equals(str(car, "vehiclePublishId")) && status(order) < 6) {
                return false;
            }
        }
        return true;
    }

    private boolean inFence(JsonObject branch) {
        for (JsonElement e : store.data.getAsJsonArray("longFences")) {
            String[] area = str(e.getAsJsonObject(), "area").split(";");
            String[] center = area[0].split(",");
            JsonObject at = obj("lng", center[0], "lat", center[1]);
            if (Double.parseDouble(RentalHandler.distance(at, branch)) * 1000 <= Double.parseDouble(area[1])) {
                return true;
            }
        }
        return false;
    }

    private static String money(double money) {
        return String.format("%.2f", money);
    }

    private static String rentText(JsonObject type) {
        return "<font color='#FF5A00'>¥" + type.get("dayRent").getAsInt() + "</font>/天";
    }

    // the branch list, grouped by region, each branch with its free cars and distance from the user
    private JsonArray branchList(JsonObject req) {
        Map<String, JsonArray> regions = new LinkedHashMap<>();
        JsonObject at = obj("lng", str(req, "longitude"), "lat", str(req, "latitude"));
        for (JsonElement e : store.data.getAsJsonArray("longBranches")) {
            JsonObject branch = e.getAsJsonObject();
            if (str(branch, "cityId").equals(str(req, "cityId"))) {
                int cars = 0;
                for (JsonElement c : store.data.getAsJsonArray("longCars")) {
                    cars += str(c.getAsJsonObject(), "branchId").equals(str(branch, "branchId")) && free(c.getAsJsonObject()) ? 1 : 0;
                }
                String region = str(branch, "branchRegionName");
                if (!regions.containsKey(region)) {
                    regions.put(region, new JsonArray());
                }
                regions.get(region).add(obj("branchId", branch.get("branchId"), "branchName", branch.get("branchName"),
                        "branchAddress", branch.get("branchAddress"), "distance", RentalHandler.distance(at, branch) + "km",
                        "vehicleNum", cars + "辆"));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> region : regions.entrySet()) {
            list.add(obj("branchRegionName", region.getKey(), "listLongOrderBranchList", region.getValue()));
        }
        return list;
    }

    // type A: the free cars of the branch (or of the city); type B: the car types with a free car there
    private List<JsonElement> carList(JsonObject req) {
        List<JsonElement> list = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("longCars")) {
            JsonObject car = e.getAsJsonObject();
            JsonObject branch = branch(car);
            JsonObject type = type(car);
            boolean here = str(req, "branchId").isEmpty() ? str(branch, "cityId").equals(str(req, "cityId"))
                    : str(req, "branchId").equals(str(car, "branchId"));
            if (!here || !free(car) || ("B".equals(str(req, "type")) && types.contains(str(type, "companyVehicleTypeId")))) {
                continue;
            }
            types.add(str(type, "companyVehicleTypeId"));
            boolean byType = "B".equals(str(req, "type"));
            list.add(obj("companyVehicleTypeId", type.get("companyVehicleTypeId"), "vehiclePublishId", byType ? "" : str(car, "vehiclePublishId"),
                    "vehicleNo", byType ? "" : str(car, "vehicleNo"), "vehicleType", type.get("vehicleType"),
                    "vehicleConfigure", type.get("vehicleConfigure"), "vehicleRentMoney", rentText(type), "vehicleUrl", type.get("vehicleUrl")));
        }
        return list;
    }

    private JsonObject saveChoice(JsonObject req, JsonObject user) {
        if (open(user, 1, 3, 4, 8) != null) {
            return refuse("您已存在未完成的订单");
        }
        boolean send = "1".equals(str(req, "isSendCar"));
        JsonObject car = store.find("longCars", "vehiclePublishId", str(req, "pvehicleId"));
        JsonObject type = type(obj("companyVehicleTypeId", str(req, "companyTypeId")));
        if (send && str(req, "sendCarAddress").isEmpty()) {
            return refuse("请先选择送车地址");
        } else if (!str(req, "pvehicleId").isEmpty() && (car == null || !free(car))) {
            return refuse("该车辆已被预订，请选择其他车辆");
        } else if (type == null) {
            return refuse("车型不存在");
        }
        JsonObject branch = car != null ? branch(car) : store.find("longBranches", "branchId", str(req, "pickupBranchId"));
        if (branch == null) {
            // a type delivered to the door comes from the first branch that has a free car of it
            for (JsonElement e : store.data.getAsJsonArray("longCars")) {
                if (branch == null && str(e.getAsJsonObject(), "companyVehicleTypeId").equals(str(type, "companyVehicleTypeId")) && free(e.getAsJsonObject())) {
                    branch = branch(e.getAsJsonObject());
                }
            }
        }
        user.add("longChoice", obj("branchId", str(branch, "branchId"), "companyVehicleTypeId", type.get("companyVehicleTypeId"),
                "vehiclePublishId", car == null ? "" : str(car, "vehiclePublishId"), "isSendCar", send ? 1 : 0,
                "sendCarAddress", send ? str(req, "sendCarAddress") : "", "returnAddress", ""));
        return message("选车成功");
    }

    private JsonObject rentStatus(JsonObject req, JsonObject user) {
        boolean open = false;
        for (JsonElement e : store.data.getAsJsonArray("longBranches")) {
            open |= str(e.getAsJsonObject(), "cityId").equals(str(req, "cityId"));
        }
        JsonObject renting = user == null ? null : open(user, 4, 8);
        JsonObject unpaid = user == null ? null : open(user, 1, 3);
        JsonObject prompts = store.data.getAsJsonObject("longPrompts");
        return obj("isOpen", open ? 1 : 0, "isRent", renting != null ? 1 : unpaid == null && user != null && user.has("longChoice") ? 2 : 0,
                "isNeedPay", unpaid != null ? 1 : 0, "orderNo", renting != null ? str(renting, "orderNo") : str(unpaid, "orderNo"),
                "promptInformation", "", "takeCarPrompt", prompts.get("takeCar"), "returnCarPrompt", prompts.get("returnCar"));
    }

    /** The tab's booking form from the user's choice, or from the reserved order with its time left to pay. */
    private JsonObject reserveInfo(JsonObject o, JsonObject order) {
        JsonObject type = type(o);
        JsonObject car = car(o);
        JsonObject branch = branch(o);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = new Date((System.currentTimeMillis() / 60000 + 120) * 60000);
        String pickStart = order != null ? str(order, "startTime") : format.format(start);
        String returnStart = order != null ? str(order, "endTime") : format.format(new Date(start.getTime() + DAY));
        int left = 0;
        if (order != null) {
            long payBy = parse(str(order, "createTime")) + store.data.getAsJsonObject("longFees").get("payMinutes").getAsInt() * 60000L;
            left = (int) Math.max(0, (payBy - System.currentTimeMillis()) / 1000);
        }
        boolean send = o.get("isSendCar").getAsInt() == 1;
        return obj("vehicleUrl", type.get("vehicleUrl"), "pickupBranchName", send ? str(o, "sendCarAddress") : str(branch, "branchName"),
                "rentBranchName", str(o, "returnAddress"), "pickUpStartTime", pickStart,
                "pickUpEndTime", format.format(new Date(start.getTime() + 7 * DAY)), "returnStartTime", returnStart,
                "returnEndTime", format.format(new Date(start.getTime() + 90 * DAY)), "companyVehicleTypeId", type.get("companyVehicleTypeId").getAsInt(),
                "vehiclePublishId", car == null ? 0 : car.get("vehiclePublishId").getAsInt(), "vehicleNo", car == null ? "" : str(car, "vehicleNo"),
                "vehicleType", type.get("vehicleType"), "vehicleConfigure", type.get("vehicleConfigure"), "vehicleRentMoney", rentText(type),
                "time", left, "isComeTakeCar", str(o, "returnAddress").isEmpty() ? 0 : 1, "isSendCar", send ? 1 : 0,
                "pickupBranchId", branch == null ? 0 : branch.get("branchId").getAsInt(), "isJumpBranchVehicle", 0, "maskUrl", "");
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private JsonObject reserve(JsonObject req, JsonObject user) {
        if (open(user, 1, 3, 4, 8) != null) {
            return refuse("您已存在未完成的订单");
        } else if (!user.has("longChoice")) {
            return refuse("请先选择车辆");
        }
        long start = parse(str(req, "startTime"));
        long end = parse(str(req, "endTime"));
        if (start < 0 || end <= start) {
            return refuse("还车时间须晚于取车时间");
        }
        JsonObject choice = user.getAsJsonObject("longChoice");
        JsonObject car = car(choice);
        if (car == null) {
            // a car type booked: the branch's first free car of that type is assigned
            for (JsonElement e : store.data.getAsJsonArray("longCars")) {
                JsonObject c = e.getAsJsonObject();
                if (car == null && free(c) && str(c, "companyVehicleTypeId").equals(str(choice, "companyVehicleTypeId"))
                        && str(c, "branchId").equals(str(choice, "branchId"))) {
                    car = c;
                }
            }
        } else if (!free(car)) {
            car = null;
        }
        if (car == null) {
            return refuse("该车型暂无可租车辆，请重新选择");
        }
        List<JsonObject> orders = store.list("longOrders");
        JsonObject order = choice.deepCopy();
        order.addProperty("orderNo", "LC" + (100001 + orders.size()));
        order.add("userId", user.get("user_id"));
        order.addProperty("status", 1);
        order.addProperty("createTime", now());
        order.addProperty("startTime", format(start));
        order.addProperty("endTime", format(end));
        order.addProperty("vehiclePublishId", str(car, "vehiclePublishId"));
        order.addProperty("branchId", str(car, "branchId"));
        if (order.get("isSendCar").getAsInt() == 0) {
            order.addProperty("sendCarAddress", "");
        }
        orders.add(order);
        user.remove("longChoice");
        return ok(obj("orderNo", order.get("orderNo")));
    }

    private static int days(long start, long end) {
        return (int) Math.max(1, (end - start + DAY - 1) / DAY);
    }

    /** The cost rows of the order, or of its renewal: rent by the day, insurance, service charge, delivery. */
    private JsonArray costs(JsonObject order, boolean renewal) {
        JsonObject fees = store.data.getAsJsonObject("longFees");
        JsonObject type = type(order);
        long start = parse(str(order, "startTime"));
        long end = parse(str(order, "endTime"));
        if (renewal) {
            start = end;
            end = parse(str(order.getAsJsonObject("renewal"), "endTime"));
        }
        int days = days(start, end);
        int rent = type.get("dayRent").getAsInt();
        int insurance = fees.get("insurancePerDay").getAsInt();
        JsonArray rows = new JsonArray();
        rows.add(obj("name", "租金", "money", money(rent * days), "tip", rent + "元/天×" + days + "天"));
        rows.add(obj("name", "基本保险", "money", money(insurance * days), "tip", insurance + "元/天×" + days + "天"));
        if (!renewal) {
            rows.add(obj("name", "服务费", "money", money(fees.get("serviceCharge").getAsInt()), "tip", ""));
            if (order.get("isSendCar").getAsInt() == 1 || !str(order, "returnAddress").isEmpty()) {
                rows.add(obj("name", "送取车费", "money", money(fees.get("sendCarFee").getAsInt()), "tip", "送车上门或上门取车"));
            }
        }
        return rows;
    }

    private int orderDays(JsonObject order, boolean renewal) {
        return renewal ? days(parse(str(order, "endTime")), parse(str(order.getAsJsonObject("renewal"), "endTime")))
                : days(parse(str(order, "startTime")), parse(str(order, "endTime")));
    }

    /** The chosen services (the request's listService, else those kept, else none) and event, priced. */
    private double total(JsonObject order, boolean renewal, JsonObject req) {
        JsonObject kept = renewal ? order.getAsJsonObject("renewal") : order;
        double total = 0;
        for (JsonElement row : costs(order, renewal)) {
            total += Double.parseDouble(str(row.getAsJsonObject(), "money"));
        }
        JsonArray services = req.has("listService") ? req.getAsJsonArray("listService")
                : kept.has("services") ? kept.getAsJsonArray("services") : new JsonArray();
        for (JsonElement id : services) {
            JsonObject service = store.find("longServices", "id", id.getAsString());
            total += service == null ? 0 : service.get("moneyPerDay").getAsInt() * orderDays(order, renewal);
        }
        String eventId = req.has("eventId") ? str(req, "eventId") : str(kept, "eventId");
        JsonObject event = store.find("longEvents", "id", eventId);
        if (event != null && orderDays(order, renewal) >= event.get("minDays").getAsInt()) {
            total -= event.get("money").getAsInt();
        }
        return Math.max(0, total);
    }

    private JsonObject detail(JsonObject order, boolean renewal, JsonObject req) {
        JsonObject type = type(order);
        JsonObject branch = branch(order);
        JsonObject kept = renewal ? order.getAsJsonObject("renewal") : order;
        JsonArray services = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("longServices")) {
            JsonObject service = e.getAsJsonObject();
            boolean checked = kept.has("services") && kept.getAsJsonArray("services").contains(service.get("id"));
            services.add(obj("id", service.get("id"), "isCheck", checked ? 1 : 0, "name", service.get("name"),
                    "money", money(service.get("moneyPerDay").getAsInt() * orderDays(order, renewal)), "remark", service.get("remark")));
        }
        JsonArray events = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("longEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (orderDays(order, renewal) >= event.get("minDays").getAsInt()) {
                events.add(obj("id", event.get("id"), "name", event.get("name"), "money", money(event.get("money").getAsInt()),
                        "remark", event.get("remark"), "eventUrl", event.get("eventUrl")));
            }
        }
        String pick = order.get("isSendCar").getAsInt() == 1 ? str(order, "sendCarAddress") : str(branch, "branchName");
        String back = str(order, "returnAddress").isEmpty() ? str(branch, "branchName") : str(order, "returnAddress");
        String end = renewal ? str(kept, "endTime") : str(order, "endTime");
        // with no event chosen yet the first offered one applies, as the screen marks it
        JsonObject priced = req.deepCopy();
        if (!kept.has("eventId") && events.size() > 0) {
            priced.add("eventId", events.get(0).getAsJsonObject().get("id"));
        }
        return obj("vehicleNo", str(car(order), "vehicleNo"), "vehicleType", type.get("vehicleType"),
                "pickNameAndDate", "取车：" + pick + " " + str(order, renewal ? "endTime" : "startTime"),
                "returnNameAndDate", "还车：" + back + " " + end, "listBasicCost", costs(order, renewal),
                "listChangeService", services, "listChangeDiscount", events,
                "basicTotalCost", kept.has("totalMoney") ? kept.get("totalMoney").getAsDouble() : total(order, renewal, priced));
    }

    /** What the order owes now: its rent when submitted, its renewal when one waits. */
    private double due(JsonObject order) {
        if (status(order) == 3) {
            return order.get("totalMoney").getAsDouble();
        } else if (status(order) == 8 && order.getAsJsonObject("renewal").has("totalMoney")) {
            return order.getAsJsonObject("renewal").get("totalMoney").getAsDouble();
        }
        return 0;
    }

    private JsonObject payInfo(JsonObject order, JsonObject user) {
        boolean renewal = status(order) == 8;
        JsonArray items = new JsonArray();
        for (JsonElement row : costs(order, renewal)) {
            items.add(obj("name", row.getAsJsonObject().get("name"), "money", row.getAsJsonObject().get("money")));
        }
        JsonObject kept = renewal ? order.getAsJsonObject("renewal") : order;
        for (JsonElement id : kept.has("services") ? kept.getAsJsonArray("services") : new JsonArray()) {
            JsonObject service = store.find("longServices", "id", id.getAsString());
            items.add(obj("name", service.get("name"), "money", money(service.get("moneyPerDay").getAsInt() * orderDays(order, renewal))));
        }
        JsonObject event = store.find("longEvents", "id", str(kept, "eventId"));
        if (event != null && orderDays(order, renewal) >= event.get("minDays").getAsInt()) {
            items.add(obj("name", event.get("name"), "money", "-" + money(event.get("money").getAsInt())));
        }
        // a long order's discount is its event: no coupon is offered here
        return obj("bjmpPrompt", "", "discountNum", 0, "itemList", items, "totalMoney", due(order),
                "userMoney", user.get("totalFee").getAsDouble());
    }

    private JsonObject payByBalance(JsonObject order, JsonObject user) {
        double due = due(order);
        if (due <= 0) {
            return refuse("订单无需支付");
        }
        double balance = user.get("totalFee").getAsDouble();
        if (balance < due) {
            return refuse("余额不足，请选择其他支付方式");
        }
        user.addProperty("totalFee", balance - due);
        boolean renewal = status(order) == 8;
        user.getAsJsonArray("records").add(obj("title", renewal ? "大小客车续租" : "大小客车租车", "payTime", now(), "amount", "m",
                "totalFee", money(due), "payOrderNo", str(order, "orderNo"), "invoiceStatus", 1));
        if (renewal) {
            JsonObject paid = order.remove("renewal").getAsJsonObject();
            if (!order.has("renewals")) {
                order.add("renewals", new JsonArray());
            }
            paid.addProperty("startTime", str(order, "endTime"));
            order.getAsJsonArray("renewals").add(paid);
            order.addProperty("endTime", str(paid, "endTime"));
            order.addProperty("continued", "D");
        }
        order.addProperty("status", 4);
        order.addProperty("paid", (order.has("paid") ? order.get("paid").getAsDouble() : 0) + due);
        return ok(obj("status", 4));
    }

    private JsonObject carInfo(JsonObject order, JsonObject req) {
        JsonObject car = car(order);
        JsonObject type = type(order);
        JsonObject branch = branch(car);
        JsonObject at = obj("lng", str(req, "longitude"), "lat", str(req, "latitude"));
        boolean waiting = status(order) == 8;
        return obj("sn", car.get("sn"), "code", car.get("snPassword"), "vehId", car.get("vehId"), "vehNo", car.get("vehicleNo"),
                "branchName", branch.get("branchName"), "address", branch.get("branchAddress"), "vehBrandName", type.get("vehicleType"),
                "picUrl", type.get("vehicleUrl"), "vehLongitude", branch.get("lng"), "vehLatitude", branch.get("lat"),
                "elecPercentage", car.get("electricity"), "electric", car.get("electricity"), "vehicleCondition", "油量" + str(car, "electricity") + "%",
                "distance", RentalHandler.distance(at, branch) + "km", "isVehicleSend", 1, "isContinued", waiting ? 1 : 0,
                "startTimeContinued", str(order, "endTime"), "endTimeContinued", format(parse(str(order, "endTime")) + 30 * DAY));
    }

    private JsonObject device(JsonObject order) {
        JsonObject car = car(order);
        JsonObject branch = branch(car);
        long left = parse(str(order, "endTime")) - System.currentTimeMillis();
        // 11: booked, so the screen offers the cancel; 2: in use, so the screen offers the return
        return obj("status", booked(order) ? 11 : Arrays.asList(4, 8).contains(status(order)) ? 2 : 0, "leftFrontDoor", car.get("locked").getAsBoolean() ? 1 : 0,
                "latitude", branch.get("lat"), "longitude", branch.get("lng"), "deviceId", car.get("vehId"), "snId", car.get("sn"),
                "snPassword", car.get("snPassword"), "electricity", car.get("electricity"), "vehNo", car.get("vehicleNo"),
                "deviceType", "", "isElectric", 0, "endTime", str(order, "endTime"),
                "remainingDay", "剩余" + Math.max(0, (left + DAY - 1) / DAY) + "天");
    }

    private JsonObject renew(JsonObject order, String endTime) {
        if (status(order) != 4) {
            return refuse(status(order) == 8 ? "续租待支付" : "订单不在租赁中");
        }
        long end = parse(endTime);
        if (end <= parse(str(order, "endTime"))) {
            return refuse("请选择车辆到期后的时间喔");
        }
        order.add("renewal", obj("endTime", format(end)));
        order.addProperty("status", 8);
        order.addProperty("continued", "C");
        return message("续租时间已提交，请确认订单并支付");
    }

    private JsonObject renewalInfo(JsonObject order) {
        JsonObject type = type(order);
        JsonObject branch = branch(order);
        JsonArray first = new JsonArray();
        long start = parse(str(order, "startTime"));
        long firstEnd = order.has("renewals") ? parse(str(order.getAsJsonArray("renewals").get(0).getAsJsonObject(), "startTime"))
                : parse(str(order, "endTime"));
        JsonObject original = order.deepCopy();
        original.addProperty("endTime", format(firstEnd));
        for (JsonElement row : costs(original, false)) {
            first.add(obj("name", row.getAsJsonObject().get("name"), "money", row.getAsJsonObject().get("money"),
                    "tip", row.getAsJsonObject().get("tip"), "eventUrl", ""));
        }
        first.add(obj("name", "订单合计", "money", money(order.get("totalMoney").getAsDouble()), "tip", "", "eventUrl", ""));
        JsonArray renewals = new JsonArray();
        for (JsonElement e : order.has("renewals") ? order.getAsJsonArray("renewals") : new JsonArray()) {
            JsonObject renewal = e.getAsJsonObject();
            renewals.add(obj("name", "续租至" + str(renewal, "endTime"), "money", money(renewal.get("totalMoney").getAsDouble()),
                    "tip", days(parse(str(renewal, "startTime")), parse(str(renewal, "endTime"))) + "天", "eventUrl", ""));
        }
        boolean send = order.get("isSendCar").getAsInt() == 1;
        boolean fetch = !str(order, "returnAddress").isEmpty();
        return obj("dayRentString", rentText(type), "listMoneyLongOrder", first, "listMoneyContinued", renewals,
                "pickModelAndDate", (send ? "送车上门 " : "网点取车 ") + format(start),
                "pickNameAndDate", send ? str(order, "sendCarAddress") : str(branch, "branchName"),
                "returnModelAndDate", (fetch ? "上门取车 " : "网点还车 ") + str(order, "endTime"),
                "returnNameAndDate", fetch ? str(order, "returnAddress") : str(branch, "branchName"),
                "vehicleConfigure", type.get("vehicleConfigure"), "vehicleNo", str(car(order), "vehicleNo"),
                "vehicleType", type.get("vehicleType"), "vehicleUrl", type.get("vehicleUrl"));
    }

    /** A renting order gets another free car of its type, the nearest branch's first. */
    private JsonObject changeCar(JsonObject order, String reason) {
        if (!Arrays.asList(4, 8).contains(status(order))) {
            return refuse("订单不在租赁中，不能换车");
        }
        JsonObject old = car(order);
        JsonObject found = null;
        for (JsonElement e : store.data.getAsJsonArray("longCars")) {
            JsonObject car = e.getAsJsonObject();
            if (free(car) && str(car, "companyVehicleTypeId").equals(str(order, "companyVehicleTypeId"))
                    && (found == null || str(car, "branchId").equals(str(old, "branchId")))) {
                found = car;
            }
        }
        if (found == null) {
            return refuse("暂无同车型的车辆可换");
        }
        if (!order.has("changes")) {
            order.add("changes", new JsonArray());
        }
        order.getAsJsonArray("changes").add(obj("from", old.get("vehiclePublishId"), "to", found.get("vehiclePublishId"),
                "reason", reason, "time", now()));
        old.addProperty("locked", true);
        order.addProperty("vehiclePublishId", str(found, "vehiclePublishId"));
        return message("换车成功");
    }

    private JsonObject orderList(JsonObject req, JsonObject user) {
        boolean finished = "1".equals(str(req, "type"));
        List<JsonElement> list = new ArrayList<>();
        String[] names = {"", "待提交", "", "待支付", "租赁中", "", "已完成", "已取消", "续租待支付"};
        for (JsonObject order : store.list("longOrders")) {
            if (order.get("userId").equals(user.get("user_id")) && (status(order) >= 6 && status(order) <= 7) == finished) {
                JsonObject type = type(order);
                String continued = str(order, "continued");
                list.add(0, obj("orderNo", order.get("orderNo"), "orderNoStr", "订单号：" + str(order, "orderNo"),
                        "status", status(order), "statusStr", "<font color='#24AD9D'>" + names[status(order)] + "</font>",
                        "continued", continued, "continuedStr", continued.isEmpty() ? "" : "<font color='#FF5A00'>续租</font>",
                        "vehNo", str(car(order), "vehicleNo"), "vehPic", type.get("vehicleUrl"),
                        "startTimeStr", str(order, "startTime") + " 至 " + str(order, "endTime"),
                        "vehicleTypeName", type.get("vehicleConfigure"), "vehicleSubType", "", "vehicleBrand", type.get("vehicleType")));
            }
        }
        return obj("prompt", "", "resultList", page(list, req, 0));
    }
}
