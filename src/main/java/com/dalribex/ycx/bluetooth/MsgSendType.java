package com.dalribex.ycx.bluetooth;

/**
 * 指令类型：重发次数与超时时间(ms)
 */
public enum MsgSendType {
    MSG_NORMAL(0, 0),
    MSG_CONTROL(2, 10000),
    MSG_GPS(2, 10000),
    MSG_STATE(2, 10000),
    MSG_CAR(2, 10000);

    private final int retryCount;
    private final long timeout;

    MsgSendType(int retryCount, long timeout) {
        this.retryCount = retryCount;
        this.timeout = timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getTimeout() {
        return timeout;
    }
}
