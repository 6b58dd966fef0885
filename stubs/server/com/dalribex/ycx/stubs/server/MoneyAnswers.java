// Part of the rental back end stand-in: the answers for wallet, top-up, deposit, coupons, invoices, reimbursement and violations.
package com.dalribex.ycx.stubs.server;

import static com.dalribex.ycx.stubs.server.RentalHandler.expired;
import static com.dalribex.ycx.stubs.server.RentalHandler.ok;
import static com.dalribex.ycx.stubs.server.RentalHandler.refuse;
import static com.dalribex.ycx.stubs.server.RentalStore.now;
import static com.dalribex.ycx.stubs.server.RentalStore.obj;
import static com.dalribex.ycx.stubs.server.RentalStore.str;

import com.dalribex.ycx.net.api.ServerApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's balance is "totalFee" and its records "records" (the shape WALLET_PAY_LIST's caller reads);
 * the deposit paid is "deposit" (money.json's "bond" is what one pays), paid from the balance and
 * withdrawn back to it. WeChat and Alipay top-ups get an order string and stay unpaid. Coupons are
 * data.json's plus those redeemed (store.list("coupons")); invoices, recharge invoice requests and
 * reimbursements are kept in named lists; violations and extra charges are the user's ("violations",
 * "charges"), which money.json's "accounts" give the user of a phone on first use.
 */
class MoneyAnswers extends Answers {

    MoneyAnswers(RentalStore store) {
        super(store);
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        switch (api) {
            case ALI_AUTHORIZATION_URL:
            case PUSH_ALI_INFO_URL:
                // Alipay's credit authorisation is a sign-in service: never authorised here
                return refuse("芝麻信用未授权");
            case GET_EVENTS:
            case GET_DISCOUNT_COUPOM:
            case GET_PRIVILEGE_LIST:
            case GET_PRIVILEGE_ORDER:
            case GET_REDEEMCODE:
                return privilege(api, req, user);
            default:
                break;
        }
        if (!isMoney(api)) {
            return null;
        }
        if (user == null) {
            return expired();
        }
        open(user);
        double balance = user.get("totalFee").getAsDouble();
        double deposit = num(user, "deposit");
        double bond = store.data.get("bond").getAsDouble();
        JsonObject item;
        List<JsonElement> list = new ArrayList<>();
        switch (api) {
            case GET_WALLET_DATA:
                return ok(obj("totalFee", balance, "deposit", deposit, "blockedFee", 0, "haveDeposit", deposit > 0 ? 1 : 0,
                        "isCanPresent", deposit > 0 ? 1 : 0, "isWish", 0, "wishCount", 0, "isShouquan", 0,
                        "prompt", "授权芝麻信用后可免交保证金", "depositTip", "保证金可随时提现，退回余额",
                        "weizhangDeposit", 0, "shiguDeposit", 0, "needDeposit", Math.max(0, bond - deposit)));
            case WALLET_PAY_LIST:
                for (JsonElement e : user.getAsJsonArray("records")) {
                    list.add(0, e);
                }
                return ok(RentalHandler.page(list, req, 0));
            case CHECK_IS_AUTH_URL:
                return ok(obj("state", 0, "prompt", "未授权芝麻信用，需缴纳保证金"));
            case GET_MARGIN_NUM:
            case GET_MARGIN_NUM_NEW:
                return ok(obj("bond", deposit > 0 ? 0 : bond, "tip", deposit > 0 ? "您已缴纳保证金" : "",
                        "isClickWish", balance >= bond ? 1 : 0, "isVisible", 1,
                        "wishPayPrompt", String.format("余额支付（可用¥%.2f）", balance),
                        "prompt", String.format("从余额支付保证金¥%.2f？", bond)));
            case WISHES_DEPOSIT:
                // the deposit paid from the balance
                if (deposit > 0) {
                    return refuse("您已缴纳保证金");
                } else if (balance < bond) {
                    return refuse("余额不足");
                }
                user.addProperty("deposit", bond);
                record(user, "保证金", -bond);
                return ok(null);
            case DEPOSIT_UPTHROW_NEW:
            case EXTRACT_MARGIN:
                // the deposit withdrawn goes back to the balance it came from
                if (deposit <= 0) {
                    return refuse("没有可提现的保证金");
                }
                user.addProperty("deposit", 0);
                record(user, "保证金提现", deposit);
                return obj("errcode", "0", "message", "保证金已提现到余额", "data", new JsonObject());
            case RECHARGE:
                double money = amount(str(req, "money"));
                if (money <= 0) {
                    return refuse("请输入正确金额");
                }
                // kept unpaid: the pay SDK gets an unsigned order string that no payment can pass
                String orderNo = "CZ" + (100000 + store.list("recharges").size() + 1);
                store.list("recharges").add(obj("userId", user.get("user_id"), "payOrderNo", orderNo, "type", str(req, "type"),
                        "payType", str(req, "payType"), "money", money, "sourceId", str(req, "sourceId"), "paid", false));
                return ok(payOrder(str(req, "payType"), orderNo, money));
            case GET_BALANCE_PAY_LIST: // and GET_RECHARGE_EVENTS_LIST, the same path
                return ok(store.data.get("rechargeEvents"));
            case GET_DISCOUNT_FOR_RECHARGE:
                item = event(amount(str(req, "money")));
                return ok(obj("tishi", item == null ? "" : String.format("充%s元送%s元", str(item, "eventRealpay"), str(item, "eventVirtualGet"))));
            case GET_DISCOUNT_COUPON:
                // 过期优惠券 (sourceType 2) lists the used (couponStatus 3) and expired (2) ones, the others the current ones
                List<String> used = usedIds(user);
                boolean past = "2".equals(str(req, "sourceType"));
                for (JsonObject coupon : coupons(user)) {
                    boolean expired = str(coupon, "endTime").compareTo(now().substring(0, 10)) < 0;
                    if (past == (used.contains(str(coupon, "id")) || expired)) {
                        boolean cash = coupon.has("money");
                        list.add(obj("publishEventId", coupon.get("id"), "couponType", cash ? 1 : 2,
                                "couponStatus", used.contains(str(coupon, "id")) ? 3 : expired ? 2 : 1, "isCheck", 0,
                                "couponPrice", cash ? str(coupon, "money") : str(coupon, "discount"),
                                "eventTitle", coupon.get("title"), "eventDesc", coupon.get("title"), "endDate", coupon.get("endTime")));
                    }
                }
                return ok(RentalHandler.page(list, index(req), 0));
            case GET_INVOICE_LIST_URL:
                for (JsonObject invoice : mine("invoices", user)) {
                    list.add(0, invoice);
                }
                return ok(RentalHandler.page(list, index(req), 0));
            case GET_INVOICE_PROMPT_URL:
                double open = 0;
                for (JsonObject order : uninvoiced(user)) {
                    open += orderMoney(order);
                }
                return ok(obj("invoiceAmount", open > 0 ? String.format("%.2f", open) : "",
                        "prompt", open > 0 ? String.format("可开发票金额%.2f元", open) : "没有可开发票的订单"));
            case CONFIRM_INVOICE_INFO_URL:
                return confirmInvoice(req, user);
            case GET_INVOICE_INFO_URL:
                item = invoice(req, user);
                return item == null ? refuse("发票不存在") : ok(item);
            case CANCEL_INVOICE_URL:
                item = invoice(req, user);
                if (item == null || item.get("state").getAsInt() != 1) {
                    return refuse("该发票无法取消");
                }
                item.addProperty("state", 3);
                item.addProperty("stateStr", "已取消");
                for (JsonObject order : store.orders) {
                    if (str(order, "invoiceId").equals(str(item, "id"))) {
                        order.remove("invoiceId");
                    }
                }
                return obj("errcode", "0", "message", "发票已取消", "data", new JsonObject());
            case POST_PAY_ORDER_URL:
                // the postage of the invoice and price sent; it stays unpaid
                item = invoice(req, user);
                if (item != null && item.get("state").getAsInt() != 1) {
                    return refuse("该发票无需支付邮费");
                }
                return ok(payOrder(str(req, "payType"), "YF" + str(req, "id"), item != null ? item.get("courierPay").getAsDouble() : amount(str(req, "price"))));
            case GET_INVOICE_MONEY:
                for (JsonElement e : user.getAsJsonArray("records")) {
                    if ("p".equals(str(e.getAsJsonObject(), "amount")) && str(e.getAsJsonObject(), "title").startsWith("充值")) {
                        list.add(0, e);
                    }
                }
                return ok(RentalHandler.page(list, req, 0));
            case GET_INVOICE:
                item = find(mine("rechargeInvoices", user), "orderNo", str(req, "orderNo"));
                return item == null ? refuse("没有该充值的发票申请") : ok(item);
            case ASK_FOR_INVOICE:
                return askInvoice(req, user);
            case GET_REIMBURSEMENT_INFO_URL:
                return ok(store.data.get("reimbursement"));
            case UPDATE_REIMBURSEMENT_URL:
                if (str(req, "files").isEmpty()) {
                    return refuse("请上传图片后再提交！");
                }
                String type = "";
                for (JsonElement e : store.data.getAsJsonObject("reimbursement").getAsJsonArray("resList")) {
                    if (str(e.getAsJsonObject(), "type").equals(str(req, "type"))) {
                        type = str(e.getAsJsonObject(), "name");
                    }
                }
                if (type.isEmpty()) {
                    return refuse("请选择报销类型");
                }
                store.list("reimbursements").add(obj("userId", user.get("user_id"), "createTime", now(), "remark", type, "statestr", "审核中"));
                return obj("errcode", "0", "message", "报销已提交", "data", new JsonObject());
            case GET_HISTORY_REIMBURSEMENT_LIST_URL:
                for (JsonObject r : mine("reimbursements", user)) {
                    list.add(0, r);
                }
                return ok(RentalHandler.page(list, index(req), 0));
            case GET_TRAFFIC_LIST:
                return ok(user.getAsJsonArray("violations"));
            case DEALWITHVIOLATION:
                for (JsonElement e : user.getAsJsonArray("violations")) {
                    item = e.getAsJsonObject();
                    if (str(item, "violationId").equals(str(req, "violationId")) && "N".equals(str(item, "status"))
                            && item.get("point").getAsInt() > 0) {
                        item.addProperty("status", "I");
                        return obj("errcode", "0", "message", "已提交处理", "data", new JsonObject());
                    }
                }
                return refuse("该违章无法在线处理");
            case GET_CHARGE_VIOLATION_URL:
                for (JsonElement e : user.getAsJsonArray("charges")) {
                    if (str(e.getAsJsonObject(), "orderNo").equals(str(req, "orderNo"))) {
                        return ok(e);
                    }
                }
                return refuse("该订单没有额外费用");
            default:
                return null;
        }
    }

    private static boolean isMoney(ServerApi.Api api) {
        switch (api) {
            case GET_WALLET_DATA: case WALLET_PAY_LIST: case CHECK_IS_AUTH_URL: case GET_MARGIN_NUM: case GET_MARGIN_NUM_NEW:
            case WISHES_DEPOSIT: case DEPOSIT_UPTHROW_NEW: case EXTRACT_MARGIN: case RECHARGE: case GET_BALANCE_PAY_LIST:
            case GET_DISCOUNT_FOR_RECHARGE: case GET_DISCOUNT_COUPON: case GET_INVOICE_LIST_URL: case GET_INVOICE_PROMPT_URL:
            case CONFIRM_INVOICE_INFO_URL: case GET_INVOICE_INFO_URL: case CANCEL_INVOICE_URL: case POST_PAY_ORDER_URL:
            case GET_INVOICE_MONEY: case GET_INVOICE: case ASK_FOR_INVOICE: case GET_REIMBURSEMENT_INFO_URL:
            case UPDATE_REIMBURSEMENT_URL: case GET_HISTORY_REIMBURSEMENT_LIST_URL: case GET_TRAFFIC_LIST:
            case DEALWITHVIOLATION: case GET_CHARGE_VIOLATION_URL:
                return true;
            default:
                return false;
        }
    }

    /** The user's money fields on first use: money.json's account for the user's phone, else none. */
    private void open(JsonObject user) {
        if (user.has("violations") && user.has("charges")) {
            return;
        }
        JsonObject account = find(store.data.getAsJsonArray("accounts"), "mobile_account", str(user, "mobile_account"));
        for (String key : new String[]{"totalFee", "deposit", "records", "violations", "charges"}) {
            if (account != null && account.has(key)) {
                user.add(key, account.get(key).deepCopy());
            } else if (!user.has(key) && !key.equals("deposit")) {
                user.add(key, new JsonArray());
            }
        }
    }

    /** A balance change: the balance moved by money and a record in the shape WALLET_PAY_LIST's caller reads. */
    private void record(JsonObject user, String title, double money) {
        user.addProperty("totalFee", user.get("totalFee").getAsDouble() + money);
        user.getAsJsonArray("records").add(obj("title", title, "payTime", now(), "amount", money > 0 ? "p" : "m",
                "totalFee", String.format("%.2f", Math.abs(money)), "invoiceStatus", 0,
                "payOrderNo", "ZH" + (100000 + user.getAsJsonArray("records").size() + 1)));
    }

    /** What the pay SDK gets for an order, as ORDER_PAY answers it: unsigned, so no payment passes. */
    private static JsonObject payOrder(String payType, String orderNo, double money) {
        String result = "out_trade_no=" + orderNo + "&total_amount=" + String.format("%.2f", money);
        return obj("payType", payType, "resultMap", obj("result", result, "prepayid", orderNo, "noncestr", orderNo,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "appid", "", "partnerid", "", "sign", ""));
    }

    private JsonObject confirmInvoice(JsonObject req, JsonObject user) {
        List<JsonObject> orders = uninvoiced(user);
        double open = 0;
        for (JsonObject order : orders) {
            open += orderMoney(order);
        }
        double money = amount(str(req, "money"));
        if (orders.isEmpty()) {
            return refuse("没有可开发票的订单");
        } else if (money <= 0 || money > open + 0.001) {
            return refuse(String.format("开票金额须大于0且不超过%.2f元", open));
        } else if (str(req, "invoiceName").isEmpty() || str(req, "contactName").isEmpty() || str(req, "contactTelephone").isEmpty()
                || str(req, "acceptAddress").isEmpty()) {
            return refuse("请填写发票抬头、联系人、电话和收件地址");
        }
        List<JsonObject> invoices = store.list("invoices");
        int id = invoices.size() + 1;
        double courierPay = store.data.get("courierPay").getAsDouble();
        JsonArray orderNos = new JsonArray();
        for (JsonObject order : orders) {
            order.addProperty("invoiceId", String.valueOf(id));
            orderNos.add(order.get("orderNo"));
        }
        invoices.add(obj("id", id, "userId", user.get("user_id"), "orderNos", orderNos, "money", String.format("%.2f", money),
                "type", str(req, "type"), "invoiceName", str(req, "invoiceName"), "taxpayerIdentification", str(req, "taxpayerIdentification"),
                "contactName", str(req, "contactName"), "contactTelephone", str(req, "contactTelephone"),
                "acceptAddress", str(req, "acceptAddress"), "email", str(req, "email"), "courierPay", courierPay,
                "expressSingle", "", "state", 1, "stateStr", "待支付邮费", "createTime", now()));
        return obj("errcode", "0", "message", "发票申请已提交，请支付邮费", "data", obj("id", id, "courierPay", courierPay));
    }

    private JsonObject askInvoice(JsonObject req, JsonObject user) {
        JsonObject record = null;
        for (JsonElement e : user.getAsJsonArray("records")) {
            if (str(e.getAsJsonObject(), "payOrderNo").equals(str(req, "orderNo"))) {
                record = e.getAsJsonObject();
            }
        }
        if (record == null) {
            return refuse("充值记录不存在");
        } else if (record.get("invoiceStatus").getAsInt() == 2) {
            return refuse("发票开具中，无法修改");
        }
        List<JsonObject> asked = store.list("rechargeInvoices");
        JsonObject invoice = find(mine("rechargeInvoices", user), "orderNo", str(req, "orderNo"));
        if (invoice == null) {
            invoice = obj("invoiceRequestId", asked.size() + 1, "userId", user.get("user_id"), "orderNo", str(req, "orderNo"));
            asked.add(invoice);
        }
        for (String key : new String[]{"invoiceTitle", "receiptAddress", "receiver", "receiveMobile"}) {
            invoice.addProperty(key, str(req, key));
        }
        invoice.addProperty("isAddInvoice", "1".equals(str(req, "isAddInvoice")) ? 1 : 0);
        invoice.addProperty("status", "1");
        record.addProperty("invoiceStatus", 1);
        return obj("errcode", "0", "message", "发票申请已提交", "data", new JsonObject());
    }

    private JsonObject privilege(ServerApi.Api api, JsonObject req, JsonObject user) {
        if (api == ServerApi.Api.GET_REDEEMCODE) {
            JsonObject code = find(store.data.getAsJsonArray("redeemCodes"), "code", str(req, "code"));
            JsonObject owner = user != null ? user : userById(str(req, "userId"));
            if (owner == null) {
                return expired();
            } else if (code == null) {
                return refuse("兑换码无效");
            }
            JsonObject coupon = code.getAsJsonObject("coupon");
            for (JsonObject c : store.list("coupons")) {
                if (str(c, "userId").equals(str(owner, "user_id")) && str(c, "code").equals(str(code, "code"))) {
                    return refuse("该兑换码已兑换");
                }
            }
            JsonObject mine = coupon.deepCopy();
            mine.add("userId", owner.get("user_id"));
            mine.add("code", code.get("code"));
            store.list("coupons").add(mine);
            return ok(obj("couponPrice", str(coupon, "money"), "eventTitle", coupon.get("title")));
        }
        JsonArray events = store.data.getAsJsonArray("events");
        if (api == ServerApi.Api.GET_EVENTS) {
            return ok(events);
        } else if (user == null) {
            return expired();
        }
        JsonObject event = find(events, "id", str(req, "eventId"));
        for (JsonObject taken : mine("eventsTaken", user)) {
            if (event != null && str(taken, "eventId").equals(str(event, "id"))) {
                return refuse("您已参与过该活动");
            }
        }
        List<JsonElement> cars = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            JsonObject branch = store.branch(car);
            if (store.free(car) && str(branch, "cityId").equals(str(req, "cityId")) && !types.contains(str(car, "vehType"))
                    && (str(req, "vehicleType").isEmpty() || str(req, "vehicleType").equals(str(car, "vehType")))) {
                types.add(str(car, "vehType"));
                cars.add(obj("brandName", car.get("vehBrandName"), "seriesName", car.get("vehSeriesName"), "companyName", car.get("companyName"),
                        "picUrl", car.get("picUrl"), "shopName", branch.get("branchName"), "vehicleType", car.get("vehType"),
                        "vehicleTypeName", car.get("vehTypeName"), "price", str(store.fee(car), "hourRent"),
                        "dis", Math.round(Double.parseDouble(RentalHandler.distance(req, branch)) * 1000)));
            }
        }
        if (api == ServerApi.Api.GET_PRIVILEGE_LIST) {
            return ok(RentalHandler.array(cars));
        } else if (api == ServerApi.Api.GET_DISCOUNT_COUPOM) {
            // an event's coupon, claimed once
            if (event == null || !"1".equals(str(event, "type"))) {
                return refuse("该活动没有优惠券");
            }
            store.list("eventsTaken").add(obj("userId", user.get("user_id"), "eventId", str(event, "id")));
            store.list("coupons").add(obj("id", 100 + event.get("id").getAsInt(), "title", event.get("eventTitle"),
                    "money", event.get("couponPrice"), "endTime", event.get("endTime"), "userId", user.get("user_id")));
            return obj("errcode", "0", "message", "领取成功，已放入优惠券", "data", new JsonObject());
        }
        // GET_PRIVILEGE_ORDER: the event's free rental for a car type that is free nearby
        if (event == null || !"567".contains(str(event, "type")) || str(event, "type").isEmpty()) {
            return refuse("该活动不能领取用车");
        } else if (cars.isEmpty()) {
            return refuse("该车型暂无可用车辆");
        }
        store.list("eventsTaken").add(obj("userId", user.get("user_id"), "eventId", str(event, "id"), "vehicleType", str(req, "vehicleType")));
        return obj("errcode", "0", "message", "领取成功，用车时自动抵扣", "data", new JsonObject());
    }

    private JsonObject userById(String id) {
        for (JsonObject u : store.users.values()) {
            if (str(u, "user_id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** data.json's coupons, which every user has, and the user's own (store.list("coupons")). */
    private List<JsonObject> coupons(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("coupons")) {
            list.add(e.getAsJsonObject());
        }
        list.addAll(mine("coupons", user));
        return list;
    }

    private List<String> usedIds(JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonObject used : mine("usedCoupons", user)) {
            ids.add(str(used, "id"));
        }
        return ids;
    }

    /** The user's finished hourly orders (6) that no open invoice covers. */
    private List<JsonObject> uninvoiced(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : store.orders) {
            if (str(order, "userId").equals(str(user, "user_id")) && order.get("status").getAsInt() == 6 && !order.has("invoiceId")) {
                list.add(order);
            }
        }
        return list;
    }

    private static double orderMoney(JsonObject order) {
        for (String key : new String[]{"payMoney", "totalMoney", "needPay", "price"}) {
            if (amount(str(order, key)) > 0) {
                return amount(str(order, key));
            }
        }
        return 0;
    }

    private JsonObject invoice(JsonObject req, JsonObject user) {
        return find(mine("invoices", user), "id", str(req, "id"));
    }

    private JsonObject event(double money) {
        for (JsonElement e : store.data.getAsJsonArray("rechargeEvents")) {
            if (e.getAsJsonObject().get("eventRealpay").getAsDouble() == money) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> mine(String name, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.list(name)) {
            if (str(o, "userId").equals(str(user, "user_id"))) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The request with its page under "page", for callers that send it as "index". */
    private static JsonObject index(JsonObject req) {
        JsonObject paged = req.deepCopy();
        paged.addProperty("page", str(req, "index").isEmpty() ? "0" : str(req, "index"));
        return paged;
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
