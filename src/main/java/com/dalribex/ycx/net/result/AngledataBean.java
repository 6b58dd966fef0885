/*
 * Carries one profile's counts, rating and status. The counts and the star value are strings,
 * while status and waitServiceStatus are ints. Getters and setters only store and return values,
 * with no checks.
 */
package com.dalribex.ycx.net.result;

/**
 * 天使个人信息
 */
public class AngledataBean {
    private String title;
    /**
     * serviceCount and wishCount are Strings, so callers must parse them before comparing or
     * adding.
     */
    private String serviceCount;
    private String wishCount;
    /**
     * start is a String too, so a numeric rating must be parsed by whoever reads it.
     */
    private String start;
    private int status;
    private String avatarFile;
    private String wishUserCode;
    /**
     * An int with no range check, which reads as 0 until it is set.
     */
    private int waitServiceStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public String getWishCount() {
        return wishCount;
    }

    public void setWishCount(String wishCount) {
        this.wishCount = wishCount;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(String avatarFile) {
        this.avatarFile = avatarFile;
    }

    public String getWishUserCode() {
        return wishUserCode;
    }

    public void setWishUserCode(String wishUserCode) {
        this.wishUserCode = wishUserCode;
    }

    public int getWaitServiceStatus() {
        return waitServiceStatus;
    }

    public void setWaitServiceStatus(int waitServiceStatus) {
        this.waitServiceStatus = waitServiceStatus;
    }
}
