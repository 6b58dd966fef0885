package com.dalribex.ycx.bluetooth;

public class ChecksumUtil {

    /**
     * Despite its name, this returns the first index of target inside source, or whatever
     * KmpMatcher reports when there is no match.
     */
    public static int checksum(byte[] source, byte[] target) {
        return checksum(source, target, 0);
    }

    public static int checksum(byte[] source, byte[] target, int startIdx) {
        KmpMatcher m = new KmpMatcher();
        m.setPattern(target);
        return m.indexOf(source, startIdx);
    }

}
