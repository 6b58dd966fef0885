package cn.zaldarix.ble_control.util;

import com.dalribex.ycx.bluetooth.ByteUtil;

public class HexUtils {
    public static String bytesToHex(byte[] data) {
        return ByteUtil.toHexString(data, 0, data.length);
    }

    public static byte[] hexToBytes(String hex) {
        return ByteUtil.hexToBytes(hex);
    }
}
