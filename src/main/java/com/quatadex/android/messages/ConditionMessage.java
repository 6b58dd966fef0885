/*
 * Message in the CONDITION group whose body is a JSON condition tree parsed from a string at
 * construction.
 */
package com.quatadex.android.messages;

import com.quatadex.android.util.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionMessage extends BaseMessage {
    private JSONObject tree;

    public ConditionMessage(String tree) {
        if (tree == null) {
            throw new IllegalArgumentException("Condition tree must not be null");
        }
        try {
            // A null string throws above, but text that is not valid JSON is dropped silently,
            // leaving tree null so getBody returns null.
            this.tree = new JSONObject(tree);
        } catch (JSONException ignored) {
            // ignored exception
        }
    }

    @Override
    public Protocol.MC.MessageGroup getMessageGroup() {
        return Protocol.MC.MessageGroup.CONDITION;
    }

    public JSONObject getBody() {
        return tree;
    }
}
