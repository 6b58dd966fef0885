/*
 * Wraps a list of TrafficBean entries so it can pass through an Android Parcel: writeToParcel
 * writes the list, and the Parcel constructor reads it back into a fresh ArrayList.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe 违章列表
 */
public class TrafficListBean implements Parcelable{


    private List<TrafficBean> data;

    public List<TrafficBean> getData() {
        return data;
    }

    public void setData(List<TrafficBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.data);
    }

    public TrafficListBean() {
    }

    protected TrafficListBean(Parcel in) {
        // A new list is created first because readList fills an existing list; TrafficBean's class
        // loader lets the entries be rebuilt.
        this.data = new ArrayList<TrafficBean>();
        in.readList(this.data, TrafficBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrafficListBean> CREATOR = new Parcelable.Creator<TrafficListBean>() {
        @Override
        public TrafficListBean createFromParcel(Parcel source) {
            return new TrafficListBean(source);
        }

        @Override
        public TrafficListBean[] newArray(int size) {
            return new TrafficListBean[size];
        }
    };
}
