/*
 * Carries an order evaluation: user id, token, order number, three integer star ratings, a
 * description, selected options and a long-rent flag. It implements Parcelable so it can be passed
 * between Android components. writeToParcel flattens the nine fields in a fixed order, and CREATOR
 * rebuilds an instance through the protected Parcel constructor, which reads them back in that
 * same order. The three public constructors each fill a different subset, and any field a
 * constructor skips keeps its default: null for strings and 0 for ratings.
 */
package com.dalribex.ycx.net.request;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEvaluateRequest implements Parcelable {
    private String userId;
    private String token;
    private String orderNo;
    private int softStar;
    private int carStar;
    private int serviceStar;
    private String description;
    private String selectOptions;
    private String isLongRent;

    /**
     * Identifies only the order. All three star ratings stay 0, and description, selectOptions and
     * isLongRent stay null.
     */
    public OrderEvaluateRequest(String userId, String token, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
    }

    /**
     * Like the three-argument form, but also records isLongRent. The ratings remain 0 and
     * description and selectOptions remain null.
     */
    public OrderEvaluateRequest(String userId, String token, String orderNo, String isLongRent) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.isLongRent = isLongRent;
    }

    /**
     * Full evaluation form. It does not set isLongRent, which stays null and is written to a
     * parcel as null.
     */
    public OrderEvaluateRequest(String userId, String token, String orderNo, int softStar, int carStar, int serviceStar, String description, String selectOptions) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.softStar = softStar;
        this.carStar = carStar;
        this.serviceStar = serviceStar;
        this.description = description;
        this.selectOptions = selectOptions;
    }

    /**
     * Android finds this static field by name to recreate instances. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<OrderEvaluateRequest> CREATOR = new Creator<OrderEvaluateRequest>() {
        @Override
        public OrderEvaluateRequest createFromParcel(Parcel source) {
            return new OrderEvaluateRequest(source);
        }

        @Override
        public OrderEvaluateRequest[] newArray(int size) {
            return new OrderEvaluateRequest[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getSoftStar() {
        return softStar;
    }

    public void setSoftStar(int softStar) {
        this.softStar = softStar;
    }

    public int getCarStar() {
        return carStar;
    }

    public void setCarStar(int carStar) {
        this.carStar = carStar;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content flag this
        // bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout. The flags argument is ignored, and
        // null strings round-trip through writeString and readString.
        dest.writeString(this.userId);
        dest.writeString(this.token);
        dest.writeString(this.orderNo);
        dest.writeInt(this.softStar);
        dest.writeInt(this.carStar);
        dest.writeInt(this.serviceStar);
        dest.writeString(this.description);
        dest.writeString(this.selectOptions);
        dest.writeString(this.isLongRent);
    }

    /**
     * The reads must keep the exact order and types of writeToParcel (three strings, three ints,
     * three strings); any mismatch shifts every later field.
     */
    protected OrderEvaluateRequest(Parcel in) {
        this.userId = in.readString();
        this.token = in.readString();
        this.orderNo = in.readString();
        this.softStar = in.readInt();
        this.carStar = in.readInt();
        this.serviceStar = in.readInt();
        this.description = in.readString();
        this.selectOptions = in.readString();
        this.isLongRent = in.readString();
    }

    @Override
    public String toString() {
        // Lists userId, token, orderNo, the three ratings and description. selectOptions and
        // isLongRent do not appear in the output.
        return "OrderEvaluateRequest{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", softStar=" + softStar +
                ", carStar=" + carStar +
                ", serviceStar=" + serviceStar +
                ", description='" + description + '\'' +
                '}';
    }

}
