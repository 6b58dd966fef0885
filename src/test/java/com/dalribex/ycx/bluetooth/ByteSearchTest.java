package com.dalribex.ycx.bluetooth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteSearchTest {

    @Test
    public void findsFrameHeaderAfterPartialMatch() {
        byte[] frame = {0x55, 0x55, (byte) 0xAA, 0x01, 0x55, (byte) 0xAA, 0x02};
        byte[] header = {0x55, (byte) 0xAA};
        assertEquals(1, ByteSearch.indexOf(frame, header));
        assertEquals(4, ByteSearch.indexOf(frame, header, 2));
        assertEquals(-1, ByteSearch.indexOf(frame, new byte[]{0x03}));
    }
}
