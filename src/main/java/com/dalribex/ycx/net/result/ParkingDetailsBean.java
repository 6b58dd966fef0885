package com.dalribex.ycx.net.result;

public class ParkingDetailsBean {
    private String branchAddress;
    private String branchDesc;
    private int branchId;
    private String branchLat;
    private String branchLng;
    private String branchName;
    private String imageUrl;

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchDesc() {
        return branchDesc;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getBranchLat() {
        return branchLat;
    }

    public String getBranchLng() {
        return branchLng;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
