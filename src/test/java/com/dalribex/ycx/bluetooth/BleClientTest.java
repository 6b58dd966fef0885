package com.dalribex.ycx.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.dalribex.ycx.stubs.CarBleModule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Open the door over GATT the way the controller screens do: BleClient connects the stand-in car
 * module, BluetoothSendQueue writes the control frame, BleFrameParser reads the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleClientTest {

    private final List<String> got = new ArrayList<>();

    @Test
    public void openDoorOverGatt() {
        CarBleModule car = new CarBleModule("ZXT0001", "A1B2C3D4");
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        final BleCallback2 parsed = new BleCallback2() {
            @Override
            public void onStatus(int type, int seq) {
                BluetoothSendQueue.getInstance().cancelResend();
            }

            @Override
            public void onResult(CommandBleDbBean bean, String command, int result) {
                BluetoothSendQueue.getInstance().confirmReceived();
                got.add("type " + bean.getType() + " command " + command + " result " + result);
            }

            @Override
            public void onSequence(int seq) {
                BleCommand reply = BleMessageFactory.getInstance().createReply(seq);
                reply.setSendType(MsgSendType.MSG_NORMAL);
                BluetoothSendQueue.getInstance().send(reply);
            }
        };
        BleClient.getInstance().connect(new BluetoothLeDevice(device, -50, null, 0), new BleConnectCallback() {
            @Override
            public void onConnectTimeout() {
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status, int serviceDelayMs) {
                got.add("connected");
            }

            @Override
            public void onConnectFailure(BleException exception) {
            }

            @Override
            public void onDisconnect() {
            }
        }, new BleNotifyCallback2() {
            @Override
            public void onNotify(byte[] data) {
                BleFrameParser.getInstance().parse(data, parsed);
            }

            @Override
            public void onFailure(BleException exception) {
            }
        });
        ShadowBluetoothGatt gatt = shadowOf(shadowOf(device).getBluetoothGatts().get(0));
        gatt.setGattCallback(car.attach(gatt.getGattCallback()));
        gatt.addDiscoverableService(car.service);
        gatt.notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(BleClient.getInstance().isConnected());

        BleFrameParser.getInstance().reset();
        BleCommand open = BleMessageFactory.getInstance().createControl(ControlCmd.CONTROL_OPEN_DOOR.getCode(),
                "A1B2C3D4", BleFrameParser.getInstance().getToken());
        open.setSendType(MsgSendType.MSG_CONTROL);
        BluetoothSendQueue.getInstance().send(open, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        assertEquals(Arrays.asList("connected", "type 4 command 01 result 0"), got);
        assertTrue(car.doorOpen);
        assertEquals("6001", BleDataUtils.toHexString(gatt.getLatestWrittenBytes()).substring(12, 16));
    }
}
