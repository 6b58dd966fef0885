package com.dalribex.ycx.bluetooth;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙帧的字节工具。帧: 7e 10 | 长度(2) | 序号(2) 命令(2) 数据.. | 校验(2)，
 * 长度为序号起到校验止的字节数，校验为序号起到数据止的 CRC-16/CCITT
 */
public class BleByteUtils {

    private static final int PACKET_SIZE = 20;  // 每次写入的最大字节数

    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * 加上指令头、长度和校验
     */
    public static byte[] withHeader(byte[] body, byte[] header) {
        byte[] check = shortToBytes((short) calcCheckValue(body, 0, body.length));
        return concat(header, shortToBytes((short) (body.length + 2)), body, check);
    }

    public static int calcCheckValue(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    public static List<byte[]> splitPackets(byte[] data) {
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < data.length; i += PACKET_SIZE) {
            byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - i)];
            System.arraycopy(data, i, packet, 0, packet.length);
            packets.add(packet);
        }
        return packets;
    }

    public static byte[] shortToBytes(short value) {
        return shortToBytes(value, true);
    }

    public static byte[] shortToBytes(short value, boolean bigEndian) {
        return bigEndian ? new byte[]{(byte) (value >> 8), (byte) value} : new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] timeToBytes(int seconds, boolean bigEndian) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[bigEndian ? 3 - i : i] = (byte) (seconds >> (8 * i));
        }
        return bytes;
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    public static int twoBytesToInt(byte[] bytes) {
        return ByteUtil.toInt16(bytes[0], bytes[1]);
    }

    public static int bytesToInt(byte[] bytes, int offset) {
        return ByteUtil.toInt32(bytes[offset], bytes[offset + 1], bytes[offset + 2], bytes[offset + 3]);
    }

    public static byte[] toBytes(String hex) {
        return ByteUtil.hexToBytes(hex);
    }

    public static String toHexString(byte[] data) {
        return ByteUtil.toHexString(data, 0, data.length);
    }

    public static String bytesToString(byte[] data) {
        return toHexString(data);
    }
}
