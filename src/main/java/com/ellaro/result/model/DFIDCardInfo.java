package com.ellaro.result.model;

/**
 * ID card fields of the cloud parse reply; authority and timeLimit are on the back side only.
 */
public class DFIDCardInfo {
    private String address;
    private String authority;
    private String day;
    private String month;
    private String name;
    private String nation;
    private String number;
    private String sex;
    private String timeLimit;
    private String year;

    public String getAddress() {
        return address;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getNumber() {
        return number;
    }

    public String getSex() {
        return sex;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getYear() {
        return year;
    }
}
