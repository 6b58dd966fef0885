// Part of the rental back end stand-in: the answers for hourly, day and month rental, return, bill, orders and the Bluetooth paths.
// The deposit a user needs is money.json's bond, which the deposit screen takes; a car is where its module last
// reported it (store.list("carPositions"): {sn, lat, lng}), else at its branch; stubs/server/hourly.json
// holds the evaluation options and a car whose module is the cn.zaldarix kind. RentalServer also serves
// from here an order's contract as a one-page PDF (contract()) and its trip page as HTML (route()).
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalHandler.array;
import static com.dalribex.ycx.stubs.server.RentalHandler.distance;
import static com.dalribex.ycx.stubs.server.RentalHandler.expired;
import static com.dalribex.ycx.stubs.server.RentalHandler.hours;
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
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HourlyAnswers extends Answers {

    /** Metres from its return branch within which a car may be returned. */
    private static final double RETURN_RADIUS = 500;
    /** The free-car list and car detail builders of RentalHandler, shared with the long-rent paths. */
    private final RentalHandler handler;

    HourlyAnswers(RentalStore store, RentalHandler handler) {
        super(store);
        this.handler = handler;
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        JsonObject order = store.order(str(req, "orderNo"), null);
        switch (api) {
            case CHECK_USER_CAN_USE_CAR: {
                // 2 is a verified user; a test marks one in the store
                if (user == null) {
                    return expired();
                }
                double owed = Math.max(0, requiredDeposit() - number(user, "deposit"));
                JsonObject debt = debtOrder(user);
                return ok(obj("status", user.get("is_verfied"), "statusTip", "请先完成实名认证", "examineTip", "",
                        "deposit", owed, "depositTip", "您还需缴纳保证金" + money(owed) + "元", "qianfei",
                        number(user, "qianfei") > 0 || debt != null ? 1 : 0, "qianfeiTip", "您有未支付的订单，请先支付",
                        "orderNo", str(debt, "orderNo"), "isClickWish", 0, "wishPayPrompt", ""));
            }
            case CHECK_MORE_DEPOSIT: {
                if (user == null) {
                    return expired();
                }
                double owed = Math.max(0, requiredDeposit() - number(user, "deposit"));
                return ok(obj("isChong", owed > 0 ? 1 : 0, "price", owed, "depositTishi", "保证金不足，请补缴" + money(owed) + "元"));
            }
            case COMPANY_GET_BRANCH_LIST:
                return ok(branchList(req, str(req, "branchLat"), str(req, "branchLng"), str(req, "branchKeyWord")));
            case GET_SHOPLIST: {
                String[] center = str(req, "center").split(",");
                return ok(branchList(req, center.length > 1 ? center[1] : "", center[0], str(req, "searchKey")));
            }
            case GET_RENT_MONEY_DAY:
            case GET_RENT_MONEY_MONTH: {
                JsonObject car = store.find("cars", "publishVehId", str(req, "publishVehId"));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                JsonObject fee = store.fee(car);
                long days = (hours(str(req, "startTime"), str(req, "endTime")) + 23) / 24;
                double rent = api == ServerApi.Api.GET_RENT_MONEY_DAY ? days * fee.get("dayRent").getAsDouble()
                        : (days + 29) / 30 * fee.get("monthRent").getAsDouble();
                return ok(obj("rentType", api == ServerApi.Api.GET_RENT_MONEY_DAY ? 1 : 2, "rent", money(rent),
                        "timeRentMoney", money(rent), "mileageMoney", "0", "insurance", str(fee, "insuranceMoney"),
                        "serviceCharge", str(fee, "serviceCharge"), "bjmp", str(fee, "bjmp"), "deposit", str(fee, "deposit"),
                        "levelDiscountMoney", 0));
            }
            case GET_SERVICE_MESSAGE: {
                // delivery or collection: 10 yuan and 2 a kilometre from the branch, up to 10 km
                JsonObject branch = store.find("branches", "branchId", str(req, "branchId"));
                double km = branch == null ? 99 : Double.parseDouble(distance(req, branch));
                return ok(obj("status", km <= 10 ? 1 : 0, "money", money(10 + 2 * km)));
            }
            case CHANGE_STATION: {
                JsonObject back = store.find("branches", "branchId", str(req, "returnBranchId"));
                if (order == null || back == null || order.get("status").getAsInt() >= 3) {
                    return refuse("该订单无法变更还车网点");
                }
                setReturnBranch(order, back);
                return obj("errcode", "0", "message", "还车网点已变更为" + str(back, "branchName"), "data", new JsonObject());
            }
            case GET_SIGN_USER:
                return user == null ? expired() : ok(new JsonPrimitive("0")); // no user signs for offline payment here
            case PAY_MONEY:
                // an offline payment is only noted; the order stays as it is until the company confirms it
                store.list("cashPays").add(obj("userId", str(req, "userId"), "orderId", str(req, "orderId"),
                        "amount", str(req, "amount"), "type", str(req, "type"), "time", now()));
                return obj("errcode", "0", "message", "已提交线下支付，请等待确认", "data", new JsonObject());
            case BALANCE_PAY:
                for (JsonObject call : store.list("rides")) {
                    if (order == null && call.has("status") && str(call, "orderId").equals(str(req, "orderNo"))) {
                        return payCall(user, call); // a call-car bill (CallCarAnswers)
                    }
                }
                return balancePay(req, user, order, str(req, "eventId"));
            case LONG_BALANCE_PAY:
                // the bill of an hourly order (type A) comes here from NewRechargePayActivity; long orders are the long group's
                return "A".equals(str(req, "type")) ? balancePay(req, user, order, str(req, "eventId")) : null;
            case GET_PAY_INFO_URL:
                return bill(user, order);
            case GET_LONG_PAY_INFO_URL:
                return "A".equals(str(req, "type")) ? bill(user, order) : null;
            case INIT_PAYMENT_URL: {
                if (user == null) {
                    return expired();
                }
                if (order == null) {
                    return refuse("订单不存在");
                }
                JsonObject coupon = coupon(user, str(req, "eventId"));
                double total = due(order);
                double after = discounted(total, coupon);
                return ok(obj("totalAmount", after, "reducedMoney", coupon == null ? "" : "-¥" + money(total - after)));
            }
            case GET_DISCOUNT_COUPON: {
                if (user == null) {
                    return expired();
                }
                if ("2".equals(str(req, "sourceType"))) {
                    return null; // the used and expired ones: MoneyAnswers
                }
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject c : coupons(user)) {
                    list.add(obj("publishEventId", c.get("id"), "eventTitle", str(c, "title"), "eventDesc", str(c, "title"),
                            "couponPrice", c.has("money") ? str(c, "money") : str(c, "discount"), "couponType", c.has("money") ? 1 : 2,
                            "couponStatus", 0, "endDate", str(c, "endTime"), "isCheck", str(c, "id").equals(str(req, "eventId")) ? 1 : 0));
                }
                req.addProperty("page", str(req, "index").isEmpty() ? "0" : str(req, "index"));
                return ok(page(list, req, 0));
            }
            case SEND_COMMAND: {
                JsonObject car = order != null ? orderCar(order) : store.find("cars", "publishVehId", str(req, "publishVehId"));
                car = car != null ? car : store.find("cars", "sn", str(req, "vehSn"));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                if (car.has("offline") && number(req, "type") != 1) {
                    // 199: the car's module is the cn.zaldarix kind (BleController); 200: the BleClient kind
                    return obj("errcode", car.has("blePin") ? "199" : "200", "message", "车辆网络离线，请使用蓝牙");
                }
                // type 1: the phone reports a command the car carried out over Bluetooth
                String command = str(req, "command");
                if ("OPEN_DOOR".equals(command)) {
                    car.addProperty("locked", false);
                    startUse(order);
                } else if ("LOCK_DOOR".equals(command) || command.startsWith("RETURN_CAR")) {
                    car.addProperty("locked", true);
                }
                return ok(obj("result", "1"));
            }
            case GET_DEVICE: {
                JsonObject car = order != null ? orderCar(order) : store.find("cars", "publishVehId", str(req, "publishVehId"));
                car = car != null ? car : store.find("cars", "sn", str(req, "vehSn"));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                int door = car.get("locked").getAsBoolean() ? 1 : 0;
                JsonObject at = position(car);
                // pinCode, macAddress and securityCode: the cn.zaldarix module's token and address (BleController)
                return ok(obj("vehNo", car.get("vehNo"), "sn", car.get("sn"), "snId", car.get("sn"), "snPassword", car.get("snPassword"),
                        "leftFrontDoor", door, "rightFrontDoor", door, "centralLckingStatus", door, "isElectric", 1,
                        "electricity", car.get("electric"), "surplseMileage", car.get("mileage"),
                        "mileage", order != null && order.get("status").getAsInt() == 2 ? Math.round(km(order, car) * 1000) : 0, // metres
                        "latitude", str(at, "lat"), "longitude", str(at, "lng"), "status", order == null ? 0 : order.get("status"),
                        "startTime", str(order, "useBeginTime"), "endTime", str(order, "useEndTime"),
                        "useTimeMoney", str(order, "timeMoney"), "useMileageMoney", str(order, "mileageMoney"),
                        "havaLanya", car.has("blePin") || car.has("bleIdc") ? 1 : 0, "pinCode", str(car, "blePin"),
                        "macAddress", str(car, "bleMac"), "securityCode", str(car, "bleSecurity")));
            }
            case GET_BRANCH_INFO: {
                // a branch without free cars, its distance in metres from the request's center
                JsonObject b = store.find("branches", "branchId", str(req, "branchId"));
                if (b == null) {
                    return refuse("网点不存在");
                }
                return ok(obj("vehBrandName", str(b, "branchName"), "address", str(b, "branchAddress"),
                        "latitude", str(b, "lat"), "longitude", str(b, "lng"), "branchParkingNo", "P" + str(b, "branchId"),
                        "chargingPileNum", "0", "distance", String.valueOf(Math.round(Double.parseDouble(distance(req, b)) * 1000))));
            }
            case HAS_CAR_HINT:
                // the user is told when the branch has a car again
                if (user == null) {
                    return expired();
                }
                store.list("carHints").add(obj("userId", str(user, "user_id"), "branchId", str(req, "branchId"), "time", now()));
                return ok(null);
            case USER_GET_STATUS:
                return user == null ? expired() : ok(user.get("is_verfied"));
            case BRANCH_DETAILS: {
                JsonObject b = store.find("branches", "branchId", str(req, "branchId"));
                return b == null ? refuse("网点不存在") : ok(obj("branchId", b.get("branchId").getAsInt(), "branchName", str(b, "branchName"),
                        "branchAddress", str(b, "branchAddress"), "branchLat", str(b, "lat"), "branchLng", str(b, "lng"),
                        "branchDesc", "网点" + (int) RETURN_RADIUS + "米内还车", "imageUrl", ""));
            }
            case GET_PARKING: {
                // the branches the car may be parked at: those of its city, nearest the car first
                final JsonObject car = store.find("cars", "publishVehId", str(req, "publishVehId"));
                if (car == null) {
                    return refuse("车辆不存在");
                }
                List<JsonObject> near = new ArrayList<>();
                for (JsonElement e : store.data.getAsJsonArray("branches")) {
                    if (str(e.getAsJsonObject(), "cityId").equals(str(store.branch(car), "cityId"))) {
                        near.add(e.getAsJsonObject());
                    }
                }
                Collections.sort(near, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(metres(position(car), a), metres(position(car), b));
                    }
                });
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject b : near) {
                    list.add(obj("vehBranchId", str(b, "branchId"), "branchName", str(b, "branchName"),
                            "branchAddress", str(b, "branchAddress"), "branchLat", str(b, "lat"), "branchLng", str(b, "lng")));
                }
                return ok(array(list));
            }
            case LOOK_PICTURE:
                // the contract of a booked order: the address of its PDF, which RentalServer serves (contract())
                if (user == null) {
                    return expired();
                }
                if (order == null || !order.get("userId").equals(user.get("user_id")) || order.get("status").getAsInt() < 1
                        || order.get("status").getAsInt() == 7) {
                    return refuse("该订单暂无合同");
                }
                return ok(new JsonPrimitive(store.host + "contract/" + str(order, "orderNo") + ".pdf"));
            case LONG_USERCAR: {
                // the free cars of the pick-up branch named (pickBranchId or branchId), else all, nearest the request's point first
                String branch = !str(req, "pickBranchId").isEmpty() ? str(req, "pickBranchId") : str(req, "branchId");
                return ok(array(handler.cars(req, branch.isEmpty() ? null : branch, null)));
            }
            case LONG_GETRENTDETAIL:
                // a free car of the company's type at the shop, with the deposit a long rental pays (depositStatus 2)
                for (JsonElement e : store.data.getAsJsonArray("cars")) {
                    JsonObject car = e.getAsJsonObject();
                    if (str(car, "companyTypeId").equals(str(req, "companyTypeId")) && str(car, "companyId").equals(str(req, "companyId"))
                            && str(car, "pickupBranchId").equals(str(req, "shopId")) && store.free(car)) {
                        JsonObject detail = handler.vehDetail(car);
                        detail.addProperty("depositStatus", 2);
                        return ok(detail);
                    }
                }
                return refuse("该网点暂无此车型");
            case FIRST_USE_CAR_URL:
                startUse(order);
                return order == null ? refuse("订单不存在") : ok(null);
            case IS_IN_RETURN_AREA: {
                if (order == null) {
                    return refuse("订单不存在");
                }
                JsonObject back = store.find("branches", "branchId", str(order, "returnBranchId"));
                boolean inside = metres(position(orderCar(order)), back) <= RETURN_RADIUS;
                return ok(obj("isHave", inside ? 1 : 0, "isInArea", inside ? 1 : 0, "allowOutReturn", 0, "addedPay", "0",
                        "payPrompt", "请将车辆停放到还车网点" + str(back, "branchName"), "vehBranchId", back.get("branchId").getAsInt(),
                        "branchName", str(back, "branchName"), "branchAddress", str(back, "branchAddress"),
                        "branchLat", back.get("lat").getAsDouble(), "branchLng", back.get("lng").getAsDouble()));
            }
            case RETURN_CAR:
            case RETURN_FOR_DAY_OR_MONTH:
                return returnCar(order);
            case CHECK_RETURN_CAR_AREA_URL: {
                List<JsonElement> list = new ArrayList<>();
                StringBuilder locs = new StringBuilder();
                for (JsonElement e : store.data.getAsJsonArray("branches")) {
                    JsonObject b = e.getAsJsonObject();
                    if ("1".equals(str(b, "returnArea"))) {
                        list.add(obj("branchName", str(b, "branchName"), "address", str(b, "branchAddress"),
                                "branchDesc", "网点" + (int) RETURN_RADIUS + "米内还车", "branchParkingNo", "P" + str(b, "branchId"),
                                "latitude", str(b, "lat"), "longitude", str(b, "lng")));
                        locs.append(locs.length() == 0 ? "" : ";").append(str(b, "lng")).append(',').append(str(b, "lat"));
                    }
                }
                return ok(obj("branchList", array(list), "returnLocs", locs.toString()));
            }
            case GET_EVALUATION_GRID_URL:
                return ok(store.data.getAsJsonObject("evaluationOptions"));
            case ORDER_EVALUATE_COMMIT:
                if (order == null || order.get("status").getAsInt() != 6) {
                    return refuse("订单未完成，无法评价");
                }
                if (order.has("evaluation")) {
                    return refuse("该订单已评价");
                }
                order.addProperty("isEvaluation", 1);
                order.add("evaluation", obj("softStar", number(req, "softStar"), "carStar", number(req, "carStar"),
                        "serviceStar", number(req, "serviceStar"), "description", str(req, "description"),
                        "selectOptions", str(req, "selectOptions"), "evaluateTime", now()));
                return obj("errcode", "0", "message", "评价成功", "data", new JsonObject());
            case CHECK_EVALUATE: {
                if (order == null || !order.has("evaluation")) {
                    return refuse("该订单还没有评价");
                }
                JsonObject e = order.getAsJsonObject("evaluation");
                JsonObject back = store.find("branches", "branchId", str(order, "returnBranchId"));
                return ok(obj("orderNo", str(order, "orderNo"), "vehNo", str(order, "vehNo"), "endTime", str(order, "realEndTime"),
                        "evaluateTime", str(e, "evaluateTime"), "start", (int) number(e, "softStar"),
                        "healthStar", (int) number(e, "carStar"), "standardStar", (int) number(e, "serviceStar"),
                        "remark", str(e, "description"), "describe", str(e, "description"), "address", str(back, "branchAddress"),
                        "serviceTelephone", "400-000-0000", "isRetrospect", 0));
            }
            default:
                return null;
        }
    }

    /**
     * The back end's contract files, in their plainest working form: contract/<orderNo>.pdf is a one-page
     * PDF naming the order, its car, branches and times (null for other paths or orders without a contract).
     */
    static byte[] contract(RentalStore store, String target) {
        Matcher name = Pattern.compile("^/*contract/([^/?]+)\\.pdf(\\?.*)?$").matcher(target);
        synchronized (store) {
            JsonObject order = name.matches() ? store.order(name.group(1), null) : null;
            if (order == null || order.get("status").getAsInt() < 1 || order.get("status").getAsInt() == 7) {
                return null;
            }
            return pdf("汽车租赁合同", "Order No. " + str(order, "orderNo"), "订单编号：" + str(order, "orderNo"),
                    "承租车辆：" + str(order, "vehicleBrand") + str(order, "vehicleSubType") + " " + str(order, "vehNo"),
                    "出租方：" + str(order, "companyName"),
                    "取车网点：" + str(order, "pickupBranchName") + "（" + str(order, "pickupBranch") + "）",
                    "还车网点：" + str(order, "returnBranchName") + "（" + str(order, "returnBranch") + "）",
                    "租期：" + str(order, "useBeginTime") + " 至 " + str(order, "useEndTime"),
                    "承租方按订单费用支付租金，按时将车辆还至还车网点。");
        }
    }

    /** A one-page PDF of these lines: ASCII ones in Helvetica, others in the reader's own Chinese font (STSong-Light, not embedded). */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT 50 790 Td 16 TL");
        for (String line : lines) {
            if (line.matches("[\\x20-\\x7e]*")) {
                text.append(" /F1 12 Tf (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
            } else {
                text.append(" /F2 12 Tf <");
                for (char c : line.toCharArray()) {
                    text.append(String.format("%04X", (int) c));
                }
                text.append("> '");
            }
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R /F2 5 0 R >> >> /Contents 6 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [7 0 R] >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 8 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * The back end's trip page (api/order/detail/getTravleDetail.do?orderId=<orderNo>) as plain HTML: the
     * order's car, branches, times, mileage and money; a "not found" page for an unknown order; null for other paths.
     */
    static String route(RentalStore store, String target) throws UnsupportedEncodingException {
        Matcher id = Pattern.compile("^/*api/order/detail/getTravleDetail\\.do(\\?(.*))?$").matcher(target);
        if (!id.matches()) {
            return null;
        }
        String orderNo = "";
        for (String pair : String.valueOf(id.group(2)).split("&")) {
            orderNo = pair.startsWith("orderId=") ? URLDecoder.decode(pair.substring(8), "UTF-8") : orderNo;
        }
        synchronized (store) {
            JsonObject o = store.order(orderNo, null);
            if (o == null) {
                return html("行程详情", "<p>未找到行程：" + escape(orderNo) + "</p>");
            }
            StringBuilder rows = new StringBuilder();
            String[][] names = {{"timeMoney", "时长费"}, {"mileageMoney", "里程费"}, {"insurance", "基础保险"},
                    {"serviceMoney", "服务费"}, {"couponMoney", "优惠券抵扣"}, {"paid", "实付金额"}};
            for (String[] name : names) {
                if (o.has(name[0])) {
                    rows.append("<tr><td>").append(name[1]).append("</td><td>¥").append(money(number(o, name[0]))).append("</td></tr>");
                }
            }
            return html("行程详情", "<p>订单号：" + escape(str(o, "orderNo")) + "</p><p>车辆：" + escape(str(o, "vehicleBrand") + str(o, "vehicleSubType"))
                    + " " + escape(str(o, "vehNo")) + "</p><p>取车：" + escape(str(o, "pickupBranchName")) + " " + escape(str(o, "pickupBranch"))
                    + "</p><p>还车：" + escape(str(o, "returnBranchName")) + " " + escape(str(o, "returnBranch"))
                    + "</p><p>开始：" + escape(o.has("realBeginTime") ? str(o, "realBeginTime") : str(o, "useBeginTime"))
                    + "</p><p>结束：" + escape(o.has("realEndTime") ? str(o, "realEndTime") : str(o, "useEndTime"))
                    + "</p><p>里程：" + escape(o.has("mileage") ? str(o, "mileage") : "0") + " 公里</p><table>" + rows + "</table>");
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The branches near the point, in the city of the branch or car the request names (or its city id), nearest first, named by the keyword. */
    private JsonArray branchList(JsonObject req, String lat, String lng, String keyword) {
        JsonObject point = obj("lat", lat, "lng", lng);
        JsonObject from = store.find("branches", "branchId", str(req, "vehBranchId"));
        JsonObject car = store.find("cars", "publishVehId", str(req, "publishVehId"));
        from = from == null && car != null ? store.branch(car) : from;
        String city = from != null ? str(from, "cityId") : !str(req, "branchCityId").isEmpty() ? str(req, "branchCityId") : str(req, "city");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("branches")) {
            JsonObject b = e.getAsJsonObject();
            if ((city.isEmpty() || city.equals(str(b, "cityId"))) && str(b, "branchName").contains(keyword)) {
                // both distances in metres, as BranchSearchAdapter reads them
                String m = String.valueOf(Math.round(Double.parseDouble(distance(point, b)) * 1000));
                list.add(obj("vehBranchId", b.get("branchId").getAsInt(), "branchId", str(b, "branchId"),
                        "branchName", str(b, "branchName"), "branchAddress", str(b, "branchAddress"),
                        "branchLat", str(b, "lat"), "branchLng", str(b, "lng"), "lat", str(b, "lat"), "lng", str(b, "lng"),
                        "distance", m, "dis", m));
            }
        }
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return Double.compare(Double.parseDouble(str(a.getAsJsonObject(), "distance")),
                        Double.parseDouble(str(b.getAsJsonObject(), "distance")));
            }
        });
        return array(list);
    }

    /** The first opening of a booked (paid) order's car puts the order in use. */
    private void startUse(JsonObject order) {
        if (order != null && order.get("status").getAsInt() == 1) {
            order.addProperty("status", 2);
            order.addProperty("realBeginTime", now());
            order.addProperty("reportsAtStart", store.list("carPositions").size());
        }
    }

    private void setReturnBranch(JsonObject order, JsonObject back) {
        order.add("returnBranchId", back.get("branchId"));
        order.add("returnBranchName", back.get("branchName"));
        order.add("returnBranch", back.get("branchAddress"));
        order.add("returnBranchLat", back.get("lat"));
        order.add("returnBranchLng", back.get("lng"));
    }

    /** Ends an order in use with its time from the first use and its mileage money; owing money it awaits payment (3), else it is finished (6). */
    private JsonObject returnCar(JsonObject order) {
        if (order == null || order.get("status").getAsInt() != 2) {
            return refuse("订单不在使用中，无法还车");
        }
        JsonObject car = orderCar(order);
        if (metres(position(car), store.find("branches", "branchId", str(order, "returnBranchId"))) > RETURN_RADIUS) {
            return refuse("车辆不在还车区域内，请停放到还车网点" + str(order, "returnBranchName"));
        }
        JsonObject fee = store.fee(car);
        String begin = order.has("realBeginTime") ? str(order, "realBeginTime") : str(order, "useBeginTime");
        String end = now();
        // a day or month order keeps the day or month money it was booked with
        double time = number(order, "orderType") == 0 ? hours(begin, end) * fee.get("hourRent").getAsDouble() : number(order, "timeMoney");
        double km = km(order, car);
        double mileage = Math.round(km * fee.get("hourMileageMoney").getAsDouble() * 100) / 100.0;
        order.addProperty("realEndTime", end);
        order.addProperty("useEndTime", end);
        order.addProperty("timeMoney", money(time));
        order.addProperty("mileageMoney", money(mileage));
        order.addProperty("mileage", String.format("%.1f", km));
        double due = due(order);
        order.addProperty("needPay", money(due));
        order.addProperty("status", due > 0 ? 3 : 6);
        car.addProperty("locked", true);
        return ok(new JsonPrimitive(order.get("status").getAsInt()));
    }

    /** The kilometres between the places the car's module reported since the order's use began, from its branch. */
    private double km(JsonObject order, JsonObject car) {
        double km = 0;
        JsonObject at = store.branch(car);
        List<JsonObject> reports = store.list("carPositions");
        for (JsonObject p : reports.subList((int) number(order, "reportsAtStart"), reports.size())) {
            if (str(p, "sn").equals(str(car, "sn"))) {
                km += metres(p, at) / 1000;
                at = p;
            }
        }
        return km;
    }

    /** The bill of an order: its items, what is left to pay, the user's balance and the coupons the user may use. */
    private JsonObject bill(JsonObject user, JsonObject order) {
        if (user == null) {
            return expired();
        }
        if (order == null) {
            return refuse("订单不存在");
        }
        List<JsonElement> items = new ArrayList<>();
        String[][] names = {{"timeMoney", "时长费"}, {"mileageMoney", "里程费"}, {"insurance", "基础保险"},
                {"serviceMoney", "服务费"}, {"bjmp", "不计免赔"}};
        for (String[] name : names) {
            if (!"bjmp".equals(name[0]) || order.get("bjmpStatus").getAsInt() == 2) {
                items.add(obj("name", name[1], "money", money(number(order, name[0]))));
            }
        }
        if (number(order, "paid") > 0) {
            items.add(obj("name", "已预付", "money", "-" + money(number(order, "paid"))));
        }
        return ok(obj("itemList", array(items), "totalMoney", due(order), "userMoney", number(user, "totalFee"),
                "discountNum", coupons(user).size(), "bjmpPrompt", "不计免赔：车辆出险时免除用户承担的赔偿"));
    }

    /** Pays what the order owes (the booking's prepayment, else its bill less the coupon) from the balance, or refuses a short balance. */
    private JsonObject balancePay(JsonObject req, JsonObject user, JsonObject order, String couponId) {
        if (user == null) {
            return expired();
        }
        int status = order == null ? -1 : order.get("status").getAsInt();
        if (status != 0 && status != 3) {
            return refuse(order == null ? "订单不存在" : "订单无需支付");
        }
        JsonObject coupon = status == 3 ? coupon(user, couponId) : null;
        double amount = status == 0 ? number(order, "needPay") : discounted(due(order), coupon);
        JsonObject refused = debit(user, amount, str(order, "orderNo"), status == 0 ? "租车预付" : "租车费用");
        if (refused != null) {
            return refused;
        }
        if (coupon != null) {
            store.list("usedCoupons").add(obj("userId", str(user, "user_id"), "id", str(coupon, "id")));
            order.addProperty("couponMoney", money(due(order) - amount));
        }
        order.addProperty("paid", Math.round((number(order, "paid") + amount) * 100) / 100.0);
        order.addProperty("needPay", "0.00");
        order.addProperty("status", status == 0 ? 1 : 6);
        return obj("errcode", "0", "message", "支付成功", "data", obj("status", order.get("status")));
    }

    /** A call-car bill to pay (status 4) paid from the balance as an hourly bill is: its price, then status 5, paid. */
    private JsonObject payCall(JsonObject user, JsonObject call) {
        if (user == null) {
            return expired();
        }
        if (call.get("status").getAsInt() != 4) {
            return refuse("订单无需支付");
        }
        double amount = number(call, "price");
        JsonObject refused = debit(user, amount, str(call, "orderId"), "叫车费用");
        if (refused != null) {
            return refused;
        }
        call.addProperty("status", 5);
        return obj("errcode", "0", "message", "支付成功", "data", obj("status", 5));
    }

    /** Takes amount from the balance with its record ("m": a payment, of totalFee, as RechargeListAdapter reads it), or refuses a short balance. */
    private JsonObject debit(JsonObject user, double amount, String orderNo, String title) {
        double balance = number(user, "totalFee");
        if (balance + 0.001 < amount) {
            return refuse("余额不足，请先充值");
        }
        user.addProperty("totalFee", Math.round((balance - amount) * 100) / 100.0);
        user.getAsJsonArray("records").add(obj("amount", "m", "invoiceStatus", 0, "payOrderNo", orderNo,
                "payTime", now(), "title", title, "totalFee", money(amount)));
        return null;
    }

    /** What an order still owes: its time, mileage, insurance, service (and waiver) money less what was paid. */
    private static double due(JsonObject order) {
        double total = number(order, "timeMoney") + number(order, "mileageMoney") + number(order, "insurance")
                + number(order, "serviceMoney") + (order.get("bjmpStatus").getAsInt() == 2 ? number(order, "bjmp") : 0);
        return Math.max(0, Math.round((total - number(order, "paid")) * 100) / 100.0);
    }

    private static double discounted(double total, JsonObject coupon) {
        if (coupon == null) {
            return total;
        }
        double after = coupon.has("money") ? total - number(coupon, "money") : total * number(coupon, "discount");
        return Math.max(0, Math.round(after * 100) / 100.0);
    }

    /** data.json's coupons and the user's own, less those the user has used. */
    private List<JsonObject> coupons(JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("coupons")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonObject c : store.list("coupons")) {
            if (str(c, "userId").equals(str(user, "user_id"))) {
                all.add(c);
            }
        }
        List<JsonObject> left = new ArrayList<>();
        for (JsonObject c : all) {
            boolean used = false;
            for (JsonObject u : store.list("usedCoupons")) {
                used |= str(u, "userId").equals(str(user, "user_id")) && str(u, "id").equals(str(c, "id"));
            }
            if (!used) {
                left.add(c);
            }
        }
        return left;
    }

    private JsonObject coupon(JsonObject user, String id) {
        for (JsonObject c : coupons(user)) {
            if (str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The user's order that was returned and is not paid yet, if any. */
    private JsonObject debtOrder(JsonObject user) {
        for (JsonObject o : store.orders) {
            if (o.get("userId").equals(user.get("user_id")) && o.get("status").getAsInt() == 3) {
                return o;
            }
        }
        return null;
    }

    private double requiredDeposit() {
        return store.data.get("bond").getAsDouble();
    }

    private JsonObject orderCar(JsonObject order) {
        return store.find("cars", "publishVehId", str(order, "publishVehicleId"));
    }

    /** Where the car's module last reported it, else its branch. */
    private JsonObject position(JsonObject car) {
        JsonObject at = store.branch(car);
        for (JsonObject p : store.list("carPositions")) {
            if (str(p, "sn").equals(str(car, "sn"))) {
                at = p;
            }
        }
        return at;
    }

    private static double metres(JsonObject point, JsonObject branch) {
        // distance() measures from a request's lat/lng to a branch's
        return Double.parseDouble(distance(obj("lat", str(point, "lat"), "lng", str(point, "lng")), branch)) * 1000;
    }

    private static double number(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
