/*
 * Base for outgoing messages: toJson wraps a subclass's group name and body together with a
 * timestamp taken when the message object is created.
 */
package com.quatadex.android.messages;

import com.quatadex.android.protocol.JsonSerializable;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.util.Protocol;
import com.quatadex.android.util.SdkUtils;

import org.json.JSONObject;

public abstract class BaseMessage implements JsonSerializable {

    /**
     * Set at construction time; setTimestamp replaces it when a different time must be sent.
     */
    private double timestamp =  SdkUtils.currentTimestamp();

    @Override
    public JSONObject toJson() {
        JSONObject group = new JSONObject();
        JsonUtil.put(group, "group", getMessageGroup().group);
        JsonUtil.put(group, "timestamp", timestamp);
        // getBody runs on every call to toJson.
        JsonUtil.put(group, "data", getBody());
        return group;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public abstract Protocol.MC.MessageGroup getMessageGroup();
    public abstract JSONObject getBody();
    public boolean isIssue() {
        return false;
    }
}
