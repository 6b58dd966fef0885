/*
 * Parses the identify response into typed parts and writes them back to JSON. fromJson reads
 * status, bootstrap, users, message and endpoints with opt getters and passes each value to the
 * matching parser. toJson reverses the process by calling toJson on each part. The getters expose
 * the endpoints, users and message for other code to read.
 */
package com.quatadex.android.protocol.identify;

import com.quatadex.android.common.JsonListUtils;
import com.quatadex.android.logic.IdentifyResult;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.BootstrapInfo;
import com.quatadex.android.protocol.model.EndpointsInfo;
import com.quatadex.android.protocol.model.MessageInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdentifyResponse {
    public static final String TAG = IdentifyResponse.class.getSimpleName();

    IdentifyResult identifyResult;
    BootstrapInfo bootstrap;
    /**
     * A raw List built by JsonListUtils; the element type is whatever that helper produces from
     * the JSON array.
     */
    List users;
    MessageInfo message;
    EndpointsInfo endpoints;

    public IdentifyResponse(IdentifyResult identifyResult, BootstrapInfo bootstrap, List users,
                            MessageInfo message, EndpointsInfo endpoints) {
        this.identifyResult = identifyResult;
        this.bootstrap = bootstrap;
        this.users = users;
        this.message = message;
        this.endpoints = endpoints;
    }

    /**
     * A missing or mistyped key gives null from optJSONObject and optJSONArray, and "" from
     * optString. That value is passed on, so each parser decides what a missing part becomes.
     */
    public static IdentifyResponse fromJson(JSONObject json) {
        String status = json.optString("status");
        JSONObject bootstrapObj = json.optJSONObject("bootstrap");
        JSONArray usersObj = json.optJSONArray("users");
        JSONObject messageObj = json.optJSONObject("message");
        JSONObject endpointsObj = json.optJSONObject("endpoints");

        IdentifyResult identifyResult = IdentifyResult.fromString(status);
        BootstrapInfo bootstrap = BootstrapInfo.fromJson(bootstrapObj);
        List users = JsonListUtils.toList(usersObj);
        MessageInfo message = MessageInfo.fromJson(messageObj);
        EndpointsInfo endpoints = EndpointsInfo.fromJson(endpointsObj);

        return new IdentifyResponse(identifyResult, bootstrap, users, message, endpoints);
    }

    public EndpointsInfo getEndpoints() {
        return endpoints;
    }

    public List getUsers() {
        return users;
    }

    public MessageInfo getMessage() {
        return message;
    }

    /**
     * Calls toJson or toString on identifyResult, bootstrap, message and endpoints directly, so
     * each must be non-null. That holds when the parsers in fromJson return objects even for
     * missing input.
     */
    public String toJson() {
        JSONObject output = new JSONObject();

        JsonUtil.put(output, "status", identifyResult.toString());
        JsonUtil.put(output, "bootstrap", bootstrap.toJson());
        JsonUtil.put(output, "users", JsonListUtils.toJsonArray(users));
        JsonUtil.put(output, "message", message.toJson());
        JsonUtil.put(output, "endpoints", endpoints.toJson());

        return output.toString();
    }
}
