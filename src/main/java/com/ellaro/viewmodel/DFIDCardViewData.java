package com.ellaro.viewmodel;

/**
 * ID card result shown to the user; front is the portrait side.
 */
public class DFIDCardViewData {
    private String address;
    private String authority;
    private String birthday;
    private boolean front;
    private String name;
    private String nation;
    private String number;
    private String sex;
    private String timeLimit;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }
}
