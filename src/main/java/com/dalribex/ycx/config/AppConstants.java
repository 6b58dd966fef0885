package com.dalribex.ycx.config;

/**
 * Keys and codes shared by the screens. Where screens read one stored value under several names,
 * the names share one value so reads meet the writes.
 */
public class AppConstants {

    // Login state, as ForgetPasswordActivity and VerificationPhoneActivity store it
    public static final String USER_ID = "user_id", KEY_USER_ID = USER_ID;
    public static final String TOKEN = "token", KEY_TOKEN = TOKEN, SP_TOKEN = TOKEN;
    public static final String KEY_USER_PHONE = "phone";
    public static final String SP_KEY_PASSWORD = "password";

    // City chosen for the maps: id (int) and name (String)
    public static final String CITY_ID = "city_id", KEY_CITY_ID = CITY_ID, cityIdKey = CITY_ID, KEY_CITY = CITY_ID,
            KEY_STATION_LIST_PARAM = CITY_ID;
    public static final String CITY_NAME = "city_name", KEY_CITY_NAME = CITY_NAME, cityNameKey = CITY_NAME,
            KEY_CURRENT_CITY = CITY_NAME, DEFAULT_CITY_KEY = CITY_NAME;

    public static final String ACTION_REFRESH_HOME = "com.dalribex.ycx.REFRESH_HOME", REFRESH_HOME_ACTION = ACTION_REFRESH_HOME;
    public static final String ACTION_WAIT_CAR_STATUS = "com.dalribex.ycx.WAIT_CAR_STATUS";
    public static final String FLOAT_VIEW_FLAG_KEY = "float_view_flag";

    // Extras
    public static final String ORDER_NO = "orderNo", KEY_ORDER_NO = ORDER_NO;
    public static final String ORDER_TYPE = "orderType";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String IS_COME_TAKE_CAR = "isComeTakeCar";
    public static final String PUBLISH_VEHICLE_ID = "publishVehicleId";
    public static final String KEY_USER_INFO = "userInfo";
    public static final String KEY_SHOW_SKIP = "showSkip";
    public static final String EXTRA_BRANCH_NAME = "branchName", BRANCH_NAME = EXTRA_BRANCH_NAME,
            branchNameKey = EXTRA_BRANCH_NAME, NAME = EXTRA_BRANCH_NAME;

    // Request codes (103 is the return-branch pick, written as a literal by the screens)
    public static final int REQUEST_TAKE_BRANCH = 102, requestCodeTakeCar = REQUEST_TAKE_BRANCH;
    public static final int REQUEST_CODE_SEND_CAR = 104;
    public static final int REQUEST_CODE_PICK_UP_CAR = 105;

    public static final int FENCE_STROKE_COLOR = 0xFF1E88E5;
    public static final int FENCE_FILL_COLOR = 0x331E88E5;

    /**
     * MD5 of the last SMS code, as the server answers SEND_CODE. Empty until then; no input hashes
     * to an empty string.
     */
    public static String VERIFY_CODE_MD5 = "";

    // Version check (SettingActivity): 1 = newest, 0 = a newer version exists
    public static int isLast = 1;
    public static String serverUrl;
    public static String version;
}
