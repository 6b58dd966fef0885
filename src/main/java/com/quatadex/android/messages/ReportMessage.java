/*
 * Base for report messages: getBody writes the message type, title, message and contact, plus
 * "debug_info" from the error info when one is present. Subclasses such as IssueMessage call this
 * body and then add their own keys.
 */
package com.quatadex.android.messages;

import com.quatadex.android.common.ErrorInfo;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.util.Protocol;

import org.json.JSONObject;

public abstract class ReportMessage extends BaseMessage {

    private ErrorInfo debugInfo = null;
    protected Protocol.MC.MessageType type;
    protected String title;
    protected String message;
    protected String contact;

    public ReportMessage(Protocol.MC.MessageType type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getBody() {
        JSONObject body = new JSONObject();
        // type must be non-null, since toString is called on it here.
        JsonUtil.put(body, "type", type.toString());
        JsonUtil.put(body, "title", title);
        JsonUtil.put(body, "message", message);
        JsonUtil.put(body, "contact", contact);
        if (debugInfo != null)
            JsonUtil.put(body, "debug_info", debugInfo.toJson());
        return body;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
