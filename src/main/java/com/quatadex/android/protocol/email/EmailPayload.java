/*
 * Builds the JSON body for an email check. toPayload returns a one-key object holding the email
 * under "email" as a string, and does not read the context argument.
 */
package com.quatadex.android.protocol.email;

import android.content.Context;

import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.PayloadProvider;

import org.json.JSONObject;

public class EmailPayload implements PayloadProvider {

    String email;

    public EmailPayload(String email) {
        this.email = email;
    }

    @Override
    public String toPayload(Context context) {
        JSONObject output = new JSONObject();

        JsonUtil.put(output, "email", email);

        return output.toString();
    }
}
