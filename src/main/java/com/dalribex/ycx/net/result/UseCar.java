/*
 * Holds a list of DataBean records and lets each record travel through an Android Parcel. Each
 * record carries int ids, descriptive strings, double rates and charges, location and distance as
 * strings, and a few int or boolean flags. DataBean implements Parcelable: writeToParcel writes
 * every field in a fixed sequence, the protected Parcel constructor reads them back in that same
 * sequence, and CREATOR ties the two together for the framework. The outer UseCar only wraps the
 * list with a getter and setter and is not Parcelable itself, so a DataBean is the unit that gets
 * parcelled.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain wrapper with no constructor logic. To pass its contents through a Parcel, hand over the
 * DataBean elements or the list, because this class does not implement Parcelable.
 */
public class UseCar {

    /**
     * Null until setData is called. Callers reading getData must handle that case.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this UseCar.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is, including null. Later changes to the caller's list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The Parcelable contract here rests on three parts that must change together: the field list,
     * the read sequence in DataBean(Parcel), and the write sequence in writeToParcel. Adding,
     * removing or reordering a field in only one of them silently misaligns every value after it.
     */
    public static class DataBean implements Parcelable {

        /**
         * The four branch and vehicle ids are the first values in the parcel, written and read as
         * ints in this order.
         */
        private int pickupBranchId;
        private int returnBranchId;
        private int publishVehId;
        private int vehId;
        private String vehNo;
        private int companyId;
        private String companyName;
        private String vehBrandName;
        private String vehSeriesName;
        private String vehTypeName;
        private String vehType;
        private String gearBoxName;
        /**
         * Every rent amount is a double here. In UsecarByClickBean.DataBean the same names are
         * ints, so copying values into that class would need a narrowing cast that drops
         * fractions, e.g. 12.5 becomes 12.
         */
        private double hourRent;
        private double dayRent;
        private double monthRent;
        private double quarRent;
        private double halfYearRent;
        private double yearRent;
        private double halfHourRent;
        private double sixHourRent;
        private double twoHourRent;
        private double threeHourRent;
        private double fourHourRent;
        private double fiveHourRent;
        private String picUrl;
        private int companyTypeId;
        private String electric;
        /**
         * Coordinates are kept as strings. Code that needs numbers must parse them and handle null
         * or malformed text, because nothing here checks them.
         */
        private String latitude;
        private String longitude;
        private double hourMileageMoney;
        private double dayMileageMoney;
        /**
         * Kept as a string like the coordinates, so no unit or numeric form is enforced by this
         * class.
         */
        private String distance;
        private double minuteMoney;
        private int templateType;
        private String userRemark;
        private String seatNum;
        private String address;
        /**
         * An int, not a boolean, and it travels through the parcel with writeInt and readInt.
         */
        private int isLimit;
        private String limitDescribe;
        private String reminder;
        private String smallAddress;
        private String priceTishi;
        private double insuranceMoney;
        private double hourRentServiceCharge;
        private double dayRentServiceCharge;
        private double monthRentServiceCharge;
        private double serviceCharge;
        private double bjmp;
        private String bjmpString;
        private String bjmpTips;
        private String deductionPrompt;
        private int branchParkingNo;
        private int chargingPileNum;
        private String elecPercentage;
        /**
         * The only field with an explicit initializer. An object made with the no-arg constructor
         * starts with true, while the Parcel constructor always overwrites it with the stored
         * byte.
         */
        private boolean isCheckBjmp = true;
        private int isRedBag;
        private String redBagTips;

        /**
         * Reads the fields in exactly the order writeToParcel wrote them, since a Parcel holds no
         * field names. For example, if vehNo were read before vehId, the int slot would be taken
         * as a string and every later value would shift.
         */
        protected DataBean(Parcel in) {
            pickupBranchId = in.readInt();
            returnBranchId = in.readInt();
            publishVehId = in.readInt();
            vehId = in.readInt();
            // readString returns null when null was written, so every string field may come back
            // null after the round trip.
            vehNo = in.readString();
            companyId = in.readInt();
            companyName = in.readString();
            vehBrandName = in.readString();
            vehSeriesName = in.readString();
            vehTypeName = in.readString();
            vehType = in.readString();
            gearBoxName = in.readString();
            // Twelve consecutive doubles, hourRent through fiveHourRent, matching the twelve
            // writeDouble calls in writeToParcel.
            hourRent = in.readDouble();
            dayRent = in.readDouble();
            monthRent = in.readDouble();
            quarRent = in.readDouble();
            halfYearRent = in.readDouble();
            yearRent = in.readDouble();
            halfHourRent = in.readDouble();
            sixHourRent = in.readDouble();
            twoHourRent = in.readDouble();
            threeHourRent = in.readDouble();
            fourHourRent = in.readDouble();
            fiveHourRent = in.readDouble();
            picUrl = in.readString();
            companyTypeId = in.readInt();
            electric = in.readString();
            latitude = in.readString();
            longitude = in.readString();
            hourMileageMoney = in.readDouble();
            dayMileageMoney = in.readDouble();
            distance = in.readString();
            minuteMoney = in.readDouble();
            templateType = in.readInt();
            userRemark = in.readString();
            seatNum = in.readString();
            address = in.readString();
            isLimit = in.readInt();
            limitDescribe = in.readString();
            reminder = in.readString();
            smallAddress = in.readString();
            priceTishi = in.readString();
            insuranceMoney = in.readDouble();
            hourRentServiceCharge = in.readDouble();
            dayRentServiceCharge = in.readDouble();
            monthRentServiceCharge = in.readDouble();
            serviceCharge = in.readDouble();
            bjmp = in.readDouble();
            bjmpString = in.readString();
            bjmpTips = in.readString();
            deductionPrompt = in.readString();
            branchParkingNo = in.readInt();
            chargingPileNum = in.readInt();
            elecPercentage = in.readString();
            // The boolean is read from one byte. Any non-zero byte gives true, and writeToParcel
            // only ever writes 1 or 0.
            isCheckBjmp = in.readByte() != 0;
            // isRedBag and redBagTips come after the boolean byte on both sides, so any new field
            // must be appended in the same spot in both methods.
            isRedBag=in.readInt();
            redBagTips = in.readString();
        }

        /**
         * Leaves numbers at 0 and strings at null, but isCheckBjmp at true because of its
         * initializer.
         */
        public DataBean() {
        }

        public int getPickupBranchId() {
            return pickupBranchId;
        }

        public void setPickupBranchId(int pickupBranchId) {
            this.pickupBranchId = pickupBranchId;
        }

        public int getReturnBranchId() {
            return returnBranchId;
        }

        public void setReturnBranchId(int returnBranchId) {
            this.returnBranchId = returnBranchId;
        }

        public int getPublishVehId() {
            return publishVehId;
        }

        public void setPublishVehId(int publishVehId) {
            this.publishVehId = publishVehId;
        }

        public int getVehId() {
            return vehId;
        }

        public void setVehId(int vehId) {
            this.vehId = vehId;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getVehBrandName() {
            return vehBrandName;
        }

        public void setVehBrandName(String vehBrandName) {
            this.vehBrandName = vehBrandName;
        }

        public String getVehSeriesName() {
            return vehSeriesName;
        }

        public void setVehSeriesName(String vehSeriesName) {
            this.vehSeriesName = vehSeriesName;
        }

        public String getVehTypeName() {
            return vehTypeName;
        }

        public void setVehTypeName(String vehTypeName) {
            this.vehTypeName = vehTypeName;
        }

        public String getVehType() {
            return vehType;
        }

        public void setVehType(String vehType) {
            this.vehType = vehType;
        }

        public String getGearBoxName() {
            return gearBoxName;
        }

        public void setGearBoxName(String gearBoxName) {
            this.gearBoxName = gearBoxName;
        }

        public double getHourRent() {
            return hourRent;
        }

        public void setHourRent(double hourRent) {
            this.hourRent = hourRent;
        }

        public double getDayRent() {
            return dayRent;
        }

        public void setDayRent(double dayRent) {
            this.dayRent = dayRent;
        }

        public double getMonthRent() {
            return monthRent;
        }

        public void setMonthRent(double monthRent) {
            this.monthRent = monthRent;
        }

        public double getQuarRent() {
            return quarRent;
        }

        public void setQuarRent(double quarRent) {
            this.quarRent = quarRent;
        }

        public double getHalfYearRent() {
            return halfYearRent;
        }

        public void setHalfYearRent(double halfYearRent) {
            this.halfYearRent = halfYearRent;
        }

        public double getYearRent() {
            return yearRent;
        }

        public void setYearRent(double yearRent) {
            this.yearRent = yearRent;
        }

        public double getHalfHourRent() {
            return halfHourRent;
        }

        public void setHalfHourRent(double halfHourRent) {
            this.halfHourRent = halfHourRent;
        }

        public double getSixHourRent() {
            return sixHourRent;
        }

        public void setSixHourRent(double sixHourRent) {
            this.sixHourRent = sixHourRent;
        }

        public double getTwoHourRent() {
            return twoHourRent;
        }

        public void setTwoHourRent(double twoHourRent) {
            this.twoHourRent = twoHourRent;
        }

        public double getThreeHourRent() {
            return threeHourRent;
        }

        public void setThreeHourRent(double threeHourRent) {
            this.threeHourRent = threeHourRent;
        }

        public double getFourHourRent() {
            return fourHourRent;
        }

        public void setFourHourRent(double fourHourRent) {
            this.fourHourRent = fourHourRent;
        }

        public double getFiveHourRent() {
            return fiveHourRent;
        }

        public void setFiveHourRent(double fiveHourRent) {
            this.fiveHourRent = fiveHourRent;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getCompanyTypeId() {
            return companyTypeId;
        }

        public void setCompanyTypeId(int companyTypeId) {
            this.companyTypeId = companyTypeId;
        }

        public String getElectric() {
            return electric;
        }

        public void setElectric(String electric) {
            this.electric = electric;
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

        public double getHourMileageMoney() {
            return hourMileageMoney;
        }

        public void setHourMileageMoney(double hourMileageMoney) {
            this.hourMileageMoney = hourMileageMoney;
        }

        public double getDayMileageMoney() {
            return dayMileageMoney;
        }

        public void setDayMileageMoney(double dayMileageMoney) {
            this.dayMileageMoney = dayMileageMoney;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public double getMinuteMoney() {
            return minuteMoney;
        }

        public void setMinuteMoney(double minuteMoney) {
            this.minuteMoney = minuteMoney;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public String getLimitDescribe() {
            return limitDescribe;
        }

        public void setLimitDescribe(String limitDescribe) {
            this.limitDescribe = limitDescribe;
        }

        public String getReminder() {
            return reminder;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public String getSmallAddress() {
            return smallAddress;
        }

        public void setSmallAddress(String smallAddress) {
            this.smallAddress = smallAddress;
        }

        public String getPriceTishi() {
            return priceTishi;
        }

        public void setPriceTishi(String priceTishi) {
            this.priceTishi = priceTishi;
        }

        public double getInsuranceMoney() {
            return insuranceMoney;
        }

        public void setInsuranceMoney(double insuranceMoney) {
            this.insuranceMoney = insuranceMoney;
        }

        public double getHourRentServiceCharge() {
            return hourRentServiceCharge;
        }

        public void setHourRentServiceCharge(double hourRentServiceCharge) {
            this.hourRentServiceCharge = hourRentServiceCharge;
        }

        public double getDayRentServiceCharge() {
            return dayRentServiceCharge;
        }

        public void setDayRentServiceCharge(double dayRentServiceCharge) {
            this.dayRentServiceCharge = dayRentServiceCharge;
        }

        public double getMonthRentServiceCharge() {
            return monthRentServiceCharge;
        }

        public void setMonthRentServiceCharge(double monthRentServiceCharge) {
            this.monthRentServiceCharge = monthRentServiceCharge;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public double getBjmp() {
            return bjmp;
        }

        public void setBjmp(double bjmp) {
            this.bjmp = bjmp;
        }

        public String getBjmpString() {
            return bjmpString;
        }

        public void setBjmpString(String bjmpString) {
            this.bjmpString = bjmpString;
        }

        public String getBjmpTips() {
            return bjmpTips;
        }

        public void setBjmpTips(String bjmpTips) {
            this.bjmpTips = bjmpTips;
        }

        public String getDeductionPrompt() {
            return deductionPrompt;
        }

        public void setDeductionPrompt(String deductionPrompt) {
            this.deductionPrompt = deductionPrompt;
        }

        public int getBranchParkingNo() {
            return branchParkingNo;
        }

        public void setBranchParkingNo(int branchParkingNo) {
            this.branchParkingNo = branchParkingNo;
        }

        public int getChargingPileNum() {
            return chargingPileNum;
        }

        public void setChargingPileNum(int chargingPileNum) {
            this.chargingPileNum = chargingPileNum;
        }

        public String getElecPercentage() {
            return elecPercentage;
        }

        public void setElecPercentage(String elecPercentage) {
            this.elecPercentage = elecPercentage;
        }

        /**
         * Uses an is-prefixed getter and a setCheckBjmp setter for the isCheckBjmp field, not the
         * get/set pattern of the other fields.
         */
        public boolean isCheckBjmp() {
            return isCheckBjmp;
        }

        public void setCheckBjmp(boolean checkBjmp) {
            isCheckBjmp = checkBjmp;
        }

        public int getIsRedBag() {
            return isRedBag;
        }

        public void setIsRedBag(int isRedBag) {
            this.isRedBag = isRedBag;
        }

        public String getRedBagTips() {
            return redBagTips;
        }

        public void setRedBagTips(String redBagTips) {
            this.redBagTips = redBagTips;
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pickupBranchId);
            dest.writeInt(returnBranchId);
            dest.writeInt(publishVehId);
            dest.writeInt(vehId);
            // writeString accepts null, which is how null strings survive the trip and come back
            // as null.
            dest.writeString(vehNo);
            dest.writeInt(companyId);
            dest.writeString(companyName);
            dest.writeString(vehBrandName);
            dest.writeString(vehSeriesName);
            dest.writeString(vehTypeName);
            dest.writeString(vehType);
            dest.writeString(gearBoxName);
            dest.writeDouble(hourRent);
            dest.writeDouble(dayRent);
            dest.writeDouble(monthRent);
            dest.writeDouble(quarRent);
            dest.writeDouble(halfYearRent);
            dest.writeDouble(yearRent);
            dest.writeDouble(halfHourRent);
            dest.writeDouble(sixHourRent);
            dest.writeDouble(twoHourRent);
            dest.writeDouble(threeHourRent);
            dest.writeDouble(fourHourRent);
            dest.writeDouble(fiveHourRent);
            dest.writeString(picUrl);
            dest.writeInt(companyTypeId);
            dest.writeString(electric);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeDouble(hourMileageMoney);
            dest.writeDouble(dayMileageMoney);
            dest.writeString(distance);
            dest.writeDouble(minuteMoney);
            dest.writeInt(templateType);
            dest.writeString(userRemark);
            dest.writeString(seatNum);
            dest.writeString(address);
            dest.writeInt(isLimit);
            dest.writeString(limitDescribe);
            dest.writeString(reminder);
            dest.writeString(smallAddress);
            dest.writeString(priceTishi);
            dest.writeDouble(insuranceMoney);
            dest.writeDouble(hourRentServiceCharge);
            dest.writeDouble(dayRentServiceCharge);
            dest.writeDouble(monthRentServiceCharge);
            dest.writeDouble(serviceCharge);
            dest.writeDouble(bjmp);
            dest.writeString(bjmpString);
            dest.writeString(bjmpTips);
            dest.writeString(deductionPrompt);
            dest.writeInt(branchParkingNo);
            dest.writeInt(chargingPileNum);
            dest.writeString(elecPercentage);
            // Encodes the boolean as a single byte, 1 for true and 0 for false, to match the != 0
            // check when reading.
            dest.writeByte((byte) (isCheckBjmp ? 1 : 0));
            dest.writeInt(isRedBag);
            // The last write must stay paired with the last read, redBagTips, or the reader runs
            // past or short of the written data.
            dest.writeString(redBagTips);
        }

        /**
         * The Android framework looks up a public static field named CREATOR to rebuild Parcelable
         * objects, so its name and modifiers must stay as they are.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                // Delegates to the protected Parcel constructor, which consumes the parcel from
                // its current position.
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; elements are filled
                // separately.
                return new DataBean[size];
            }
        };
    }
}
