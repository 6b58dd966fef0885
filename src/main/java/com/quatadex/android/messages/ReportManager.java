/*
 * Single shared holder for the report being composed: title, message, contact, attachment paths,
 * expected count and listeners. buildMessage and buildFeedback copy this state into new
 * IssueMessage objects without clearing it, so reset must be called to start a fresh report.
 * Listeners are notified once with an issue id and then dropped.
 */
package com.quatadex.android.messages;

import com.quatadex.android.screenshot.ReportListener;
import com.quatadex.android.util.Protocol;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ReportManager {

    private static ReportManager instance = null;
    Set listeners;

    public String title;
    public String message;
    public String contact;
    public List attachments;
    public int expectedCount;

    private ReportManager() {
        title = "";
        message = "";
        contact = "";
        attachments = new ArrayList();
        listeners = new HashSet();
    }

    /**
     * Created on first use and then reused, so all callers share the same fields.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public IssueMessage buildMessage(Protocol.MC.MessageType messageType) {
        IssueMessage issueMessage = new IssueMessage(messageType);
        issueMessage.setTitle(title);
        issueMessage.setMessage(message);
        issueMessage.setContact(contact);
        Iterator iterator = attachments.iterator();
        while (iterator.hasNext()) {
            AttachmentInfo attachment = (AttachmentInfo) iterator.next();
            File file = new File(attachment.path);
            // Only a null secondaryPath means no thumbnail; the default empty string still
            // produces a File with an empty path.
            File thumbnail = attachment.secondaryPath == null ? null : new File(attachment.secondaryPath);
            issueMessage.addAttachment(file, thumbnail);
        }
        return issueMessage;
    }

    /**
     * Feedback carries only the message and expected count, not title or contact. With
     * hasAttachment true the list must hold at least one entry; only the first is attached, and
     * without a thumbnail.
     */
    public IssueMessage buildFeedback(boolean hasAttachment) {
        IssueMessage issueMessage = new IssueMessage(Protocol.MC.MessageType.FEEDBACK);
        issueMessage.setMessage(message);
        issueMessage.setExpectedCount(expectedCount);
        if (hasAttachment) {
            File file = new File(((AttachmentInfo) attachments.get(0)).path);
            issueMessage.addAttachment(file, null);
        }
        return issueMessage;
    }

    public void addListener(ReportListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(String issueId) {
        for (Object listener : listeners) {
            ((ReportListener) listener).log(issueId);
        }
        // Listeners are cleared after one notification, so anyone wanting the next issue id must
        // register again.
        listeners.clear();
    }

    /**
     * Matches by path alone through AttachmentInfo.equals, so the first entry with the same path
     * is removed.
     */
    public boolean removeAttachment(AttachmentInfo attachment) {
        return attachments.remove(attachment);
    }

    public void reset() {
        title = "";
        message = "";
        contact = "";
        expectedCount = 0;
        attachments.clear();
        listeners.clear();
    }

    public void removeListener(ReportListener reportListener) {
        listeners.remove(reportListener);
    }

    public static class AttachmentInfo {
        public String path;
        public String secondaryPath;

        public AttachmentInfo() {
            path = "";
            secondaryPath = "";
        }

        /**
         * Equality and hashCode use path only; secondaryPath is ignored.
         */
        public boolean equals(Object anObject) {
            if (this == anObject) {
                return true;
            }
            if (anObject == null || getClass() != anObject.getClass()) {
                return false;
            }
            AttachmentInfo attachment = (AttachmentInfo) anObject;
            return path.equals(attachment.path);
        }

        public int hashCode() {
            return path.hashCode();
        }
    }
}
