/*
 * Holds one charging station's details: location text, coordinates, opening and contact data, fast
 * and slow pile counts, distance and fee text. Besides plain getters and setters, it implements
 * Android's Parcelable so an instance can be flattened into a Parcel and rebuilt from it.
 * writeToParcel writes the 32 fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR calls that constructor when an instance is unmarshalled.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargeStationBean implements Parcelable {

    /**
     * Sixteen int fields and sixteen String fields. Every one is written and read in the Parcel
     * methods, so a new field must be added to both or its value is lost on the round trip.
     */
    private int id;
    private String name;
    private String stationcode;
    private String province;
    private String city;
    private String county;
    private String road;
    /**
     * reserve, free, open and eletype are ints stored as given. No range is checked, so any int
     * round-trips through the Parcel.
     */
    private int reserve;
    /**
     * Coordinates are Strings, so a map or distance calculation must parse them and handle null.
     */
    private String latitude;
    private String longitude;
    private int free;
    private String parking;
    private int open;
    private int eletype;
    private String power;
    private String telphone;
    private int stationType;
    /**
     * The four fast counts and fastTotal are separate values. Nothing here derives fastTotal from
     * them or checks that fastNotAvailableNum + fastFreeNum + fastChargeNum + fastBookingNum
     * equals it, and the same holds for the slow fields.
     */
    private int fastNotAvailableNum;
    private int fastFreeNum;
    private int fastChargeNum;
    private int fastBookingNum;
    private int slowNotAvailableNum;
    private int slowFreeNum;
    private int slowChargeNum;
    private int slowBookingNum;
    /**
     * Text supplied through a setter, not computed here from latitude and longitude.
     */
    private String distance;
    private String openTime;
    private int fastTotal;
    private int slowTotal;
    /**
     * parkMoney, seviceMoney and chargeMoney are Strings and cross the Parcel as Strings.
     */
    private String parkMoney;
    private String seviceMoney;
    private String chargeMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStationcode() {
        return stationcode;
    }

    public void setStationcode(String stationcode) {
        this.stationcode = stationcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getEletype() {
        return eletype;
    }

    public void setEletype(int eletype) {
        this.eletype = eletype;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public int getFastNotAvailableNum() {
        return fastNotAvailableNum;
    }

    public void setFastNotAvailableNum(int fastNotAvailableNum) {
        this.fastNotAvailableNum = fastNotAvailableNum;
    }

    public int getFastFreeNum() {
        return fastFreeNum;
    }

    public void setFastFreeNum(int fastFreeNum) {
        this.fastFreeNum = fastFreeNum;
    }

    public int getFastChargeNum() {
        return fastChargeNum;
    }

    public void setFastChargeNum(int fastChargeNum) {
        this.fastChargeNum = fastChargeNum;
    }

    public int getFastBookingNum() {
        return fastBookingNum;
    }

    public void setFastBookingNum(int fastBookingNum) {
        this.fastBookingNum = fastBookingNum;
    }

    public int getSlowNotAvailableNum() {
        return slowNotAvailableNum;
    }

    public void setSlowNotAvailableNum(int slowNotAvailableNum) {
        this.slowNotAvailableNum = slowNotAvailableNum;
    }

    public int getSlowFreeNum() {
        return slowFreeNum;
    }

    public void setSlowFreeNum(int slowFreeNum) {
        this.slowFreeNum = slowFreeNum;
    }

    public int getSlowChargeNum() {
        return slowChargeNum;
    }

    public void setSlowChargeNum(int slowChargeNum) {
        this.slowChargeNum = slowChargeNum;
    }

    public int getSlowBookingNum() {
        return slowBookingNum;
    }

    public void setSlowBookingNum(int slowBookingNum) {
        this.slowBookingNum = slowBookingNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getFastTotal() {
        return fastTotal;
    }

    public void setFastTotal(int fastTotal) {
        this.fastTotal = fastTotal;
    }

    public int getSlowTotal() {
        return slowTotal;
    }

    public void setSlowTotal(int slowTotal) {
        this.slowTotal = slowTotal;
    }

    public String getParkMoney() {
        return parkMoney;
    }

    public void setParkMoney(String parkMoney) {
        this.parkMoney = parkMoney;
    }

    public String getSeviceMoney() {
        return seviceMoney;
    }

    public void setSeviceMoney(String seviceMoney) {
        this.seviceMoney = seviceMoney;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    /**
     * Returns 0, meaning the flattened form holds no file descriptors that need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values in sequence with no field names, so this order is the format, and the
     * constructor below must read int, String, String and onward in the same positions. If, for
     * example, reserve were written after latitude but read before it, every field from that point
     * on would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeString accepts null, and the matching readString returns null, so unset String
        // fields come back as null.
        dest.writeString(this.name);
        dest.writeString(this.stationcode);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.road);
        dest.writeInt(this.reserve);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeInt(this.free);
        dest.writeString(this.parking);
        dest.writeInt(this.open);
        dest.writeInt(this.eletype);
        dest.writeString(this.power);
        dest.writeString(this.telphone);
        dest.writeInt(this.stationType);
        dest.writeInt(this.fastNotAvailableNum);
        dest.writeInt(this.fastFreeNum);
        dest.writeInt(this.fastChargeNum);
        dest.writeInt(this.fastBookingNum);
        dest.writeInt(this.slowNotAvailableNum);
        dest.writeInt(this.slowFreeNum);
        dest.writeInt(this.slowChargeNum);
        dest.writeInt(this.slowBookingNum);
        dest.writeString(this.distance);
        dest.writeString(this.openTime);
        dest.writeInt(this.fastTotal);
        dest.writeInt(this.slowTotal);
        dest.writeString(this.parkMoney);
        dest.writeString(this.seviceMoney);
        dest.writeString(this.chargeMoney);
    }

    /**
     * Public no-arg constructor for building an empty station to fill with setters. Ints start at
     * 0 and Strings at null.
     */
    public ChargeStationBean() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. CREATOR is the caller
     * shown here.
     */
    protected ChargeStationBean(Parcel in) {
        // Starting at id assumes the Parcel's read position sits at the first value this object
        // wrote. Reading from anywhere else shifts every field.
        this.id = in.readInt();
        this.name = in.readString();
        this.stationcode = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.road = in.readString();
        this.reserve = in.readInt();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.free = in.readInt();
        this.parking = in.readString();
        this.open = in.readInt();
        this.eletype = in.readInt();
        this.power = in.readString();
        this.telphone = in.readString();
        this.stationType = in.readInt();
        this.fastNotAvailableNum = in.readInt();
        this.fastFreeNum = in.readInt();
        this.fastChargeNum = in.readInt();
        this.fastBookingNum = in.readInt();
        this.slowNotAvailableNum = in.readInt();
        this.slowFreeNum = in.readInt();
        this.slowChargeNum = in.readInt();
        this.slowBookingNum = in.readInt();
        this.distance = in.readString();
        this.openTime = in.readString();
        this.fastTotal = in.readInt();
        this.slowTotal = in.readInt();
        this.parkMoney = in.readString();
        this.seviceMoney = in.readString();
        this.chargeMoney = in.readString();
    }

    /**
     * Android looks up a public static final field with exactly the name CREATOR on a Parcelable
     * class to rebuild instances, so renaming or removing it makes unmarshalling fail.
     */
    public static final Creator<ChargeStationBean> CREATOR = new Creator<ChargeStationBean>() {
        // Builds one station by handing the Parcel to the protected constructor, which consumes
        // the 32 values in order.
        @Override
        public ChargeStationBean createFromParcel(Parcel source) {
            return new ChargeStationBean(source);
        }

        // Allocates an array of the requested size whose slots all start null. Nothing fills them
        // here.
        @Override
        public ChargeStationBean[] newArray(int size) {
            return new ChargeStationBean[size];
        }
    };
}
