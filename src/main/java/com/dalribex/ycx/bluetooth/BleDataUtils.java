package com.dalribex.ycx.bluetooth;

/**
 * 十六进制字符串与字节互转 (ByteUtil)
 */
public class BleDataUtils {

    public static String toHexString(byte[] data) {
        return ByteUtil.toHexString(data, 0, data.length);
    }

    public static String toHex(byte[] data) {
        return toHexString(data);
    }

    public static byte[] toBytes(String hex) {
        return ByteUtil.hexToBytes(hex);
    }

    public static byte[] decode(String hex) {
        return toBytes(hex);
    }
}
