/*
 * Runs one Bluetooth LE scan through a BleClient and can stop it after a timeout. startScan either
 * starts the scan or, when disabled, stops it. Each scan result is wrapped with a timestamp and
 * handed to onDeviceFound. The scanning flag keeps repeat startScan calls from starting a second
 * scan.
 */
package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

public abstract class BleScanner implements BluetoothAdapter.LeScanCallback {
    protected BleClient controller;

    protected Handler handler = new Handler(Looper.getMainLooper());

    protected int timeout = -1;

    protected boolean enabled = true;

    protected boolean scanning = false;

    public BleScanner setController(BleClient controller) {
        this.controller = controller;
        return this;
    }

    public BleScanner setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public BleScanner setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void startScan() {
        if (enabled) {
            if (!scanning) {
                // The timeout is in milliseconds; zero or less means no timeout. When it fires, it
                // clears the scanning flag, reports SCAN_TIMEOUT, stops the scan and calls
                // onScanTimeout.
                if (timeout > 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanning = false;
                            if (controller != null) {
                                controller.setState(State.SCAN_TIMEOUT);
                                controller.stopLeScan(BleScanner.this);
                            }
                            onScanTimeout();
                        }
                    }, timeout);
                }

                scanning = true;

                if (controller != null) {
                    controller.startLeScan(this);
                }
            }
        } else {
            scanning = false;
            if (controller != null) {
                controller.stopLeScan(this);
            }
        }
    }

    public abstract void onScanTimeout();

    /**
     * A null token removes every pending callback on this handler; the scanning flag is left as it
     * is.
     */
    public BleScanner cancelTimeout() {
        handler.removeCallbacksAndMessages(null);
        return this;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int i, byte[] scanRecord) {
        onDeviceFound(new BluetoothLeDevice(device, i, scanRecord, System.currentTimeMillis()));
    }

    public abstract void onDeviceFound(BluetoothLeDevice device);
}
