/*
 * Bundles a map point with a radius so the pair can pass through an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order: point first, then
 * radius.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class CircleBean implements Parcelable {

    private LatLng latLng;
    private double radiu;

    protected CircleBean(Parcel in) {
        // Uses LatLng's class loader so the point can be rebuilt from the Parcel. The two reads
        // must follow the write order in writeToParcel, or the radius would be read from the wrong
        // bytes.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        radiu = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
        @Override
        public CircleBean createFromParcel(Parcel in) {
            return new CircleBean(in);
        }

        @Override
        public CircleBean[] newArray(int size) {
            return new CircleBean[size];
        }
    };

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public double getRadiu() {
        return radiu;
    }

    public void setRadiu(double radiu) {
        this.radiu = radiu;
    }

    /**
     * Builds an instance directly. The Parcel constructor is only for rebuilding from a Parcel.
     */
    public CircleBean(LatLng latLng, double radiu) {
        this.latLng = latLng;
        this.radiu = radiu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(latLng, flags);
        dest.writeDouble(radiu);
    }
}
