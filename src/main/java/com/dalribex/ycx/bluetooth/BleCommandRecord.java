/*
 * Records one sent command string with its send time, to be filled in later with the response or
 * error text.
 */
package com.dalribex.ycx.bluetooth;

public class BleCommandRecord {

    private String timestamp;
    private String command;
    private String response;
    private String errorMessage;
    private String sequenceId;

    public BleCommandRecord(String time, String cmd) {
        timestamp = time;
        command = cmd;
        // The sequence id starts as the creation time string, and setTime changes only the
        // timestamp.
        sequenceId = time;
    }

    public String getCommand() {
        return command;
    }

    public void setTime(String time) {
        timestamp = time;
    }

    public void setResponse(String resp) {
        response = resp;
    }

    public void setErrorMessage(String msg) {
        errorMessage = msg;
    }

}
