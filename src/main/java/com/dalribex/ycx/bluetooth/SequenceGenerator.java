/*
 * Hands out frame sequence numbers from one shared counter, taken modulo 65536 and returned as two
 * bytes by BleByteUtils.shortToBytes.
 */
package com.dalribex.ycx.bluetooth;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据帧序号生成
 */
public final class SequenceGenerator {

    private static final AtomicInteger counter = new AtomicInteger(0);

    /**
     * 获取下一帧数据序号
     */
    public static synchronized byte[] nextPacket() {
        return BleByteUtils.shortToBytes((short)(counter.getAndIncrement() % (0xFFFF + 1)),true);
    }
}
