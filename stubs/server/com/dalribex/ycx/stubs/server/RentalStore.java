// Stand-in for the rental back end's data: cities, branches, cars, fees and coupons from
// stubs/server/data.json, and in memory what the app creates (users by phone, login codes, orders).
package com.dalribex.ycx.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class RentalStore {

    private static final Gson GSON = new Gson();

    public final JsonObject data;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    /** The address the app reaches this stand-in at, for the addresses it hands out. */
    String host = "http://127.0.0.1/";
    /** The files of a multipart request by "field:file", as RentalServer hands them on (the last of each name). */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The pictures kept from uploads, by the path RentalServer serves them at. */
    final Map<String, byte[]> pictures = new HashMap<>();
    private final Random random = new Random();

    /** data.json, with each other *.json file beside it added: its lists joined, its fields added. */
    RentalStore(File file) throws IOException {
        data = read(file);
        File[] more = file.getParentFile().listFiles();
        Arrays.sort(more);
        for (File part : more) {
            if (part.getName().endsWith(".json") && !part.equals(file)) {
                for (Map.Entry<String, JsonElement> entry : read(part).entrySet()) {
                    if (entry.getValue().isJsonArray() && data.has(entry.getKey())) {
                        data.getAsJsonArray(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                    } else if (entry.getValue().isJsonObject() && data.has(entry.getKey())) {
                        for (Map.Entry<String, JsonElement> field : entry.getValue().getAsJsonObject().entrySet()) {
                            data.getAsJsonObject(entry.getKey()).add(field.getKey(), field.getValue());
                        }
                    } else {
                        data.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** What the app made under this name (trips, invoices, messages...), kept in memory; made empty on first use. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = lists.get(name);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(name, list);
        }
        return list;
    }

    /** The login code last sent to this phone (GET_CODE_FOR_LOGIN), for tests. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The user with this phone (fields as GET_USER_INFO names them, plus token and totalFee). */
    public synchronized JsonObject userByPhone(String phone) {
        return users.get(phone);
    }

    /** Whether the car with this sn is locked (SEND_COMMAND changes it), for tests. */
    public synchronized boolean locked(String sn) {
        return find("cars", "sn", sn).get("locked").getAsBoolean();
    }

    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /**
     * The user with this phone, made with this password if new (with every field the drawer and
     * UserInfoActivity read, and the points and credit of account.json's "newUser"); each login gets a new token.
     */
    public JsonObject login(String phone, String password) {
        JsonObject user = users.get(phone);
        if (user == null) {
            JsonObject welcome = data.getAsJsonObject("newUser");
            JsonObject score = welcome.getAsJsonObject("score").deepCopy();
            JsonObject credit = welcome.getAsJsonObject("credit").deepCopy();
            user = obj("user_id", String.valueOf(1001 + users.size()), "mobile_account", phone, "password", password,
                    "is_verfied", 0, "isRrepay", 0, "userLevel", "1", "totalFee", 0.0, "records", new JsonArray(),
                    "sex", "4", "nick_name", "", "user_name", "", "avatar_file_id", "", "identity_positive_file_id", "",
                    "identity_other_file_id", "", "drive_license_file_id", "", "free_margin_status", 0, "bondMessage", "",
                    "verifiedMessage", "", "userScore", score.get("score").getAsInt(), "creditScore", 0,
                    "userCreditScore", credit.get("creditScore").getAsInt(), "isPerfect", 0);
            users.put(phone, user);
            score.add("userId", user.get("user_id"));
            score.addProperty("createTimeString", now());
            list("scores").add(score);
            credit.add("userId", user.get("user_id"));
            credit.addProperty("timeString", now());
            list("credits").add(credit);
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return user;
    }

    /** The user a request names by userId, or null when the token is not that user's current one. */
    JsonObject user(JsonObject request) {
        for (JsonObject user : users.values()) {
            if (str(user, "user_id").equals(str(request, "userId")) && str(user, "token").equals(str(request, "token"))) {
                return user;
            }
        }
        return null;
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject branch(JsonObject car) {
        return find("branches", "branchId", str(car, "pickupBranchId"));
    }

    JsonObject fee(JsonObject car) {
        return data.getAsJsonObject("fees").getAsJsonObject(str(car, "vehType"));
    }

    JsonObject order(String orderNo, String orderId) {
        for (JsonObject order : orders) {
            if (str(order, "orderNo").equals(orderNo) || str(order, "orderId").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** A car is free when no order that is not finished (6) or cancelled (7) holds it. */
    boolean free(JsonObject car) {
        for (JsonObject order : orders) {
            if (order.get("publishVehicleId").equals(car.get("publishVehId")) && order.get("status").getAsInt() < 6) {
                return false;
            }
        }
        return true;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
