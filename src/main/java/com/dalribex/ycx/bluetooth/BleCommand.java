/*
 * Holds one outgoing Bluetooth command: its raw bytes plus optional routing and bookkeeping data
 * (a command record, a send target, a tag, a remark and an active flag). Each constructor fills
 * only the fields it takes and leaves the rest null or false. data and command have no setters, so
 * they are fixed once built, while the other fields can still be changed.
 */
package com.dalribex.ycx.bluetooth;

public class BleCommand {

    private byte[] data;

    private BleCommandRecord command;

    private MsgSendType sendType;   //发送数据到哪里

    private String tag;                   //数据标签

    private String remark;            //数据备注，可以不传

    /**
     * Stays false unless set through the five-argument tag/remark constructor or setActive.
     */
    private boolean active;

    public BleCommand() {

    }

    public BleCommand(byte[] data) {
        this.data = data;
    }

    public BleCommand(byte[] data, BleCommandRecord command) {
        this.data = data;
        this.command = command;
    }

    /**
     * Leaves command null, so getCommand returns null for objects built this way.
     */
    public BleCommand(byte[] data, String tag, String remark, MsgSendType sendType, boolean active) {
        this.data = data;
        this.tag = tag;
        this.remark = remark;
        this.sendType = sendType;
        this.active = active;
    }

    public BleCommand(byte[] data, BleCommandRecord command, MsgSendType sendType, String tag, String remark) {
        this.data = data;
        this.command = command;
        this.sendType = sendType;
        this.tag = tag;
        this.remark = remark;
    }

    public byte[] getData() {
        return data;
    }

    public BleCommandRecord getCommand() {
        return command;
    }


    public MsgSendType getSendType() {
        return sendType;
    }

    public void setSendType(MsgSendType sendType) {
        this.sendType = sendType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean enabled) {
        this.active = enabled;
    }

}
