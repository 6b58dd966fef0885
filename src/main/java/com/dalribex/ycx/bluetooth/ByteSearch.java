package com.dalribex.ycx.bluetooth;

public class ByteSearch {

    /**
     * Returns the first index of target inside source, or whatever
     * KmpMatcher reports when there is no match.
     */
    public static int indexOf(byte[] source, byte[] target) {
        return indexOf(source, target, 0);
    }

    public static int indexOf(byte[] source, byte[] target, int startIdx) {
        KmpMatcher m = new KmpMatcher();
        m.setPattern(target);
        return m.indexOf(source, startIdx);
    }

}
