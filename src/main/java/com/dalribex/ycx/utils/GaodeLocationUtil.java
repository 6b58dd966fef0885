/*
 * Single-shot AMap location lookup shared through a lazily created singleton. The client is built
 * once with the application context, set to high accuracy with an address and a single fix, and
 * registers this object as its listener. startLocation stores the caller's callback and starts the
 * client; onLocationChanged forwards only fixes whose error code is 0 and then stops the client.
 * Failed or null fixes are not forwarded, so the caller gets no callback for them.
 */
package com.dalribex.ycx.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dalribex.ycx.RentalApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 高德定位工具类 <br>
 */
public class GaodeLocationUtil implements AMapLocationListener {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GaodeLocationUtil instance = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    /**
     * Only the latest caller's callback is kept, and each startLocation call replaces it.
     */
    private AMapLocationSuccessListener listener = null;

    /**
     * Private so that instances are only made through getInstance; the client is created here.
     */
    private GaodeLocationUtil() {
        if (mLocationClient == null) {
            initClient();
        }
    }

    private void initClient() {
        //初始化AMapLocationClient
        mLocationClient = new AMapLocationClient(RentalApplication.getInstance());
        // Options are applied, and the listener registered, right after the client is built, so
        // every later start uses them.
        initLoctaionOpt();
    }

    /**
     * 设置定位配置信息
     */
    private void initLoctaionOpt() {
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(this);
    }

    /**
     * synchronized so that concurrent first calls cannot create two clients.
     */
    public static synchronized GaodeLocationUtil getInstance() {
        if (instance == null) {
            instance = new GaodeLocationUtil();
        }
        return instance;
    }

    public void startLocation(AMapLocationSuccessListener listener) {
        // The callback is stored before starting so it is in place when the first result arrives.
        this.listener = listener;
        if (mLocationClient == null) {
            initClient();
        }
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 定位回调
     *
     * @param loc
     */
    @Override
    public void onLocationChanged(AMapLocation loc) {
        if (null != loc) {

            int errorCode = loc.getErrorCode();

            // Only error code 0 counts as success; any other code skips both the callback and the
            // stop.
            if (errorCode == 0) {
                //定位成功回调信息，设置相关消息

                int locationType = loc.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表

                double latitude = loc.getLatitude();//获取纬度

                double longitude = loc.getLongitude();//获取经度

                float accuracy = loc.getAccuracy();//获取精度信息

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(loc.getTime());
                String time = df.format(date);//定位时间

                String address = loc.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。

                String country = loc.getCountry();//国家信息

                String province = loc.getProvince();//省信息

                String city = loc.getCity();//城市信息

                String district = loc.getDistrict();//城区信息

                String street = loc.getStreet();//街道信息

                String streetNum = loc.getStreetNum();//街道门牌号信息

                String cityCode = loc.getCityCode();//城市编码

                String adCode = loc.getAdCode();//地区编码

                // The callback gets the raw AMapLocation, not the fields read above.
                if (null != listener) {
                    listener.locationResult(loc);
                }

                // Stopping after the first success keeps the lookup single-shot until
                // startLocation is called again.
                stopLocation();
            }
        }
    }

    /**
     * Callback for a successful fix; it runs only for error code 0.
     */
    public interface AMapLocationSuccessListener {
        void locationResult(AMapLocation aMapLocation);
    }
}
