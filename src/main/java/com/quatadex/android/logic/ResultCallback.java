/*
 * Receives a single string result, passed as a group.
 */
package com.quatadex.android.logic;

public interface ResultCallback {
    public void onResult(String group);
}
