package com.dalribex.ycx.utils;

import com.dalribex.ycx.net.api.ServerApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user as ServerApi holds it, and the city code of the last location.
 */
public class GlobalData {

    private static final GlobalData instance = new GlobalData();
    private String cityCode;

    public static GlobalData getInstance() {
        return instance;
    }

    public String getUserId() {
        return ServerApi.USER_ID;
    }

    public String getPhone() {
        return ServerApi.USER_PHONE;
    }

    public Map<String, String> getLoginMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", ServerApi.USER_ID);
        map.put("token", ServerApi.TOKEN);
        map.put("phone", ServerApi.USER_PHONE);
        return map;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void saveCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
