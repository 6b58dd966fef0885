/*
 * Static helpers used across the app's screens. The largest group draws geofences on an AMap.
 * setFenceList requests the supported return areas from the server, setFence routes each entry
 * through drawFenceForOther to a polygon or circle drawer, and every drawer adds the points it
 * draws to the shared static boundsBuilder. The other helpers cover unit and time formatting,
 * network and process checks, click throttling kept in static timestamps, a simple dialog, and
 * clipboard, analytics and broadcast calls. Each helper is independent, so the only state shared
 * between calls is those static fields.
 */
package com.dalribex.ycx.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.dalribex.ycx.R;
import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.MapData;
import com.dalribex.ycx.net.result.StatusBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.timeselector.utils.TextUtil;
import com.garsanex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class CommonUtils {

    //最近一次点击的时间
    private static long lastClickTime;
    //响应的时间间隔
    private static final int MIN_DELAY_TIME = 1000;
    public static NetManager mNetManager;

    /**
     * Installs one InputFilter that runs the pattern against each inserted piece of text; a match
     * shows a toast and returns an empty replacement so the insertion is dropped, while returning
     * null keeps the input as typed. Any filters the EditText already had are replaced.
     */
    public static void LimitExpression(EditText editext, final Context mContext) {
        editext.setFilters(new InputFilter[]{
                new InputFilter() {
                    Pattern pattern = Pattern
                            .compile("");

                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        Matcher matcher = pattern.matcher(source);

                        if (matcher.find()) {
                            ToastUtils.show(mContext, "");
                            return "";
                        } else {
                            return null;
                        }
                    }
                }});
    }


    public static Bitmap drawCirclePoint(final int radius, final int backgroundColor) {
        // The bitmap is a 2·radius square, e.g. radius 10 gives 20×20 pixels. Drawing a 360° arc
        // with useCenter true fills it as a solid disc in the given color.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        paint.setColor(backgroundColor);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    public static int dp2px(Context context, float dpval) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (int) (dpval * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //设置地图围栏
    public static void setFenceList(NetManager mNetManager, SharedPreferences sharedPreferences, final AMap aMap) {
        String userId = TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.USER_ID;
        // The token is sent only when a user id is present; otherwise both fields go out empty.
        String token = TextUtils.isEmpty(ServerApi.USER_ID) ? "" : ServerApi.TOKEN;
        // The city comes from preferences and falls back to 3 when none has been saved.
        int cityID = sharedPreferences.getInt(AppConstants.KEY_CITY_ID, 3);
        UserRequest request = new UserRequest(userId, token, cityID);
        mNetManager.getData(ServerApi.Api.GET_SUPPORT, request, new JsonCallback<StatusBean>(StatusBean.class) {
            @Override
            public void onSuccess(StatusBean statusBean, Call call, Response response) {
                List<StatusBean.ReturnLocsBean> mReturnLocsBeanList = statusBean.getReturnLocs();
                // A null or empty list draws nothing, and nothing is removed from the map first,
                // so repeated calls add overlays on top of earlier ones.
                if (null != mReturnLocsBeanList && mReturnLocsBeanList.size() > 0) {
                    setFence(mReturnLocsBeanList, aMap);
                }
            }
        });
    }


    /**
     * Copies the named asset into the app's files directory on every call, deleting any earlier
     * copy first, then points the map's custom style at that copy and sets whether map labels
     * show.
     */
    public static void setMapCustomStyleFile(AMap map, Context context, String styleName, boolean textvisibility) {
        InputStream inputStream = null;
        String filePath = null;
        FileOutputStream fout = null;
        try {
            inputStream = context.getAssets().open(styleName);
            // The whole asset is read in one call into a buffer sized from available().
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fout = new FileOutputStream(file);
            fout.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }

                if (null != fout) {
                    fout.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        map.setCustomMapStylePath(filePath + "/" + styleName);
        map.showMapText(textvisibility);
    }


    /**
     * 绘制围栏
     *
     * @param list
     * @param aMap
     */
    public static void setFence(List<StatusBean.ReturnLocsBean> list, AMap aMap) {
        for (int i = 0; i < list.size(); i++) {
            StatusBean.ReturnLocsBean fenceBean = list.get(i);
            // Null entries, or a null map, are skipped one at a time rather than ending the loop.
            if (aMap != null && fenceBean != null) {
                drawFenceForOther(fenceBean, aMap);
            }
        }
    }

    /**
     * 保留两位小数
     */
    public static String DoubleUtils(Double d_money) {
        // Always keeps two decimals and at least one integer digit, e.g. 3.14159 gives "3.14" and
        // 0.5 gives "0.50".
        DecimalFormat moneydf = new DecimalFormat("######0.00");
        String dmoney = moneydf.format(d_money);
        return dmoney;
    }


    //获取手机本机蓝牙地址
    public static String GetLocalMacAddress() {
        BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter yields null.
        if (bleAdapter == null) {
            return null; // no Bluetooth on this device
        }
        // If Bluetooth is off it is switched on, and the calling thread then polls every 100 ms
        // while the state is still turning on, so this can block for as long as the radio takes to
        // start.
        if (!bleAdapter.isEnabled()) {
            if (bleAdapter.enable()) {
                while (bleAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON
                        && bleAdapter.getState() != BluetoothAdapter.STATE_ON) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 取得蓝牙地址
        return bleAdapter.getAddress();
    }


    /**
     * 绘制围栏
     *
     * @param fenceBean
     * @param aMap
     */
    public static void drawFence(MapData.DataBean fenceBean, AMap aMap) {
        // Type 0 or 2 is drawn from the return-area string as a polygon and type 1 as a circle;
        // any other value draws nothing.
        int i = fenceBean.getElectricType();
        switch (i) {
            case 0:
            case 2://非圆形
                drawPolygon(fenceBean, aMap);
                break;
            case 1://圆形
                drawCircle(fenceBean, aMap);
                break;
            default:
                break;
        }
    }

    /**
     * Same dispatch as drawFence, but for server return-location entries, with the type read from
     * getAreaType.
     */
    public static void drawFenceForOther(StatusBean.ReturnLocsBean fenceBean, AMap aMap) {
        int i = fenceBean.getAreaType();
        switch (i) {
            case 0:
            case 2://非圆形
                drawPolygonForRet(fenceBean, aMap);
                break;
            case 1://圆形
                drawCircleForRet(fenceBean, aMap);
                break;
            default:
                break;
        }
    }

    /**
     * Accumulates every vertex and circle centre drawn by the four fence drawers across all calls.
     * Nothing in this class resets it, so bounds built from it cover every fence drawn since the
     * class loaded.
     */
    public static LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    /**
     * 绘制多边形围栏
     *
     * @param fenceBean
     * @param aMap
     */
    public static void drawPolygonForRet(StatusBean.ReturnLocsBean fenceBean, AMap aMap) {
        List<LatLng> polygons = new ArrayList<LatLng>();
        PolygonOptions polygonOptions = new PolygonOptions();
        String area = fenceBean.getArea();
        // A null or empty area string draws nothing.
        if (area == null || TextUtil.isEmpty(area)) {
        } else {
            area = fenceBean.getArea();
            // The area is read as "lng,lat" pairs joined by ';'. Each pair's first value is the
            // longitude and its second the latitude, so "120.1,30.2" becomes LatLng(30.2, 120.1).
            String[] region = area.split(";");
            for (int i = 0; i < region.length; i++) {
                String geoindex = region[i];
                // A pair without a comma, or a value that is not a number, throws here, and the
                // polygon is not drawn.
                String[] latlng = geoindex.split(",");
                Double lng = Double.valueOf(latlng[0]);
                Double lat = Double.valueOf(latlng[1]);
                polygons.add(new LatLng(lat, lng));
                // Each vertex is also added to the shared boundsBuilder.
                boundsBuilder.include(new LatLng(lat, lng));
            }
            polygonOptions.addAll(polygons);
            polygonOptions.strokeColor(AppConstants.FENCE_STROKE_COLOR).fillColor(AppConstants.FENCE_FILL_COLOR).strokeWidth(3);
            aMap.addPolygon(polygonOptions);
        }
    }

    /**
     * 绘制圆形围栏
     *
     * @param fenceBean
     * @param aMap
     */
    public static void drawCircleForRet(StatusBean.ReturnLocsBean fenceBean, AMap aMap) {
        String area = fenceBean.getArea();
        if (area == null || TextUtil.isEmpty(area)) {
        } else {
            // The area is read as "lng,lat;radius": the first segment is the centre and the second
            // is the radius handed to CircleOptions.
            String[] range = area.split(";");
            //中心点
            String[] latlng = range[0].split(",");
            Double lng = Double.valueOf(latlng[0]);
            Double lat = Double.valueOf(latlng[1]);
            //围栏半径
            Double radius = Double.valueOf(range[1]);
            LatLng center = new LatLng(lat, lng);
            aMap.addCircle(new CircleOptions().center(center).radius(radius).strokeColor(AppConstants.FENCE_STROKE_COLOR).fillColor(AppConstants.FENCE_FILL_COLOR).strokeWidth(3));
            // Only the centre is added to the shared bounds, not the circle's edge.
            boundsBuilder.include(center);
        }
    }


    /**
     * 绘制圆形围栏
     *
     * @param fenceBean
     * @param aMap
     */
    private static void drawCircle(MapData.DataBean fenceBean, AMap aMap) {
        // Same parsing and drawing as drawCircleForRet, but reads the fence from getReturnArea on
        // the map-data bean.
        String returnArea = fenceBean.getReturnArea();
        if (returnArea == null || TextUtil.isEmpty(returnArea)) {
        } else {
            String[] range = returnArea.split(";");
            //中心点
            String[] latlng = range[0].split(",");
            Double lng = Double.valueOf(latlng[0]);
            Double lat = Double.valueOf(latlng[1]);
            //围栏半径
            Double radius = Double.valueOf(range[1]);
            LatLng center = new LatLng(lat, lng);
            aMap.addCircle(new CircleOptions().center(center).radius(radius).strokeColor(AppConstants.FENCE_STROKE_COLOR).fillColor(AppConstants.FENCE_FILL_COLOR).strokeWidth(3));
            boundsBuilder.include(center);
        }
    }

    /**
     * 绘制多边形围栏
     *
     * @param fenceBean
     */
    private static void drawPolygon(MapData.DataBean fenceBean, AMap aMap) {
        List<LatLng> polygons = new ArrayList<LatLng>();
        PolygonOptions polygonOptions = new PolygonOptions();
        // Same parsing as drawPolygonForRet, with the point string taken from getReturnArea.
        String returnArea = fenceBean.getReturnArea();
        if (returnArea == null || TextUtil.isEmpty(returnArea)) {
        } else {
            returnArea = fenceBean.getReturnArea();
            String[] region = returnArea.split(";");
            for (int i = 0; i < region.length; i++) {
                String geoindex = region[i];
                String[] latlng = geoindex.split(",");
                Double lng = Double.valueOf(latlng[0]);
                Double lat = Double.valueOf(latlng[1]);
                polygons.add(new LatLng(lat, lng));
                boundsBuilder.include(new LatLng(lat, lng));
            }
            polygonOptions.addAll(polygons);
            polygonOptions.strokeColor(AppConstants.FENCE_STROKE_COLOR).fillColor(AppConstants.FENCE_FILL_COLOR).strokeWidth(3);
            aMap.addPolygon(polygonOptions);
        }
    }

    //友盟统计
    public static void UmengMap(final Context context, String tag, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        // Sends the event under the given tag with a single key/value attribute.
        MobclickAgent.onEvent(context, tag, map);
    }

    public static boolean isNumeric(String str) {
        // The '*' makes an empty string count as numeric, and only the ASCII digits 0–9 are
        // accepted, with no sign or decimal point.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


    //========================================= 分割线 判断是否有网络 ======================================
    /**
     * 没有网络
     */
    private static final int NETWORK_NONE = -1;
    /**
     * 移动网络
     */
    private static final int NETWORK_MOBILE = 0;
    /**
     * 无线网络
     */
    private static final int NETWORK_WIFI = 1;

    /**
     * 获取当前网络连接的类型信息
     *
     * @param context
     * @return
     */
    public static int getNetWorkState(Context context) {
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a connected active network counts. Wi‑Fi gives NETWORK_WIFI (1) and mobile gives
        // NETWORK_MOBILE (0).
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            //网络可用状态
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
        }
        // No active network, a network that is not connected, or any other connection type all
        // give NETWORK_NONE (-1).
        return NETWORK_NONE;
    }


    //========================================= 分割线 判断是否有网络 ======================================

    /**
     * 是否为长租
     *
     * @param product
     * @return
     */
    public static boolean getIsLongRent(Object product) {
        boolean IsLongRent = false;
        // Compares the argument's string form, so Integer 3 and "3" both match while "03" does
        // not. A null product throws.
        String is = product.toString();
        switch (is) {
            case "3":
            case "4":
            case "5":
            case "13":
            case "14":
                IsLongRent = true;
                break;
        }
        return IsLongRent;
    }


    /**
     * 判断前言背景
     *
     * @return
     */
    public static boolean isForground(Context context) {
        boolean isForground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获取当前运行的进程，并找到我们应用对应的进程。
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Stops at the first process whose name equals the package name and returns the result of
        // comparing its importance with IMPORTANCE_FOREGROUND. If no process matches, the result
        // stays false.
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            //找到我们的应用进程
            if (appProcess.processName.equals(context.getPackageName())) {
                //检查他的重要性，前台或背景重要性是不同的
                isForground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                break;
            }
        }
        return isForground;
    }


    /**
     * @param context
     * @param permission
     */
    private static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return (pm.checkPermission(permission, "com.suomate.smarthome") == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * 刷新通知栏未读消息
     */
    public static void refreshSusView(final Context context) {
        // Sends an implicit broadcast with this action string, so any receiver registered for it
        // can refresh.
        context.sendBroadcast(new Intent("REFRESH_SUS_VIEW"));
    }


    /**
     * 设置某一TextView颜色
     *
     * @param textView
     * @param color
     */
    public static void setTextHighColor(Context context, TextView textView, int color) {
        // Codes 0, 1 and 2 pick fixed color resources; any other value falls back to
        // R.color.other_text.
        if (color == 0) {
            textView.setTextColor(context.getResources().getColor(R.color.notify_color));
        } else if (color == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.status_red));//红色
        } else if (color == 2) {
            textView.setTextColor(context.getResources().getColor(R.color.status_blue));//蓝色
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.other_text));
        }
    }

    /**
     * 是否可以点击响应
     *
     * @return
     */
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call always passes.
        long delTime = currentTime - lastClickTime;
        boolean flag = false;
        if (delTime >= MIN_DELAY_TIME) {
            flag = true;
        }
        // The timestamp updates even when the click is rejected, so taps at 0, 600 and 1500 ms
        // give true, false, false, because each gap is measured from the previous tap rather than
        // from the last accepted one.
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * 防止重复搜索
     */
    private static final int MIN_SEARCH_TIME = 500;
    /**
     * Last search attempt time, kept separately from the click throttle so the two don't
     * interfere.
     */
    private static long repeatSearch;

    /**
     * Same throttle rule as isNotFastClick but with a 500 ms gap, and rejected calls also restart
     * the window.
     */
    public static boolean isCanSearch() {
        long currentTime = System.currentTimeMillis();
        long delTime = currentTime - repeatSearch;
        boolean flag = false;
        if (delTime >= MIN_SEARCH_TIME) {
            flag = true;
        }
        repeatSearch = currentTime;
        return flag;
    }


    /**
     * 复制
     *
     * @param context
     * @param text
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text as a plain-text clip, replacing whatever the clipboard held.
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(context, "");
    }


    /**
     * 弹出通用dialog
     *
     * @param context
     * @param title
     * @param message
     */
    public static void commonDialogShow(final Context context, String title, String message, boolean isCenter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout ll_dialog = (LinearLayout) inflater.inflate(R.layout.custom_dialog_question_explain, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView so the inflated layout replaces the window
        // content the shown dialog has built.
        dialog.show();
        dialog.getWindow().setContentView(ll_dialog);
        TextView tv_title = (TextView) ll_dialog.findViewById(R.id.tv_dialog_title);
        TextView tv_message1 = (TextView) ll_dialog.findViewById(R.id.tv_dialog_message1);
        TextView tv_message2 = (TextView) ll_dialog.findViewById(R.id.tv_dialog_message2);
        tv_message2.setVisibility(View.GONE);
        LinearLayout ll_content = (LinearLayout) ll_dialog.findViewById(R.id.ll_dialog_content);
        TextView tv_ok = (TextView) ll_dialog.findViewById(R.id.tv_ok);
        tv_title.setText(title);
        // Newlines are removed before HTML parsing, so line breaks in the message must be written
        // as HTML tags.
        message = message.replace("\n", "");
        tv_message1.setText(Html.fromHtml(message));
        // isCenter centres the content horizontally; otherwise it is centred vertically.
        if (isCenter) {
            ll_content.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            ll_content.setGravity(Gravity.CENTER_VERTICAL);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 数字编码转成中文汉字
     *
     * @param num
     * @return
     */
    public static String numToChinese(int num) {
        String word = "";
        // Only 0 to 6 have a case; for any other number the word keeps its initial value.
        switch (num) {
            case 0:
                word = "";
                break;
            case 1:
                word = "";
                break;
            case 2:
                word = "";
                break;
            case 3:
                word = "";
                break;
            case 4:
                word = "";
                break;
            case 5:
                word = "";
                break;
            case 6:
                word = "";
                break;
            default:
                break;
        }
        return word;
    }

    /**
     * 将Date格式的时间转换成yyyy-MM-dd  HH:mm:ss格式。
     *
     * @param date
     * @return
     */
    public static String dateToString(Date date) {
        StringBuilder stringBuilder = new StringBuilder();

        // Uses the deprecated Date getters, which report the year minus 1900 and a zero-based
        // month; hence the offsets. The month and day are not zero-padded, e.g. 2-5, while the
        // time part is padded.
        stringBuilder.append(date.getYear() + 1900)
                .append("-").append(date.getMonth() + 1)
                .append("-").append(date.getDate())
                .append(" ").append(hourFormat(date, true));

        return stringBuilder.toString();
    }

    public static String hourFormat(Date date, boolean isseconds) {
        String hour;
        // Hours and minutes are zero-padded to two digits, e.g. 9:05 becomes "09:05".
        if (String.valueOf(date.getHours()).length() == 1) {
            hour = "0" + String.valueOf(date.getHours());
        } else {
            hour = String.valueOf(date.getHours());
        }
        String min;
        if (String.valueOf(date.getMinutes()).length() == 1) {
            min = ":0" + String.valueOf(date.getMinutes());
        } else {
            min = ":" + String.valueOf(date.getMinutes());
        }
        // Seconds are always written as ":00", whatever the date's real seconds.
        String sec = ":00";
        if (isseconds) {
            return hour + min + sec;
        } else {
            return hour + min;
        }
    }

    /**
     * 将毫秒数转换成时:分:秒格式
     *
     * @param msec time:时间的毫秒数
     * @return 时:分:秒
     */
    public static String getCountTimeByLong(long msec) {
        int ss = 1;
        int mi = ss * 60;
        int hh = mi * 60;

        // Milliseconds are truncated to whole seconds, then split into hours and minutes, e.g.
        // 3725000 ms gives 3725 s, which is 1 h with 125 s left, then 2 min and 5 s, so the output
        // is "01:02:05".
        int second = (int) (msec / 1000);   //秒
        int hour = 0;                       //小时
        if (second >= hh) {
            hour = second / hh;
            second -= hour * hh;
        }
        int minute = 0;                     //分钟
        if (second >= mi) {
            minute = second / mi;
            second -= minute * mi;
        }
        // A negative input leaves second negative, so it is clamped to 0 here.
        if (second < 0) {
            second = 0;
        }

        StringBuilder sb = new StringBuilder();

        // Each field is padded to two digits; hours of 100 or more print in full.
        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (second < 10) {
            sb.append("0").append(second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }


    /**
     * 判断定位点在围栏内还是围栏外
     *
     * @param aMap
     * @param latLngList
     * @param point
     * @return
     */
    public static boolean polygonCon(AMap aMap, List<LatLng> latLngList, LatLng point) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : latLngList) {
            polygonOptions.add(latLng);
        }
        // The polygon is added invisibly just so the map SDK can test containment, then removed,
        // so this needs a live AMap and must run where the map may be changed.
        polygonOptions.visible(false);
        Polygon pg = aMap.addPolygon(polygonOptions);
        boolean contains = pg.contains(point);
        pg.remove();
        return contains;
    }

    /**
     * string转date
     *
     * @param sDate 格式为 yyyy-MM-dd HH:mm:ss 的时间字符串
     * @return
     */
    public static Date stringToDate(String sDate) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns null when the string does not match "yyyy-MM-dd HH:mm:ss".
        return date;
    }

}
