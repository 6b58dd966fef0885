// Stand-in for AMap's AMapLocation: the position the stand-in AMapLocationClient reports.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    int errorCode;
    String errorInfo = "success", country = "", province = "", city = "", cityCode = "", adCode = "", address = "", poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public int getLocationType() { return errorCode == LOCATION_SUCCESS ? 1 : 0; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getAdCode() { return adCode; }

    public String getDistrict() { return ""; }

    public String getStreet() { return ""; }

    public String getStreetNum() { return ""; }

    public String getAddress() { return address; }

    public String getPoiName() { return poiName; }

    public String getAoiName() { return poiName; }
}
