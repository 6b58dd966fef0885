/*
 * Models map data as a wrapper whose data holds an isOpen flag and a list of branches. Each
 * BranchBean implements Parcelable: writeToParcel writes its twelve fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, which CREATOR uses to rebuild
 * instances and arrays. Any change to BranchBean's fields must be made at the same position in
 * both methods, or values shift into the wrong fields or types. The two outer classes are not
 * Parcelable, so only branches can be passed through a Parcel.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MapDataNew {


    /**
     * Null until set, so callers must check it before reading isOpen or the branch list.
     */
    private MapDataLisBean data;

    public MapDataLisBean getData() {
        return data;
    }

    public void setData(MapDataLisBean data) {
        this.data = data;
    }

    public static class MapDataLisBean {
        /**
         * isOpen : 1
         */

        private int isOpen;
        /**
         * The getter and setter pass the List itself through, so changes made via the returned
         * list show up in this object.
         */
        private List<BranchBean> branchList;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public List<BranchBean> getBranchList() {
            return branchList;
        }

        public void setBranchList(List<BranchBean> branchList) {
            this.branchList = branchList;
        }

        public static class BranchBean implements Parcelable {
            /**
             * branchId : 2349
             * vehCount : 13
             * distance : 0m
             */

            private String branchId;
            private String branchAddress;
            private String branchName;
            private String lat;
            private String lng;
            /**
             * vehCount and distance are Strings; the sample shows distance with a unit suffix, so
             * it needs stripping before numeric use.
             */
            private String vehCount;
            private String distance;
            private int isNear;
            private String branchType;
            private int electricType;
            private String returnArea;
            private int isRedBag;

            public String getBranchId() {
                return branchId;
            }

            public void setBranchId(String branchId) {
                this.branchId = branchId;
            }

            public String getBranchAddress() {
                return branchAddress;
            }

            public void setBranchAddress(String branchAddress) {
                this.branchAddress = branchAddress;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getVehCount() {
                return vehCount;
            }

            public void setVehCount(String vehCount) {
                this.vehCount = vehCount;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getIsNear() {
                return isNear;
            }

            public void setIsNear(int isNear) {
                this.isNear = isNear;
            }

            public String getBranchType() {
                return branchType;
            }

            public void setBranchType(String branchType) {
                this.branchType = branchType;
            }

            public int getElectricType() {
                return electricType;
            }

            public void setElectricType(int electricType) {
                this.electricType = electricType;
            }

            public String getReturnArea() {
                return returnArea;
            }

            public void setReturnArea(String returnArea) {
                this.returnArea = returnArea;
            }

            public int getIsRedBag() {
                return isRedBag;
            }

            public void setIsRedBag(int isRedBag) {
                this.isRedBag = isRedBag;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes Strings and ints in declaration order; the three int slots (isNear,
                // electricType, isRedBag) must line up with readInt calls at the same positions in
                // the Parcel constructor.
                dest.writeString(this.branchId);
                dest.writeString(this.branchAddress);
                dest.writeString(this.branchName);
                dest.writeString(this.lat);
                dest.writeString(this.lng);
                dest.writeString(this.vehCount);
                dest.writeString(this.distance);
                dest.writeInt(this.isNear);
                dest.writeString(this.branchType);
                dest.writeInt(this.electricType);
                dest.writeString(this.returnArea);
                dest.writeInt(this.isRedBag);
            }

            /**
             * The no-argument constructor lets instances be made empty and filled through setters,
             * apart from the Parcel path.
             */
            public BranchBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes; for example the eighth value is
             * read with readInt into isNear because the eighth write was writeInt(isNear).
             */
            protected BranchBean(Parcel in) {
                this.branchId = in.readString();
                this.branchAddress = in.readString();
                this.branchName = in.readString();
                this.lat = in.readString();
                this.lng = in.readString();
                this.vehCount = in.readString();
                this.distance = in.readString();
                this.isNear = in.readInt();
                this.branchType = in.readString();
                this.electricType = in.readInt();
                this.returnArea = in.readString();
                this.isRedBag = in.readInt();
            }

            /**
             * Android requires a public static CREATOR field on Parcelable classes;
             * createFromParcel delegates to the protected constructor, and newArray returns an
             * array of the given size holding only nulls.
             */
            public static final Creator<BranchBean> CREATOR = new Creator<BranchBean>() {
                @Override
                public BranchBean createFromParcel(Parcel source) {
                    return new BranchBean(source);
                }

                @Override
                public BranchBean[] newArray(int size) {
                    return new BranchBean[size];
                }
            };
        }
    }
}
