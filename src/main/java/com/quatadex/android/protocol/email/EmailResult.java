/*
 * Holds the outcome of an email check. fromJson treats a present "email" array as success and
 * takes its first entry as the message. Otherwise the result is a failure carrying "detail", or ""
 * when that key is absent.
 */
package com.quatadex.android.protocol.email;

import org.json.JSONObject;

public class EmailResult {

    public boolean isEmail;
    public String message;

    public EmailResult(String message, boolean isEmail) {
        this.message = message;
        this.isEmail = isEmail;
    }

    public static EmailResult fromJson(JSONObject json) {
        if (json.optJSONArray("email") == null) {
            return new EmailResult(json.optString("detail", ""), false);
        } else {
            return new EmailResult(json.optJSONArray("email").optString(0, ""), true);
        }
    }
}
