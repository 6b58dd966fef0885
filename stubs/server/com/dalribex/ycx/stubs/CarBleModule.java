// Stand-in for the car's Bluetooth module: a GATT peripheral with service fff0 and characteristic
// fff1 (write + notify). It reassembles the 7e 10 frames the phone writes (BleClient), checks their
// checksum and key, and answers a control command (02 94) with a general ack (60 01) and the result
// (02 95). A module of the cn.zaldarix kind (BleController) takes FE .. EF frames instead: its token
// (01) gets a session code (81), a control (02) with that code the result (82).
package com.dalribex.ycx.stubs;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CarBleModule {

    public final String name;
    public final BluetoothGattService service = new BluetoothGattService(
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public boolean doorOpen;
    private final byte[] key;
    private byte[] buffer = new byte[0];
    private int seq;
    private final Integer token;
    private final byte[] session = {0x1A, 0x2B, 0x3C, 0x4D};

    /** A module of the BleClient kind with this name and key (hex). */
    public CarBleModule(String name, String password) {
        this(name, password, null);
    }

    /** A module of the cn.zaldarix kind named by its address, with this token. */
    public CarBleModule(String address, int token) {
        this(address, "", token);
    }

    private CarBleModule(String name, String password, Integer token) {
        this.name = name;
        this.token = token;
        key = new byte[password.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(password.substring(2 * i, 2 * i + 2), 16);
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    /**
     * Puts the module behind the phone's GATT callback: each write reaches the module and its
     * answers come back to the phone as notifications.
     */
    public BluetoothGattCallback attach(final BluetoothGattCallback phone) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                phone.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                phone.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] written = characteristic.getValue();
                phone.onCharacteristicWrite(gatt, characteristic, status);
                for (byte[] answer : receive(written)) {
                    characteristic.setValue(answer);
                    phone.onCharacteristicChanged(gatt, characteristic);
                }
            }
        };
    }

    /**
     * Takes one written packet; returns the frames the module sends back.
     */
    public List<byte[]> receive(byte[] packet) {
        List<byte[]> answers = new ArrayList<>();
        if (token != null) {
            answers.add(command(packet));
            return answers;
        }
        byte[] joined = Arrays.copyOf(buffer, buffer.length + packet.length);
        System.arraycopy(packet, 0, joined, buffer.length, packet.length);
        buffer = joined;
        while (buffer.length > 4 && buffer.length >= (u16(buffer, 2) + 4)) {
            int len = u16(buffer, 2) + 4;
            byte[] frame = Arrays.copyOf(buffer, len);
            buffer = Arrays.copyOfRange(buffer, len, buffer.length);
            if (crc(frame, 4, len - 6) != u16(frame, len - 2) || u16(frame, 6) != 0x0294) {
                continue;
            }
            answers.add(frame(0x6001, frame[4], frame[5], 0));
            int now = (int) (System.currentTimeMillis() / 1000);
            answers.add(frame(0x0295, control(frame), now >> 24, now >> 16, now >> 8, now));
        }
        return answers;
    }

    // 02 94 | key | size | command | time(4): result 0, or 6 for a wrong key
    private int control(byte[] frame) {
        if (!Arrays.equals(key, Arrays.copyOfRange(frame, 8, 8 + key.length))) {
            return 6;
        }
        int command = frame[9 + key.length];
        if (command == 1 || command == 3) {
            doorOpen = true;
        } else if (command == 2 || command == 4) {
            doorOpen = false;
        }
        return 0;
    }

    // FE 01 token(4) EF: FE 81 session(4) EF (all 0 for a wrong token); FE 02 op session(4) EF: FE 82 op result EF
    // (result 0; 2 for a wrong session); op 1 opens, 2 locks
    private byte[] command(byte[] frame) {
        if (frame[1] == 0x01) {
            boolean known = (u16(frame, 2) << 16 | u16(frame, 4)) == token;
            byte[] code = known ? session : new byte[4];
            return new byte[]{(byte) 0xFE, (byte) 0x81, code[0], code[1], code[2], code[3], (byte) 0xEF};
        }
        int op = frame[2];
        boolean known = Arrays.equals(session, Arrays.copyOfRange(frame, 3, 7));
        if (known && (op == 1 || op == 2)) {
            doorOpen = op == 1;
        }
        return new byte[]{(byte) 0xFE, (byte) 0x82, (byte) op, (byte) (known ? 0 : 2), (byte) 0xEF};
    }

    private byte[] frame(int command, int... data) {
        byte[] body = new byte[4 + data.length];
        body[0] = (byte) (seq >> 8);
        body[1] = (byte) seq++;
        body[2] = (byte) (command >> 8);
        body[3] = (byte) command;
        for (int i = 0; i < data.length; i++) {
            body[4 + i] = (byte) data[i];
        }
        int check = crc(body, 0, body.length);
        byte[] frame = new byte[body.length + 6];
        frame[0] = 0x7e;
        frame[1] = 0x10;
        frame[2] = (byte) ((body.length + 2) >> 8);
        frame[3] = (byte) (body.length + 2);
        System.arraycopy(body, 0, frame, 4, body.length);
        frame[frame.length - 2] = (byte) (check >> 8);
        frame[frame.length - 1] = (byte) check;
        return frame;
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    // CRC-16/CCITT-FALSE
    private static int crc(byte[] b, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
