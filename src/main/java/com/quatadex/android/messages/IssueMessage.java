/*
 * Report message in the ISSUE group carrying a generated issue id, file attachments and two lists
 * of key codes. ReportManager builds it from its current state, and getBody extends the report
 * body with "keys" and, when attachments exist, the issue id.
 */
package com.quatadex.android.messages;

import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.session.Attachment;
import com.quatadex.android.util.IdGenerator;
import com.quatadex.android.util.Protocol;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IssueMessage extends ReportMessage {
    private int expectedCount = 0;

    private String issueId;
    private List attachments = new ArrayList();
    private JSONArray originalKeys = new JSONArray();
    private JSONArray modifiedKeys = new JSONArray();

    public IssueMessage(Protocol.MC.MessageType type) {
        super(type);
        // A new id is made for every instance, so two messages built from the same data still
        // differ.
        issueId = IdGenerator.newId();
    }

    public void setExpectedCount(int expectedCount) {
        this.expectedCount = expectedCount;
    }

    public void addAttachment(File attachment, File thumbnail) {
        attachments.add(new Attachment(attachment, thumbnail));
    }

    /**
     * Shifted keys go to the "modified" list and all others to "original".
     */
    public void addKey(String keyCode, boolean isShift) {
        if (isShift) {
            JsonUtil.put(modifiedKeys, keyCode);
        } else {
            JsonUtil.put(originalKeys, keyCode);
        }
    }

    @Override
    public Protocol.MC.MessageGroup getMessageGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    /**
     * True only when the two lists together hold exactly count keys, e.g. 2 original and 1
     * modified match a count of 3.
     */
    public boolean hasAllKeys(int count) {
        return originalKeys.length() + modifiedKeys.length() == count;
    }

    @Override
    public JSONObject getBody() {
        JSONObject body = super.getBody();

        // The issue id is sent only when at least one attachment exists.
        if (getAttachmentCount() > 0) {
            JsonUtil.put(body, "issueid", issueId);
        }

        JSONObject keys = new JSONObject();
        JsonUtil.put(keys, "original", originalKeys);
        JsonUtil.put(keys, "modified", modifiedKeys);

        JsonUtil.put(body, "keys", keys);
        return body;
    }

    @Override
    public boolean isIssue() {
        return true;
    }

    public int getAttachmentCount() {
        return attachments.size();
    }

    /**
     * Read-only view over the live list, so later addAttachment calls show through it.
     */
    public List getAttachments() {
        return Collections.unmodifiableList(attachments);
    }

    public String getIssueId() {
        return issueId;
    }
}
