/*
 * Carries a list of Message records and makes it Parcelable: writeToParcel hands the whole list to
 * Parcel.writeList, and CREATOR calls the protected constructor, which reads it back into a new
 * ArrayList using Message's class loader. Message is Serializable rather than Parcelable, so each
 * element crosses the parcel through its generic value handling as a serialized object. The list
 * is shared by reference: getData returns the stored list and setData keeps the caller's list, so
 * changes on either side show through.
 */
package com.dalribex.ycx.net.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewMessage implements Parcelable {

    /**
     * Null on an instance made with the no-arg constructor until setData is called; the parcel
     * constructor always fills it with a fresh list.
     */
    private List<Message> data;

    public NewMessage() {
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a NewMessage from a
     * parcel; newArray returns an array of nulls of the given length.
     */
    public static final Creator<NewMessage> CREATOR = new Creator<NewMessage>() {
        @Override
        public NewMessage createFromParcel(Parcel parcel) {
            return new NewMessage(parcel);
        }

        @Override
        public NewMessage[] newArray(int i) {
            return new NewMessage[i];
        }
    };

    protected NewMessage(Parcel parcel) {
        // The list is created first because readList adds into an existing list; Message's class
        // loader lets the elements be resolved when they are unmarshalled.
        data = new ArrayList<>();
        parcel.readList(data,Message.class.getClassLoader());
    }

    public List<Message> getData() {
        return data;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the element count and then each element; the readList call in the parcel
        // constructor must stay its matching read.
        parcel.writeList(data);
    }

    /**
     * Fields are filled from outside through setters; int flags and type codes are stored as given
     * with no range check, and createTime stays a string that is never parsed here.
     */
    public static class Message implements Serializable {
        private int pushMessageId;
        private String messageTitle;//Title
        private String messageContent;//内容
        private int isSuccess;
        private String description;
        private int isVisible;
        private String detailMessage;//详
        private int toolTipTime;
        private int pushTimeType;
        private String createTime;
        private int detailType;//详情类型1:html格式2:纯文本3:图片
        private String imgUrl;
        private int appPage;//消息跳转目标页面
        private int isUrl;//是否跳出app到浏览器0app1浏览器不要使用webview打开

        public String getDetailMessage() {
            return detailMessage;
        }

        public void setDetailMessage(String detailMessage) {
            this.detailMessage = detailMessage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getToolTipTime() {
            return toolTipTime;
        }

        public void setToolTipTime(int toolTipTime) {
            this.toolTipTime = toolTipTime;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public int getDetailType() {
            return detailType;
        }

        public void setDetailType(int detailType) {
            this.detailType = detailType;
        }

        public int getIsVisible() {
            return isVisible;
        }

        public void setIsVisible(int isVisible) {
            this.isVisible = isVisible;
        }

        public int getPushMessageId() {
            return pushMessageId;
        }

        public void setPushMessageId(int pushMessageId) {
            this.pushMessageId = pushMessageId;
        }

        public int getPushTimeType() {
            return pushTimeType;
        }

        public void setPushTimeType(int pushTimeType) {
            this.pushTimeType = pushTimeType;
        }

        public int getIsUrl() {
            return isUrl;
        }

        public void setIsUrl(int isUrl) {
            this.isUrl = isUrl;
        }

        public int getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(int isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAppPage() {
            return appPage;
        }

        public void setAppPage(int appPage) {
            this.appPage = appPage;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }
    }
}
