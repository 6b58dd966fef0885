/*
 * Holds the user profile shown in a menu: a verification flag, avatar, nickname, id, sex, license
 * and identity image ids, real name and phone number. It implements Parcelable: writeToParcel
 * writes the ten fields in order, and the Parcel constructor, called through CREATOR, reads them
 * back in the same order. Adding, removing or reordering a field means changing both methods
 * together, or every later value lands in the wrong field.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuUserInfoBean implements Parcelable {
    
    /**
     * is_verfied and user_id are the only ints, so they read 0 when unset; the other fields are
     * Strings that stay null until set.
     */
    private int is_verfied;//实名认证
    private String avatar_file_id;//头像
    private String nick_name;//昵称
    private int user_id;//用户id
    private String sex;//性别
    private String drive_license_file_id;//司机驾驶证的头像
    private String identity_other_file_id;//其他身份证证件
    private String user_name;//真实姓名
    private String identity_positive_file_id;//正面身份证
    private String mobile_account;//电话号码

    public int getIs_verfied() {
        return is_verfied;
    }

    public void setIs_verfied(int is_verfied) {
        this.is_verfied = is_verfied;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDrive_license_file_id() {
        return drive_license_file_id;
    }

    public void setDrive_license_file_id(String drive_license_file_id) {
        this.drive_license_file_id = drive_license_file_id;
    }

    public String getIdentity_other_file_id() {
        return identity_other_file_id;
    }

    public void setIdentity_other_file_id(String identity_other_file_id) {
        this.identity_other_file_id = identity_other_file_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIdentity_positive_file_id() {
        return identity_positive_file_id;
    }

    public void setIdentity_positive_file_id(String identity_positive_file_id) {
        this.identity_positive_file_id = identity_positive_file_id;
    }

    public String getMobile_account() {
        return mobile_account;
    }

    public void setMobile_account(String mobile_account) {
        this.mobile_account = mobile_account;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are written first and fourth (is_verfied, user_id); the constructor reads these
        // two with readInt at the same positions and every other value with readString.
        dest.writeInt(this.is_verfied);
        dest.writeString(this.avatar_file_id);
        dest.writeString(this.nick_name);
        dest.writeInt(this.user_id);
        dest.writeString(this.sex);
        dest.writeString(this.drive_license_file_id);
        dest.writeString(this.identity_other_file_id);
        dest.writeString(this.user_name);
        dest.writeString(this.identity_positive_file_id);
        dest.writeString(this.mobile_account);
    }

    /**
     * The empty constructor lets instances be built and then filled through setters, apart from
     * the Parcel path.
     */
    public MenuUserInfoBean() {
    }

    protected MenuUserInfoBean(Parcel in) {
        // Parcel.writeString accepts null and readString returns it, so String fields left unset
        // come back as null after a round trip.
        this.is_verfied = in.readInt();
        this.avatar_file_id = in.readString();
        this.nick_name = in.readString();
        this.user_id = in.readInt();
        this.sex = in.readString();
        this.drive_license_file_id = in.readString();
        this.identity_other_file_id = in.readString();
        this.user_name = in.readString();
        this.identity_positive_file_id = in.readString();
        this.mobile_account = in.readString();
    }

    /**
     * Android requires this public static field on Parcelable classes; createFromParcel delegates
     * to the protected constructor, and newArray returns an array of the requested size holding
     * only nulls.
     */
    public static final Creator<MenuUserInfoBean> CREATOR = new Creator<MenuUserInfoBean>() {
        @Override
        public MenuUserInfoBean createFromParcel(Parcel source) {
            return new MenuUserInfoBean(source);
        }

        @Override
        public MenuUserInfoBean[] newArray(int size) {
            return new MenuUserInfoBean[size];
        }
    };
}
