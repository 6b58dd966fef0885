package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

public class WaitCarParams implements Parcelable {
    private String location;
    private double lat;
    private double lng;

    public WaitCarParams(String location, double lat, double lng) {
        this.location = location;
        this.lat = lat;
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    protected WaitCarParams(Parcel in) {
        location = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<WaitCarParams> CREATOR = new Creator<WaitCarParams>() {
        @Override
        public WaitCarParams createFromParcel(Parcel in) {
            return new WaitCarParams(in);
        }

        @Override
        public WaitCarParams[] newArray(int size) {
            return new WaitCarParams[size];
        }
    };
}
