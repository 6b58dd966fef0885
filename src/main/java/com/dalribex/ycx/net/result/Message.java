/*
 * Holds one push message and lets it cross Android component boundaries as a Parcelable. The
 * public constructor fills twelve fields, and setters adjust any single field afterwards.
 * writeToParcel flattens all thirteen fields in a fixed order, and CREATOR rebuilds a copy through
 * the protected Message(Parcel) constructor, which reads them back in that same order. No
 * per-field tag or length is written, so the order alone is the format, and the write and read
 * sides must change together.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * push消息实体类
 */
public class Message implements Parcelable {

    /**
     * The Parcel layout is six strings and seven ints in declaration order. A field added here but
     * not added to both writeToParcel and Message(Parcel) at the same slot makes every later read
     * land in the wrong field.
     */
    private String imgUrl;
    private String messageContent;
    /**
     * isVisible, isSuccess and the other int fields are primitives, so an unset one reads as 0
     * both before and after parceling.
     */
    private int isVisible;
    private String description;
    private String messageTitle;
    private String createTime;
    private int pushMessageId;
    private int isSuccess;
    private int detailType;
    private String detailMessage;
    private int appPage;
    private int toolTipTime;//提示时间
    private int isUrl;

    /**
     * This value is written to the Parcel, so it is kept when a Message is passed through an
     * Intent or Bundle.
     */
    public int getIsUrl() {
        return isUrl;
    }

    public void setIsUrl(int isUrl) {
        this.isUrl = isUrl;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    /**
     * Sets every parceled field except isUrl, which is not a parameter and stays 0 until setIsUrl is called.
     */
    public Message(String imgUrl, String messageContent, int isVisible, String description,
                   String messageTitle, String createTime, int pushMessageId, int isSuccess,
                   int detailType, String detailMessage, int appPage, int toolTipTime) {
        this.imgUrl = imgUrl;
        this.messageContent = messageContent;
        this.isVisible = isVisible;
        this.description = description;
        this.messageTitle = messageTitle;
        this.createTime = createTime;
        this.pushMessageId = pushMessageId;
        this.isSuccess = isSuccess;
        this.detailType = detailType;
        this.detailMessage = detailMessage;
        this.appPage = appPage;
        this.toolTipTime = toolTipTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(int pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getAppPage() {
        return appPage;
    }

    public void setAppPage(int appPage) {
        this.appPage = appPage;
    }

    public int getToolTipTime() {
        return toolTipTime;
    }

    public void setToolTipTime(int toolTipTime) {
        this.toolTipTime = toolTipTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, so the
        // CONTENTS_FILE_DESCRIPTOR bit is not needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset string fields
        // such as imgUrl survive a round trip unchanged.
        dest.writeString(this.imgUrl);
        dest.writeString(this.messageContent);
        dest.writeInt(this.isVisible);
        dest.writeString(this.description);
        dest.writeString(this.messageTitle);
        dest.writeString(this.createTime);
        dest.writeInt(this.pushMessageId);
        dest.writeInt(this.isSuccess);
        dest.writeInt(this.detailType);
        dest.writeString(this.detailMessage);
        dest.writeInt(this.appPage);
        dest.writeInt(this.toolTipTime);
        // isUrl goes last, matching the final readInt in Message(Parcel). The flags argument is
        // not consulted, so every write uses the same layout.
        dest.writeInt(this.isUrl);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, including isUrl.
     */
    protected Message(Parcel in) {
        this.imgUrl = in.readString();
        this.messageContent = in.readString();
        this.isVisible = in.readInt();
        this.description = in.readString();
        this.messageTitle = in.readString();
        this.createTime = in.readString();
        this.pushMessageId = in.readInt();
        this.isSuccess = in.readInt();
        this.detailType = in.readInt();
        this.detailMessage = in.readString();
        this.appPage = in.readInt();
        this.toolTipTime = in.readInt();
        this.isUrl = in.readInt();
    }

    /**
     * Android finds this public static field by name when unparceling. createFromParcel delegates
     * to the Parcel constructor, and newArray(3), for example, yields a Message[3] whose three
     * slots are null.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
