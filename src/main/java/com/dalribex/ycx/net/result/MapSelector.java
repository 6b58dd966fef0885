package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

public class MapSelector implements Parcelable {
    private String center;
    private String city;
    private String gearBox;
    private String priceEnd;
    private String priceStart;
    private String rentType;
    private String vehType;

    public MapSelector(String rentType, String priceStart, String priceEnd, String center, String city, String vehType, String gearBox) {
        this.rentType = rentType;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.center = center;
        this.city = city;
        this.vehType = vehType;
        this.gearBox = gearBox;
    }

    public String getCenter() {
        return center;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGearBox() {
        return gearBox;
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getVehType() {
        return vehType;
    }

    protected MapSelector(Parcel in) {
        center = in.readString();
        city = in.readString();
        gearBox = in.readString();
        priceEnd = in.readString();
        priceStart = in.readString();
        rentType = in.readString();
        vehType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(center);
        dest.writeString(city);
        dest.writeString(gearBox);
        dest.writeString(priceEnd);
        dest.writeString(priceStart);
        dest.writeString(rentType);
        dest.writeString(vehType);
    }

    public static final Creator<MapSelector> CREATOR = new Creator<MapSelector>() {
        @Override
        public MapSelector createFromParcel(Parcel in) {
            return new MapSelector(in);
        }

        @Override
        public MapSelector[] newArray(int size) {
            return new MapSelector[size];
        }
    };
}
