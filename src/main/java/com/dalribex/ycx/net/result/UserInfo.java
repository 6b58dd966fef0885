/*
 * Holds a user's profile and account state and lets Android pass it between components as a
 * Parcelable. Plain getters and setters store and return each field unchanged. writeToParcel
 * flattens all 24 fields into a Parcel in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Parcel values carry no names, so adding,
 * removing or retyping a field means changing both methods together. toString builds a one-line
 * text dump of the fields.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable{
    private String bondMessage;
    private String drive_license_file_id;
    private String mobile_account;
    private String avatar_file_id;
    private String user_id;
    private String sex;
    /**
     * is_verfied is an int flag, not a boolean, and travels through the Parcel with
     * writeInt/readInt. Its accessors are named from this exact spelling.
     */
    private int is_verfied;
    private String identity_positive_file_id;
    private String identity_other_file_id;
    private String nick_name;
    private String user_name;
    private String rental_discount;
    private String free_margin_other_file_id;
    private int free_margin_status;
    private String deposit_discount;
    private String free_margin_file_id;
    private String verifiedMessage;
    /**
     * userLevel is the only field with a default. An instance made with the no-arg constructor
     * reports "1" until it is set. An instance rebuilt from a Parcel takes whatever was written,
     * including null.
     */
    private String userLevel = "1";
    private int userScore;
    private int creditScore;
    private int userCreditScore;
    private int haveDeposit;
    private int youhui ;
    private int isPerfect;

    public int getIsPerfect() {
        return isPerfect;
    }

    public void setIsPerfect(int isPerfect) {
        this.isPerfect = isPerfect;
    }

    public String getBondMessage() {
        return bondMessage;
    }

    public void setBondMessage(String bondMessage) {
        this.bondMessage = bondMessage;
    }

    public String getDrive_license_file_id() {
        return drive_license_file_id;
    }

    public void setDrive_license_file_id(String drive_license_file_id) {
        this.drive_license_file_id = drive_license_file_id;
    }

    public String getMobile_account() {
        return mobile_account;
    }

    public void setMobile_account(String mobile_account) {
        this.mobile_account = mobile_account;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }

    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getIs_verfied() {
        return is_verfied;
    }

    public void setIs_verfied(int is_verfied) {
        this.is_verfied = is_verfied;
    }

    public String getIdentity_positive_file_id() {
        return identity_positive_file_id;
    }

    public void setIdentity_positive_file_id(String identity_positive_file_id) {
        this.identity_positive_file_id = identity_positive_file_id;
    }

    public String getIdentity_other_file_id() {
        return identity_other_file_id;
    }

    public void setIdentity_other_file_id(String identity_other_file_id) {
        this.identity_other_file_id = identity_other_file_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getRental_discount() {
        return rental_discount;
    }

    public void setRental_discount(String rental_discount) {
        this.rental_discount = rental_discount;
    }

    public String getFree_margin_other_file_id() {
        return free_margin_other_file_id;
    }

    public void setFree_margin_other_file_id(String free_margin_other_file_id) {
        this.free_margin_other_file_id = free_margin_other_file_id;
    }

    public int getFree_margin_status() {
        return free_margin_status;
    }

    public void setFree_margin_status(int free_margin_status) {
        this.free_margin_status = free_margin_status;
    }

    public String getDeposit_discount() {
        return deposit_discount;
    }

    public void setDeposit_discount(String deposit_discount) {
        this.deposit_discount = deposit_discount;
    }

    public String getFree_margin_file_id() {
        return free_margin_file_id;
    }

    public void setFree_margin_file_id(String free_margin_file_id) {
        this.free_margin_file_id = free_margin_file_id;
    }

    public String getVerifiedMessage() {
        return verifiedMessage;
    }

    public void setVerifiedMessage(String verifiedMessage) {
        this.verifiedMessage = verifiedMessage;
    }

    public String getUserLevel() { return userLevel; }

    public void setUserLevel(String userLevel) { this.userLevel = userLevel; }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public int getUserCreditScore() {
        return userCreditScore;
    }

    public void setUserCreditScore(int userCreditScore) {
        this.userCreditScore = userCreditScore;
    }

    public int getHaveDeposit() {
        return haveDeposit;
    }

    public void setHaveDeposit(int haveDeposit) {
        this.haveDeposit = haveDeposit;
    }

    public int getYouhui() {
        return youhui;
    }

    public void setYouhui(int youhui) {
        this.youhui = youhui;
    }

    /**
     * toString joins every field except isPerfect as name=value pairs, quoting the String values.
     * For example, user_id "7" with is_verfied 1 gives user_id='7' and is_verfied=1, and a null
     * String prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfo{"
                + "bondMessage='" + bondMessage + '\''
                + ", drive_license_file_id='" + drive_license_file_id + '\''
                + ", mobile_account='" + mobile_account + '\''
                + ", avatar_file_id='" + avatar_file_id + '\''
                + ", user_id='" + user_id + '\''
                + ", sex='" + sex + '\''
                + ", is_verfied=" + is_verfied
                + ", identity_positive_file_id='" + identity_positive_file_id + '\''
                + ", identity_other_file_id='" + identity_other_file_id + '\''
                + ", nick_name='" + nick_name + '\''
                + ", user_name='" + user_name + '\''
                + ", rental_discount='" + rental_discount + '\''
                + ", free_margin_other_file_id='" + free_margin_other_file_id + '\''
                + ", free_margin_status=" + free_margin_status
                + ", deposit_discount='" + deposit_discount + '\''
                + ", free_margin_file_id='" + free_margin_file_id + '\''
                + ", verifiedMessage='" + verifiedMessage + '\''
                + ", userLevel='" + userLevel + '\''
                + ", userScore=" + userScore
                + ", creditScore=" + creditScore
                + ", userCreditScore=" + userCreditScore
                + ", haveDeposit=" + haveDeposit
                + ", youhui=" + youhui
                + '}';
    }

    /**
     * Returns 0 because the Parcel holds only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them: Strings through
     * writeString, which accepts null, and ints through writeInt. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bondMessage);
        dest.writeString(this.drive_license_file_id);
        dest.writeString(this.mobile_account);
        dest.writeString(this.avatar_file_id);
        dest.writeString(this.user_id);
        dest.writeString(this.sex);
        dest.writeInt(this.is_verfied);
        dest.writeString(this.identity_positive_file_id);
        dest.writeString(this.identity_other_file_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.user_name);
        dest.writeString(this.rental_discount);
        dest.writeString(this.free_margin_other_file_id);
        dest.writeInt(this.free_margin_status);
        dest.writeString(this.deposit_discount);
        dest.writeString(this.free_margin_file_id);
        dest.writeString(this.verifiedMessage);
        // userLevel is written as it stands, so a null set through setUserLevel travels as null
        // rather than reverting to "1".
        dest.writeString(this.userLevel);
        dest.writeInt(this.userScore);
        dest.writeInt(this.creditScore);
        dest.writeInt(this.userCreditScore);
        dest.writeInt(this.haveDeposit);
        dest.writeInt(this.youhui);
        // isPerfect is written last and read last. A new field must go at the same position in
        // both methods.
        dest.writeInt(this.isPerfect);
    }

    /**
     * Leaves every String null except userLevel, and every int 0.
     */
    public UserInfo() {
    }

    /**
     * Rebuilds an instance by taking values in the order writeToParcel put them. Each read takes
     * the next value whatever it is, so any change in order shifts every later field.
     */
    protected UserInfo(Parcel in) {
        this.bondMessage = in.readString();
        this.drive_license_file_id = in.readString();
        this.mobile_account = in.readString();
        this.avatar_file_id = in.readString();
        this.user_id = in.readString();
        this.sex = in.readString();
        this.is_verfied = in.readInt();
        this.identity_positive_file_id = in.readString();
        this.identity_other_file_id = in.readString();
        this.nick_name = in.readString();
        this.user_name = in.readString();
        this.rental_discount = in.readString();
        this.free_margin_other_file_id = in.readString();
        this.free_margin_status = in.readInt();
        this.deposit_discount = in.readString();
        this.free_margin_file_id = in.readString();
        this.verifiedMessage = in.readString();
        // Replaces the "1" field default with whatever value was sent.
        this.userLevel = in.readString();
        this.userScore = in.readInt();
        this.creditScore = in.readInt();
        this.userCreditScore = in.readInt();
        this.haveDeposit = in.readInt();
        this.youhui = in.readInt();
        this.isPerfect = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to unparcel UserInfo. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }
        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
