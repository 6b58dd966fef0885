package com.dalribex.ycx.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalribex.ycx.stubs.CarBleModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BleMessageFactory builds the frames, the stand-in car module answers, BleFrameParser reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleFrameTest {

    private final List<String> got = new ArrayList<>();
    private final BleFrameCallback callback = new BleFrameCallback() {
        @Override
        public void onStatus(int type, int seq) {
            got.add("ack " + type);
        }

        @Override
        public void onResult(CommandBleDbBean record, String command, int result) {
            got.add("type " + record.getType() + " command " + command + " result " + result);
        }

        @Override
        public void onSequence(int seq) {
        }
    };
    private BleFrameParser parser;

    @Before
    public void setUp() {
        parser = BleFrameParser.getInstance();
        parser.reset();
    }

    @Test
    public void controlFrameIsAnsweredAndParsed() {
        CarBleModule car = new CarBleModule("ZXT0001", "A1B2C3D4");
        BleCommand open = BleMessageFactory.getInstance().createControl(ControlCmd.CONTROL_OPEN_DOOR.getCode(),
                "A1B2C3D4", parser.getToken());
        for (byte[] packet : BleByteUtils.splitPackets(open.getData())) {
            for (byte[] answer : car.receive(packet)) {
                parser.parse(answer, callback);
            }
        }
        assertEquals(Arrays.asList("ack 0", "type 4 command 01 result 0"), got);
        assertTrue(car.doorOpen);

        BleCommand wrongKey = BleMessageFactory.getInstance().createControl(ControlCmd.CONTROL_OPEN_DOOR.getCode(),
                "00000000", parser.getToken());
        for (byte[] answer : car.receive(wrongKey.getData())) {
            parser.parse(answer, callback);
        }
        assertEquals("type 4 command 01 result 6", got.get(3));
    }

    @Test
    public void corruptedChecksumIsDropped() {
        byte[] reply = BleMessageFactory.getInstance().createReply(7).getData();
        byte[] corrupted = reply.clone();
        corrupted[corrupted.length - 1] ^= 0x01;
        parser.parse(corrupted, callback);
        assertEquals(0, got.size());
        byte[] open = BleMessageFactory.getInstance().createControl(ControlCmd.CONTROL_OPEN_DOOR.getCode(),
                "A1B2C3D4", parser.getToken()).getData();
        open[open.length - 2] ^= 0x01;
        assertEquals(0, new CarBleModule("ZXT0001", "A1B2C3D4").receive(open).size());
        parser.parse(reply, callback);
        assertEquals(Arrays.asList("ack 0"), got);
    }

    @Test
    public void emptyNotificationAfterAFrameIsIgnored() {
        parser.parse(BleMessageFactory.getInstance().createReply(7).getData(), callback);
        parser.parse(new byte[0], callback);
        assertEquals(Arrays.asList("ack 0"), got);
    }
}
