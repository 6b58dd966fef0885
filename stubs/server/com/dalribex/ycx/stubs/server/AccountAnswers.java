// Part of the rental back end stand-in: the answers for account, city, profile and settings.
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
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Codes sent by SMS are kept in store.list("smsCodes") as {mobile, type, code} (type as SendCodeRequest
 * names it: 2 login/reset, 5 old phone, 6 new phone); points and credit records in store.list("scores") /
 * store.list("credits"); identity submissions in store.list("verifications").
 */
class AccountAnswers extends Answers {

    private static final EnumSet<ServerApi.Api> USER_PATHS = EnumSet.of(ServerApi.Api.GET_USER_INFO, ServerApi.Api.GET_SUPPORT,
            ServerApi.Api.CHANGE_PASSWORD, ServerApi.Api.CHANGE_PHONE_SEND_CODE_URL, ServerApi.Api.CHANGE_PHONE_CONFIRM_CODE_URL,
            ServerApi.Api.CHANGE_PHONE_UPDATE_NEW_PHONE_URL, ServerApi.Api.AUTO_CHECK, ServerApi.Api.MARGIN_IMAGE,
            ServerApi.Api.UPLOAD_USER_LOGO, ServerApi.Api.GET_PERFECT_USER_INFO_LIST, ServerApi.Api.PUSH_PERFECT_USER_INFO_LIST,
            ServerApi.Api.GET_INTEGRAL_LIST, ServerApi.Api.GET_CREDIT_LIST_URL, ServerApi.Api.GET_ZHI_MA_HINT_URL,
            ServerApi.Api.APPLY_FOR_OPEN_SERVICE, ServerApi.Api.RECORD_USER_TRACK);
    private static final String[] PERFECT = {"profession", "education", "income", "hobby", "frequency"};
    private final Random random = new Random();

    AccountAnswers(RentalStore store) {
        super(store);
    }

    @Override
    JsonObject answer(ServerApi.Api api, JsonObject req, JsonObject user) {
        String phone = str(req, "mobileAccount");
        switch (api) {
            case LOGIN:
                return login(req, store.users.get(phone));
            case SEND_CODE:
                // the screens compare the MD5 of the typed code with the answer
                if ("2".equals(str(req, "codeType")) && !store.users.containsKey(phone)) {
                    return refuse("该手机号未注册");
                }
                return ok(new JsonPrimitive(md5(sendCode(phone, str(req, "codeType"), 6))));
            case FORGET_PASSWORD:
                if (!store.users.containsKey(phone)) {
                    return refuse("该手机号未注册");
                } else if (!checkCode(phone, "2", str(req, "code"))) {
                    return refuse("验证码错误");
                }
                store.users.get(phone).addProperty("password", str(req, "password"));
                JsonObject reset = store.login(phone, "");
                return ok(obj("userId", reset.get("user_id"), "token", reset.get("token")));
            case GET_OPEN_CITY_LIST:
                JsonArray cities = new JsonArray();
                for (JsonElement e : store.data.getAsJsonArray("cities")) {
                    JsonObject city = e.getAsJsonObject();
                    cities.add(obj("cityId", city.get("cityId"), "cityName", city.get("cityName"),
                            "city_pyname", store.data.getAsJsonObject("cityPinyin").get(str(city, "cityId"))));
                }
                return ok(obj("openCityList", cities));
            case CHECK_VERSION:
                JsonObject latest = store.data.getAsJsonObject("appVersion");
                return ok(obj("isLast", newer(str(latest, "version"), str(req, "version")) ? 0 : 1,
                        "version", latest.get("version"), "serverUrl", latest.get("serverUrl")));
            default:
                break;
        }
        if (!USER_PATHS.contains(api)) {
            return null;
        } else if (user == null) {
            // a guest's launcher asks for the home status too
            return api == ServerApi.Api.GET_SUPPORT ? ok(obj("haveDeposit", 0, "isVerfied", 0, "cancelRemind", "抢单后取消将不再享受优惠",
                    "returnLocs", new JsonArray())) : expired();
        }
        return userAnswer(api, req, user);
    }

    /** The answers of a logged-in user's requests. */
    private JsonObject userAnswer(ServerApi.Api api, JsonObject req, JsonObject user) {
        String userId = str(user, "user_id");
        switch (api) {
            case GET_USER_INFO:
                JsonObject info = user.deepCopy();
                for (String key : new String[]{"password", "token", "records", "totalFee", "perfect", "newPhone"}) {
                    info.remove(key);
                }
                info.addProperty("youhui", coupons(userId));
                info.addProperty("haveDeposit", deposit(user) > 0 ? 1 : 0);
                return ok(info);
            case GET_SUPPORT:
                return ok(obj("haveDeposit", deposit(user) > 0 ? 1 : 0, "isVerfied", user.get("is_verfied"),
                        "userScore", user.get("userScore"), "isRrepay", user.get("isRrepay"), "cancelRemind", "抢单后取消将不再享受优惠",
                        "returnLocs", new JsonArray()));
            case CHANGE_PASSWORD:
                if (!str(req, "oldPassword").equals(str(user, "password"))) {
                    return refuse("原密码错误");
                }
                user.addProperty("password", str(req, "newPassword"));
                return ok(null);
            case CHANGE_PHONE_SEND_CODE_URL:
                // the user's own phone first (type 5), then the new one (type 6)
                String mobile = str(req, "mobile");
                if (mobile.equals(str(user, "mobile_account"))) {
                    sendCode(mobile, "5", 4);
                } else if (!mobile.matches("1\\d{10}")) {
                    return refuse("请输入正确的手机号");
                } else if (store.users.containsKey(mobile)) {
                    return refuse("该手机号已注册");
                } else if (!user.has("newPhone")) {
                    return refuse("请先验证原手机号");
                } else {
                    sendCode(mobile, "6", 4);
                }
                return ok(null);
            case CHANGE_PHONE_CONFIRM_CODE_URL:
                if (!checkCode(str(user, "mobile_account"), "5", str(req, "code"))) {
                    return refuse("验证码错误");
                }
                user.addProperty("newPhone", true);
                return ok(null);
            case CHANGE_PHONE_UPDATE_NEW_PHONE_URL:
                String newPhone = str(req, "mobile");
                if (!user.has("newPhone") || !checkCode(newPhone, "6", str(req, "code"))) {
                    return refuse("验证码错误");
                }
                user.remove("newPhone");
                store.users.remove(str(user, "mobile_account"));
                user.addProperty("mobile_account", newPhone);
                store.users.put(newPhone, user);
                return ok(null);
            case AUTO_CHECK:
                // front and back of the ID card, the driving licence and the liveness record
                String files = str(req, "files");
                if (files.split(",").length < 3) {
                    return refuse("请上传完整的证件照片");
                }
                store.list("verifications").add(obj("userId", userId, "files", files, "createTime", now()));
                user.addProperty("is_verfied", 1);
                return obj("errcode", "0", "message", "提交成功，请等待审核", "data", new JsonObject());
            case MARGIN_IMAGE:
                String marginId = "margin-" + userId + "-" + (store.list("marginImages").size() + 1);
                store.list("marginImages").add(obj("userId", userId, "files", str(req, "files"), "createTime", now()));
                user.addProperty("free_margin_status", 1);
                user.addProperty("free_margin_file_id", marginId);
                return ok(obj("free_margin_file_id", marginId, "free_margin_img_url", "", "free_margin_other_file_id", "",
                        "free_margin_other_img_url", ""));
            case UPLOAD_USER_LOGO:
                // the picture is kept at an address of this stand-in (RentalServer serves it), which the user's info then gives
                String file = str(req, "files").split(",")[0];
                if (!store.uploads.containsKey(file)) {
                    return refuse("请选择图片");
                }
                String picture = "avatar/" + userId + "-" + (store.pictures.size() + 1) + "-" + file.replaceFirst("^[^:]*:", "");
                store.pictures.put(picture, store.uploads.get(file));
                user.addProperty("avatar_file_id", store.host + picture);
                return ok(obj("avatar_img_url", store.host + picture, "avatar_file_id", store.host + picture));
            case GET_PERFECT_USER_INFO_LIST:
                JsonObject answer = store.data.getAsJsonObject("perfectOptions").deepCopy();
                JsonObject filled = new JsonObject();
                JsonObject saved = user.has("perfect") ? user.getAsJsonObject("perfect") : new JsonObject();
                for (String name : PERFECT) {
                    JsonObject option = option(name, str(saved, name + "Id"));
                    filled.addProperty(name + "Id", option == null ? 0 : option.get("id").getAsInt());
                    filled.addProperty(name + "Name", str(option, "description"));
                }
                answer.add("filledList", filled);
                return ok(answer);
            case PUSH_PERFECT_USER_INFO_LIST:
                JsonObject perfect = new JsonObject();
                int chosen = 0;
                for (String name : PERFECT) {
                    String id = str(req, name + "Id");
                    if (!"0".equals(id) && option(name, id) == null) {
                        return refuse("选项不存在");
                    }
                    chosen += "0".equals(id) ? 0 : 1;
                    perfect.addProperty(name + "Id", Integer.parseInt(id));
                }
                user.add("perfect", perfect);
                if (chosen == PERFECT.length && user.get("isPerfect").getAsInt() == 0) {
                    // the first complete profile earns its points
                    JsonObject score = store.data.getAsJsonObject("perfectScore").deepCopy();
                    score.addProperty("userId", userId);
                    score.addProperty("createTimeString", now());
                    store.list("scores").add(score);
                    user.addProperty("userScore", user.get("userScore").getAsInt() + score.get("score").getAsInt());
                    user.addProperty("isPerfect", 1);
                }
                return ok(obj("isPerfect", user.get("isPerfect")));
            case GET_INTEGRAL_LIST:
                return ok(obj("userScore", str(user, "userScore"), "slogan", store.data.get("scoreSlogan"),
                        "listUserScoreOperationExt", page(records("scores", userId), str(req, "index"))));
            case GET_CREDIT_LIST_URL:
                return ok(obj("bigCreditScore", user.get("userCreditScore"),
                        "listUserCreditOperationExt", page(records("credits", userId), str(req, "index"))));
            case GET_ZHI_MA_HINT_URL:
                return ok(store.data.getAsJsonObject("zhiMaHint"));
            case APPLY_FOR_OPEN_SERVICE:
                if (store.find("cities", "cityId", str(req, "cityId")) != null) {
                    return refuse("该城市已开通服务");
                }
                store.list("cityApplications").add(obj("userId", userId, "cityId", str(req, "cityId"), "createTime", now()));
                return obj("errcode", "0", "message", store.data.get("openServiceMessage"), "data", new JsonObject());
            case RECORD_USER_TRACK:
                List<JsonObject> tracks = store.list("tracks");
                tracks.add(obj("trackId", tracks.size() + 1, "userId", userId, "lat", str(req, "lat"), "lng", str(req, "lng"),
                        "createTime", now()));
                return ok(obj("trackId", tracks.size()));
            default:
                return null;
        }
    }

    /** A password login; a device whose token is not the user's (new device, first login) must check the phone by SMS first. */
    private JsonObject login(JsonObject req, JsonObject user) {
        String phone = str(req, "mobileAccount");
        if (user != null && !str(user, "password").equals(str(req, "password"))) {
            return refuse("账号或密码错误");
        }
        boolean known = user != null && !str(req, "token").isEmpty() && str(req, "token").equals(str(user, "token"));
        if (!known) {
            user = store.login(phone, str(req, "password"));
        }
        return ok(obj("userId", user.get("user_id"), "token", user.get("token"), "userName", user.get("mobile_account"),
                "isRrepay", user.get("isRrepay"), "is_verfied", user.get("is_verfied"), "hourSupport", "1",
                "longRentSupport", "1", "send_code", known ? "0" : "1"));
    }

    /** A new code of this many digits for this phone and type, in place of an earlier one. */
    private String sendCode(String phone, String type, int digits) {
        for (Iterator<JsonObject> it = store.list("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next();
            if (str(sent, "mobile").equals(phone) && str(sent, "type").equals(type)) {
                it.remove();
            }
        }
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        store.list("smsCodes").add(obj("mobile", phone, "type", type, "code", code));
        return code;
    }

    /** Whether this code was sent to this phone for this type; a right code is used up. */
    private boolean checkCode(String phone, String type, String code) {
        for (Iterator<JsonObject> it = store.list("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next();
            if (str(sent, "mobile").equals(phone) && str(sent, "type").equals(type) && str(sent, "code").equals(code)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private JsonObject option(String name, String id) {
        for (JsonElement e : store.data.getAsJsonObject("perfectOptions").getAsJsonArray(name + "List")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's records of this list, newest first. */
    private List<JsonElement> records(String list, String userId) {
        List<JsonElement> records = new ArrayList<>();
        for (JsonObject record : store.list(list)) {
            if (str(record, "userId").equals(userId)) {
                records.add(0, record);
            }
        }
        return records;
    }

    /** Page "index" (from 0) of ten. */
    private static JsonArray page(List<JsonElement> list, String index) {
        JsonObject req = obj("page", index.isEmpty() ? "0" : index);
        return RentalHandler.page(list, req, 0);
    }

    /** The user's coupons: data.json's and those made for the user, less those used. */
    private int coupons(String userId) {
        int count = store.data.getAsJsonArray("coupons").size();
        for (JsonObject coupon : store.list("coupons")) {
            count += str(coupon, "userId").equals(userId) ? 1 : 0;
        }
        for (JsonObject used : store.list("usedCoupons")) {
            count -= str(used, "userId").equals(userId) ? 1 : 0;
        }
        return count;
    }

    private static double deposit(JsonObject user) {
        return user.has("deposit") ? user.get("deposit").getAsDouble() : 0;
    }

    /** Whether version a ("1.2") is newer than b. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
