package com.quatadex.android.protocol.login;

import com.quatadex.android.protocol.model.BootstrapInfo;
import com.quatadex.android.session.TestCycle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer to a login: its status, the user and settings of the session, the test cycles to choose
 * from.
 */
public class LoginResponse {

    public enum Status {
        OK, BAD_CREDENTIALS, BAD_ENVIRONMENT
    }

    public Status status;
    public String message;
    public String user;
    public BootstrapInfo bootstrapInfo;
    public List testCycles = new ArrayList();

    /**
     * The answer when the server could not be asked; it has no status.
     */
    public static LoginResponse failure() {
        LoginResponse response = new LoginResponse();
        response.message = "Login failed: server not reachable";
        return response;
    }

    public static LoginResponse fromJson(JSONObject json) {
        LoginResponse response = new LoginResponse();
        response.status = Status.valueOf(json.optString("status"));
        response.message = json.optString("message");
        response.user = json.optString("user");
        response.bootstrapInfo = BootstrapInfo.fromJson(json.optJSONObject("bootstrap"));
        JSONArray cycles = json.optJSONArray("test_cycles");
        for (int i = 0; cycles != null && i < cycles.length(); i++) {
            JSONObject cycle = cycles.optJSONObject(i);
            response.testCycles.add(new TestCycle(cycle.optString("id"), cycle.optString("name")));
        }
        return response;
    }
}
