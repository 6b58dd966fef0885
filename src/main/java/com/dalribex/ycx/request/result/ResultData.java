/*
 * Holds one server reply's message, code and payload; the payload is stored untyped and read back
 * as either a JSON object or a JSON array, with a new empty one returned when nothing was set.
 */
package com.dalribex.ycx.request.result;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultData implements Serializable {


    private String message;

    private String result_code;
    private Object result_data;

    public void setResultCode(String result_code) {
        this.result_code = result_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getResultJsonObject() {
        // A stored JSONArray here makes the cast throw ClassCastException.
        return result_data == null ? new JSONObject() : (JSONObject) result_data;
    }

    public void setResultData(Object data) {
        this.result_data = data;
    }


    public JSONArray getResultJsonArray() {
        return result_data == null ? new JSONArray() : (JSONArray) result_data;
    }


}
