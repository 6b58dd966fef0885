package cn.zaldarix.ble_control.util;

public class AddressUtils {
    /**
     * AA:BB:CC:DD:EE:FF -> AABBCCDDEEFF, the form the server gives the mac in
     */
    public static String normalize(String address) {
        return address.replace(":", "").toUpperCase();
    }
}
