/*
 * Builds outgoing BLE command frames as byte arrays wrapped in BleCommand. Each builder calls
 * SequenceGenerator.nextPacket() once for a prefix, appends a two-byte code and any payload, often
 * ending with the current time in seconds, then passes the body to BleByteUtils.withHeader with
 * the fixed two-byte header. createControl also stores the command text as a record in the
 * caller's deque and returns that record inside the BleCommand.
 */
package com.dalribex.ycx.bluetooth;

import com.garsanex.utils.LogUtils;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 蓝牙指令组装
 */
public class BleMessageFactory {
    //指令头
    private static final byte[] header = new byte[]{
            (byte) 0x7e,
            (byte) 0x10
    };
    /**
     * volatile lets the double-checked locking in getInstance() publish a fully built instance.
     */
    private static volatile BleMessageFactory instance;

    private BleMessageFactory() {
    }

    public static BleMessageFactory getInstance() {
        if (instance == null) {
            synchronized (BleMessageFactory.class) {
                if (instance == null) {
                    instance = new BleMessageFactory();
                }
            }
        }
        return instance;
    }


    public BleCommand createControl(String cmd, String sn,
                                   LinkedBlockingDeque<BleCommandRecord> records) {
        LogUtils.d("cmd:" + cmd);
        byte[] packet = getPrefixBytes();
        byte[] bleSnBytes = BleDataUtils.toBytes(sn);
        byte[] commandBytes = BleByteUtils.toBytes(cmd);
        // One byte holds the command length, so lengths above 255 wrap: 300 bytes encode as 44.
        byte[] sizeBytes = new byte[]{(byte) commandBytes.length};
        byte[] timeBytes = BleByteUtils.timeToBytes(TimeUtils2.currentTimeSeconds(), true);
        byte[] cmdByte = BleByteUtils.concat(packet, new byte[]{(byte) 0x02, (byte) 0x94},bleSnBytes, sizeBytes,commandBytes, timeBytes);
        byte[] value = BleByteUtils.withHeader(cmdByte, header);
        // The deque keeps only the newest control record: it is cleared before the new one is
        // offered.
        records.clear();
        // The record's timestamp and sequence id are both the current milliseconds as text.
        final BleCommandRecord record = new BleCommandRecord(String.valueOf(System.currentTimeMillis()), cmd);
        records.offer(record);
        return new BleCommand(value, record);
    }


    //创建不同的指令
    public BleCommand createStateQuery() {
        byte[] packet = getPrefixBytes();
        byte[] timeBytes = BleByteUtils.timeToBytes(TimeUtils2.currentTimeSeconds(), true);
        final byte[] body = BleByteUtils.concat(packet, new byte[]{(byte) 0x0A, (byte) 0x06}, timeBytes);
        final byte[] value = BleByteUtils.withHeader(body, header);
        return new BleCommand(value);
    }

    public BleCommand createCarQuery() {
        byte[] packet = getPrefixBytes();
        byte[] timeBytes = BleByteUtils.timeToBytes(TimeUtils2.currentTimeSeconds(), true);
        final byte[] body = BleByteUtils.concat(packet, new byte[]{(byte) 0x02, (byte) 0x98}, timeBytes);
        final byte[] value = BleByteUtils.withHeader(body, header);
        return new BleCommand(value);
    }

    public BleCommand createGpsQuery() {
        // Same layout as the other frames but without time bytes: prefix, then 0x02 and the ASCII
        // byte of 'C', 0x43.
        return new BleCommand(wrapFrame(new byte[]{2, 'C'}));
    }


    public BleCommand createReply(int cmd) {

        byte[] packet = getPrefixBytes();
        // cmd is cast to short, so only its low 16 bits are sent; for example, 0x12345 becomes
        // 0x2345.
        byte[] cmdBytes = BleByteUtils.shortToBytes((short) cmd, true);

        // A zero length byte, so the reply carries no payload after the command bytes.
        byte[] sizeBytes = new byte[]{0};
        byte[] body = BleByteUtils.concat(packet, new byte[]{(byte) 0x60, (byte) 0x01},cmdBytes, sizeBytes);

        byte[] value = BleByteUtils.withHeader(body, header);
        return new BleCommand(value);
    }

    /**
     * @param body  需发送的body
     * @return 加上前缀和指令头后的完整指令
     */
    private byte[] wrapFrame(byte[] body) {
        body = BleByteUtils.concat(getPrefixBytes(), body);
        return BleByteUtils.withHeader(body, header);
    }

    private byte[] getPrefixBytes() {
        return SequenceGenerator.nextPacket();
    }
}
