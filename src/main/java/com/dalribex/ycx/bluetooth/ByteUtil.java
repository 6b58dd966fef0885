/*
 * Static helpers converting bytes to and from hex text and packing big-endian bytes into ints.
 */
package com.dalribex.ycx.bluetooth;

public class ByteUtil {


    public  static String toHexString(byte[] data, int offset,
                                    int length) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            // There is no bounds check: offset plus length past the array end throws.
            stringBuilder.append(byteToHex(data[offset + index]));
        }
        return stringBuilder.toString();
    }

    public  static String byteToHex(byte bt) {
        // bt & 0xff keeps values in 0..255, so the hex is one or two digits: (byte) -1 gives "ff"
        // and 5 gives "05".
        String hex = Integer.toHexString(bt & 0xff);
        if (hex.length() < 2) {
            hex = "0" + hex;
        } else {
            hex = hex.substring(hex.length() - 2);
        }
        return hex;
    }
    public static byte[] hexToBytes(String hex) {
        byte[] hexBytes = null;
        if (hex != null && !hex.equals("")) {
            hex = hex.toUpperCase();
            // An odd trailing character is dropped, so "1a2B3" yields {0x1A, 0x2B}; null or empty
            // input returns null.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            hexBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int position = i * 2;
                hexBytes[i] = (byte) (hexCharToNibble(hexChars[position]) << 4 | hexCharToNibble(hexChars[position + 1]));
            }
        }
        return hexBytes;
    }
    private static byte hexCharToNibble(char hexChar) {
        // Returns -1 for a character outside 0-9 and A-F.
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }


    public static int toInt16(byte num0, byte num1) {
        // Big-endian unsigned 16-bit: (0x12, 0x34) gives 4660 and (0xFF, 0xFF) gives 65535.
        return toInt32((byte)0,(byte)0,num0,num1);
    }

    /**
     * b3 is the most significant byte; a b3 of 0x80 or more yields a negative int.
     */
    public static int toInt32(byte b3, byte b2, byte b1, byte b0) {
        return  (b0 & 0xFF) |
                (b1 & 0xFF) << 8 |
                (b2 & 0xFF) << 16 |
                (b3 & 0xFF) << 24;
    }

}
