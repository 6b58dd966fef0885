package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficBean implements Parcelable {
    private String date;
    private String orderNo;
    private String payment;
    private int point;
    private String status;
    private String userName;
    private String vehNo;
    private String vehicleBrand;
    private String vehicleSubType;
    private String vehicleType;
    private String vehicleTypeName;
    private String violationId;

    public TrafficBean() {
    }

    public String getDate() {
        return date;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayment() {
        return payment;
    }

    public int getPoint() {
        return point;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getVehNo() {
        return vehNo;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public String getVehicleSubType() {
        return vehicleSubType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getViolationId() {
        return violationId;
    }

    protected TrafficBean(Parcel in) {
        date = in.readString();
        orderNo = in.readString();
        payment = in.readString();
        point = in.readInt();
        status = in.readString();
        userName = in.readString();
        vehNo = in.readString();
        vehicleBrand = in.readString();
        vehicleSubType = in.readString();
        vehicleType = in.readString();
        vehicleTypeName = in.readString();
        violationId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(orderNo);
        dest.writeString(payment);
        dest.writeInt(point);
        dest.writeString(status);
        dest.writeString(userName);
        dest.writeString(vehNo);
        dest.writeString(vehicleBrand);
        dest.writeString(vehicleSubType);
        dest.writeString(vehicleType);
        dest.writeString(vehicleTypeName);
        dest.writeString(violationId);
    }

    public static final Creator<TrafficBean> CREATOR = new Creator<TrafficBean>() {
        @Override
        public TrafficBean createFromParcel(Parcel in) {
            return new TrafficBean(in);
        }

        @Override
        public TrafficBean[] newArray(int size) {
            return new TrafficBean[size];
        }
    };
}
