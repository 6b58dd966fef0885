package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dalribex.ycx.RentalApplication;

/**
 * 扫描、连接设备并写入数据；一次只连一个设备
 */
public class BleClient implements BleGattListener {

    private static volatile BleClient instance;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private BleGattManager gattManager;
    private BleConnectCallback connectCallback;
    private State state = State.DISCONNECT;
    private int scanTimeout = -1;

    public static BleClient getInstance() {
        if (instance == null) {
            synchronized (BleClient.class) {
                if (instance == null) {
                    instance = new BleClient();
                }
            }
        }
        return instance;
    }

    public BleClient setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public void startScan(BleScanner scanner) {
        scanner.setController(this).setTimeout(scanTimeout).setEnabled(true).startScan();
    }

    public void stopScan(BleScanner scanner) {
        scanner.cancelTimeout().setEnabled(false).startScan();
    }

    public void startLeScan(BleScanner scanner) {
        adapter.startLeScan(scanner);
    }

    public void stopLeScan(BleScanner scanner) {
        adapter.stopLeScan(scanner);
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isConnected() {
        return state == State.CONNECT_SUCCESS;
    }

    public void connect(BluetoothLeDevice device, BleConnectCallback connectCallback, BleReadCallback notifyCallback) {
        this.connectCallback = connectCallback;
        if (gattManager != null) {
            gattManager.close(gattManager.getGatt()); // one device at a time: the earlier link goes
        }
        state = State.CONNECT_PROCESS;
        gattManager = new BleGattManager(this, notifyCallback);
        gattManager.connect(RentalApplication.getInstance(), device.getDevice());
    }

    public void write(BluetoothGattCharacteristic characteristic, byte[] data, BleNotifyCallback callback) {
        gattManager.writeCharacteristic(characteristic, data, callback);
    }

    @Override
    public void onConnectSuccess(BluetoothGatt gatt, int status, int serviceDelayMs) {
        state = State.CONNECT_SUCCESS;
        connectCallback.onConnectSuccess(gatt, status, serviceDelayMs);
    }

    @Override
    public void onConnectFailure(BleException exception) {
        state = State.CONNECT_FAILURE;
        connectCallback.onConnectFailure(exception);
    }

    /**
     * 连接超时
     */
    @Override
    public void onDisconnect(BluetoothGatt gatt) {
        state = State.CONNECT_TIMEOUT;
        connectCallback.onConnectTimeout();
    }

    /**
     * 连接已断开
     */
    @Override
    public void onResult(boolean isDisconnecting) {
        state = State.DISCONNECT;
        connectCallback.onDisconnect();
    }

    @Override
    public void onClose(BluetoothGatt gatt) {
        state = State.DISCONNECT;
    }

    @Override
    public void onRefresh(BluetoothGatt gatt) {
    }
}
