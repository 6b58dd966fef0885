/*
 * Runs one command exchange with a Bluetooth LE device through the legacy scan API. sendCommand
 * checks its preconditions, starts a request timeout, then either asks the user to enable
 * Bluetooth or starts scanning; onLeScan matches the target address, stops the scan and connects
 * through the bound BluetoothLeService. The service's broadcasts reach the receiver created in
 * register: on service discovery the write characteristic is chosen and the token is sent, the
 * device's reply is answered with a control command, and the final reply is parsed into a
 * BleResult posted on EventBus. register must run before sendCommand, and release undoes it; every
 * delayed task shares one Handler created lazily on the caller's looper.
 */
package cn.zaldarix.ble_control.presenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.zaldarix.ble_control.BleControl;
import cn.zaldarix.ble_control.protocol.CommandCodec;
import cn.zaldarix.ble_control.util.AddressUtils;
import cn.zaldarix.ble_control.util.HexUtils;
import com.quatadex.android.log.Logger;
import cn.zaldarix.ble_control.util.StringUtils2;
import cn.zaldarix.ble_control.event.result.BleResult;
import cn.zaldarix.ble_control.service.BluetoothLeService;
import cn.zaldarix.ble_control.state.BLUETOOTH_ENABLE;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The presenter is its own LeScanCallback, so the same instance is passed to startLeScan and
 * stopLeScan; the busy flag and timeoutTask together let only one command run at a time.
 */
@TargetApi(18)
public class LowBleControlPresenter implements BluetoothAdapter.LeScanCallback, BleControl {
    private static final String TAG = "LowBleControlPresenter";

    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Selects the accepted control types in validateControlType: 1 and 2 when true, and 1, 2, 4
     * and 5 when false.
     */
    private final boolean encrypted;
    /**
     * Set only in onLeScan after an address match; once set, startScan skips scanning and either
     * reconnects or resends the token.
     */
    private BluetoothDevice targetDevice;
    private String targetAddress;
    /**
     * Cleared when there is no adapter, no LE feature, or the service fails to initialize;
     * startScan returns at once while it is false.
     */
    private boolean available;

    private final Activity activity;
    private Handler handler;

    private BLUETOOTH_ENABLE state;  // 手机蓝牙状态
    private BluetoothLeService bleService;  // 蓝牙服务
    /**
     * Lets the STATE_ON broadcast continue a command that was waiting for the user to enable
     * Bluetooth; reset on STATE_OFF.
     */
    private boolean enableRequested;  // 是否已请求开启蓝牙
    private BroadcastReceiver gattReceiver;
    private ServiceConnection serviceConnection;


    /**
     * Written by validateControlType, with 0 meaning rejected; read later by the receiver when the
     * token reply arrives.
     */
    private byte controlType;  // 操作类型
    /**
     * Found by discoverServices; null means the device must be connected again before anything can
     * be written.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothLeService.DataListener dataListener;

    /**
     * Covers the whole request, scanning and connecting included, not just one write.
     */
    private int timeoutMillis = 20 * 1000;
    /**
     * 0 before the token is written, 1 once the token runnable runs, 2 once the control command is
     * built.
     */
    private int exchangeStep = 0;
    private TimeoutTask timeoutTask;
    private boolean busy = false;  // true 表示在处理请求。用于防止在处理请求的时候，再发起请求

    private boolean scanning;

    /**
     * Created when a scan starts and nulled in stopScan, so each scan gets a fresh timeout
     * runnable.
     */
    private Runnable scanTimeoutTask;

    private String token;  // 连接标识

    private final boolean hasBleFeature;

    /**
     * @param address   目标地址
     * @param token     标识
     */
    public LowBleControlPresenter(boolean encrypted, String address, String token, Activity activity) {
        this.encrypted = encrypted;
        this.targetAddress = address;
        this.token = token;
        this.activity = activity;
        this.controlType = 0;
        this.available = true;
        this.hasBleFeature = checkBleFeature();
        this.enableRequested = false;

        BluetoothManager bleManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bleManager.getAdapter();

        // The presenter is still built without an adapter; sendCommand repeats this check and
        // reports the failure as a BleResult.
        if (null == bluetoothAdapter || !hasBleFeature) {
            this.available = false;
        }
    }

    /**
     * 检测是否具有低功耗蓝牙模式
     */
    private boolean checkBleFeature() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 注册广播
     */
    @Override
    public void register() {
        // Listener, receiver and connection are each created once and reused, but the bind and
        // register calls at the end run on every call.
        if (null == dataListener) {
            dataListener = new BluetoothLeService.DataListener() {
                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    // Only successful reads are forwarded; the value is re-broadcast as a data
                    // action so it takes the same receiver path as incoming frames.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        Logger.error(TAG, "onCharacteristicRead " + gatt.getDevice().getName()
                                + " setDataListener " + characteristic.getUuid().toString()
                                + " -> " + HexUtils.bytesToHex(characteristic.getValue()));

                        bleService.broadcastUpdate("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
                    }
                }
            };
        }

        if (null == gattReceiver) {
            this.gattReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                        Logger.debug(TAG, "receive : ACTION_GATT_CONNECTED");
                        Logger.debug(TAG, "BroadcastReceiver :device connected");
                    } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                        Logger.debug(TAG, "receive : ACTION_GATT_DISCONNECTED");
                        Logger.debug(TAG, "BroadcastReceiver :device disconnected");
                        // Closing the GATT and dropping the characteristic makes the next
                        // startScan reconnect instead of sending the token on a dead link.
                        bleService.disconnect();
                        bleService.close();
                        writeCharacteristic = null;
                    } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                        Logger.debug(TAG, "receive : ACTION_GATT_SERVICES_DISCOVERED");
                        // Sets writeCharacteristic and enables notification on the notify
                        // characteristic before the token step below.
                        discoverServices(bleService.getSupportedGattServices());
                        Logger.debug(TAG, "BroadcastReceiver :device SERVICES_DISCOVERED");
                        if (null == writeCharacteristic) {
                            Logger.error(TAG, "write characteristic not found");
                            return;
                        }

                        // 设置 notify
                        final int charaProp = writeCharacteristic.getProperties();
                        // Notification is requested on the write characteristic before the token
                        // goes out, so the device's reply can arrive on it.
                        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            Logger.debug(TAG, "kkkkkkkkkk+=" + writeCharacteristic.getUuid());
                            bleService.setCharacteristicNotification(writeCharacteristic, true);
                        }
                        sendToken();
                    } else if (intent.getAction().equals("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")) {
                        Logger.debug(TAG, "receive : ACTION_DATA_AVAILABLE");
                        // The extra holds the frame as a hex string, turned back into bytes before
                        // the frame checks.
                        String data = intent.getExtras().getString("com.example.bluetooth.le.EXTRA_DATA");
                        Logger.debug(TAG, "Receiver : Data : " + data);
                        if (!StringUtils2.isEmpty(data)) {
                            byte[] dataBytes = HexUtils.hexToBytes(data);
                            Logger.debug(TAG, "bytes length : " + dataBytes.length);
                            // A frame is accepted only if it has at most 11 bytes, starts with
                            // 0xFE and ends with 0xEF; for example FE 01 02 EF passes, while a
                            // 12-byte frame is logged and dropped.
                            if (dataBytes.length <= 11 && dataBytes[0] == (byte) 0xFE && dataBytes[dataBytes.length - 1] == (byte) 0xEF) {
                                // exchangeStep records the step of the exchange. sendToken's
                                // runnable sets it to 1, so the first valid frame is treated as
                                // the token reply and answered with the control command.
                                // sendControlData then raises it to 2, so the next frame is parsed
                                // as the final result.
                                if (exchangeStep == 1) {
                                    sendControlData(dataBytes, controlType);
                                } else if (exchangeStep == 2) {
                                    // The second reply is the final answer; posting it and
                                    // cancelling the timeout frees busy for the next command, and
                                    // frames at any other step are ignored.
                                    BleResult bleResult = CommandCodec.parseResult(dataBytes);
                                    Logger.debug(TAG, (bleResult.isSuccess() + ", " + bleResult.getMessage()));
                                    EventBus.getDefault().post(bleResult);
                                    cancelTimeout();
                                }
                            } else {
                                Logger.debug(TAG, "接受到的数据不是想要的数据");
                            }
                        }
                    } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        // A missing extra defaults to ERROR, which matches no case and is ignored.
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                            case BluetoothAdapter.STATE_OFF:
                                Logger.info(TAG, "STATE_OFF 手机蓝牙关闭");
                                // UNABLE also cancels the pending request and posts a failure
                                // through onAdapterStateChanged.
                                onAdapterStateChanged(BLUETOOTH_ENABLE.UNABLE);
                                enableRequested = false;
                                writeCharacteristic = null;
                                bleService.disconnect();
                                bleService.close();
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                onAdapterStateChanged(BLUETOOTH_ENABLE.NONE);
                                Logger.info(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                Logger.info(TAG, "STATE_ON 手机蓝牙开启");
                                onAdapterStateChanged(BLUETOOTH_ENABLE.ABLE);

                                // Only a command that asked for Bluetooth to be enabled resumes
                                // here; turning Bluetooth on by other means starts nothing.
                                if (enableRequested) {
                                    startScan();
                                }
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Logger.info(TAG, "STATE_TURNING_ON 手机蓝牙正在开启");
                                onAdapterStateChanged(BLUETOOTH_ENABLE.ENABLING);
                                break;
                        }
                    }
                }
            };
        }

        if (null == serviceConnection) {
            this.serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder service) {
                    // The binder is cast to the service's local binder, so the service must run in
                    // this process.
                    bleService = ((BluetoothLeService.LocalBinder) service).getService();
                    // On failure the presenter is marked unavailable, yet the data listener is
                    // still attached below.
                    if (!bleService.initialize()) {
                        Logger.error(TAG, "Unable to initialize Bluetooth");
                        writeCharacteristic = null;
                        available = false;
                    }
                    bleService.setDataListener(dataListener);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    // After this, code that calls bleService directly, such as the receiver
                    // branches, expects a new connection first.
                    bleService = null;
                }
            };
        }

        // Binding is asynchronous, so bleService stays null until onServiceConnected runs; connect
        // checks for that.
        activity.bindService(new Intent(activity, BluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // From API 33 the receiver is registered as not exported, so other apps cannot send it
        // these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(gattReceiver, createGattIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(gattReceiver, createGattIntentFilter());
        }
    }

    /**
     * Resets the step to 0, then after 50 ms the runnable raises it to 1 before writing; the step
     * is 1 even when the token cannot be parsed.
     */
    private void sendToken() {
        Logger.debug(TAG, "send");
        exchangeStep = 0;
        ensureHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exchangeStep++;
                // 发送 Token

                Integer tokenValue = StringUtils2.toInteger(token);
                // A non-numeric token writes nothing, so the request then ends only through the
                // 20-second timeout.
                if (null == tokenValue) {
                    Logger.error(TAG, "mToken convert to integer is null :, mToken = " + token);
                    return;
                }
                byte[] buf = CommandCodec.buildTokenCommand(tokenValue);
                Logger.debug(TAG, "sendBinary()  buf = [" + HexUtils.bytesToHex(buf) + "]");
                writeBytes(buf);
            }
        }, 50);
    }

    /**
     * Raises the step to 2 first, decodes the token reply and counts zero bytes; if all are zero,
     * for example 00 00 00 with count 3, the link is reported as unauthorized and busy is
     * released, otherwise the command for controlType is written. An empty decoded array gives
     * count 0 equal to length 0 and takes the unauthorized branch too.
     */
    private void sendControlData(byte[] data, byte controlType) {
        exchangeStep++;

        Logger.debug(TAG, "sendData4Controll() controll = " + controlType + ", data = " + HexUtils.bytesToHex(data));

        data = CommandCodec.decodeData(data);
        // 全为 0 表示未授权
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] == (byte) 0x00) {
                count++;
            }
        }
        if (count == data.length) {
            EventBus.getDefault().post(new BleResult(false, "无授权连接."));
            cancelTimeout();
        } else {
            byte[] cmdData = CommandCodec.buildControlCommand(data, controlType);
            writeBytes(cmdData);
        }
    }

    /**
     * Puts the bytes on the write characteristic and asks the service to write it; a false return
     * triggers connect, and the bytes themselves are not resent here.
     */
    private void writeBytes(byte[] buf) {
        // Check characteristic property or can be write
        final int charaProp = writeCharacteristic.getProperties();
        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            writeCharacteristic.setValue(buf);
            if (!bleService.writeCharacteristic(writeCharacteristic)) {
                connect();
            }
        }
    }


    @Override
    public void onStop() {
    }

    /**
     * Runs the connect 100 ms later, and only if the service is bound and a target device with an
     * address was found; otherwise it only logs.
     */
    public void connect() {

        Logger.debug(TAG, "conect");
        ensureHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 启动连接
                if (null != bleService && null != targetDevice && !StringUtils2.isEmpty(targetDevice.getAddress())) {
                    bleService.connect(targetDevice.getAddress());
                } else {
                    Logger.error(TAG, "mBluetoothLeService is null or mDevice is null");
                }
            }
        }, 100);
    }

    /**
     * 开始扫描，或连接已找到的设备
     */
    public void startScan() {
        // Stays silent when unavailable; the caller learns of it only through the request timeout.
        if (!available) {
            return;
        }
        Logger.debug(TAG, "scan()");

        // 先判断设备是否在连接状态，没有连接就连接
        if (null != targetDevice) {
            // 检测设备的服务
            if (null == writeCharacteristic) {
                // 没有写特征
                Logger.debug(TAG, "设备存在, 启动连接.");
                connect();
            } else {
                // 给设备发送token
                sendToken();
            }
            return;
        } else {
            // Bluetooth discovery already running only logs and returns, leaving the request to
            // its timeout.
            if (!bluetoothAdapter.isDiscovering()) {
                Logger.debug(TAG, "开启蓝牙扫描");
                ensureHandler();
                // 设置扫描超时
                if (!scanning) {
                    // 开启扫描
                    if (scanTimeoutTask == null) {
                        scanTimeoutTask = new Runnable() {
                            @Override
                            public void run() {
                                stopScan();
                                EventBus.getDefault().post(new BleResult(false, "没有找到蓝牙设备,请重试"));
                                cancelTimeout();
                            }
                        };
                    }
                    // Gives the scan 5 seconds: if the target is not seen, the scan stops, a
                    // not-found failure is posted and busy is released.
                    handler.postDelayed(scanTimeoutTask, 5000);
                    bluetoothAdapter.startLeScan(LowBleControlPresenter.this);
                    scanning = true;
                    Logger.debug(TAG, "开始扫描，蓝牙设备");
                }
            } else {
                Logger.debug(TAG, "扫描正在进行中，请稍等。。");
            }

        }

    }


    /**
     * 发送控制命令
     *
     * @param controlType 具体的控制操作
     */
    @Override
    public boolean sendCommand(byte controlType) {
        // Repeats the constructor check so the caller gets a BleResult explaining why nothing
        // happens.
        if (null == bluetoothAdapter || !hasBleFeature) {
            Logger.warn(TAG, "设备不支持蓝牙！");
            available = false;
            state = BLUETOOTH_ENABLE.NONE;
            EventBus.getDefault().post(new BleResult(false, "当前设备不支持蓝牙"));
            return false;
        }

        if (StringUtils2.isEmpty(token)) {
            // 没有设置连接标识
            EventBus.getDefault().post(new BleResult(false, "没有连接标识"));
            return false;
        }
        if (StringUtils2.isEmpty(targetAddress)) {
            // 没有设置目标设备地址
            EventBus.getDefault().post(new BleResult(false, "没有目标设备"));
            return false;
        }

        // Besides checking, this stores the accepted type in the controlType field used later by
        // the receiver.
        if (!validateControlType(controlType)) {
            // 不支持的操作
            EventBus.getDefault().post(new BleResult(false, "不支持的操作"));
            return false;

        }
        if (this.controlType == 0) {
            EventBus.getDefault().post(new BleResult(false, "操作类型不正确"));
            return false;
        }
        // A null receiver means register has not run or release has already run.
        if (null == gattReceiver) {
            // 没有初始化
            EventBus.getDefault().post(new BleResult(false, "没有初始化"));
            return false;
        }

        // Fails when another request is busy; startTimeout has already posted the
        // duplicate-request result.
        if (!startTimeout()) {
            return false;
        }

        if (!bluetoothAdapter.isEnabled()) {
            //如果 本地蓝牙没有开启，则开启
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 111);
            // 已请求开启蓝牙
            enableRequested = true;
        } else {
            startScan();
        }
        // True only means the request was started; its outcome arrives later as a BleResult on
        // EventBus.
        return true;
    }


    /**
     * 取消请求锁定的连接
     */
    private void cancelTimeout() {
        // timeoutTask is set only after startTimeout made the handler, so handler is not null in
        // this branch.
        if (null != timeoutTask) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        // Cleared even with no task, which makes this the single place where a request ends.
        busy = false;
    }

    /**
     * 设置连接锁定的超时连接
     *
     * @return 正常设置 true, 否则 false
     */
    private boolean startTimeout() {
        boolean result = true;
        if (!busy) {
            ensureHandler();
            ensureTimeoutTask();
            // One timer per request; the duplicate branch posts nothing new.
            handler.postDelayed(timeoutTask, timeoutMillis);
            busy = true;
            result = true;
        } else {
            EventBus.getDefault().post(new BleResult(false, "不要重复操作"));
            result = false;
        }
        return result;
    }

    private void ensureTimeoutTask() {
        if (null == timeoutTask) {
            timeoutTask = new TimeoutTask();
        }
    }

    /**
     * 释放服务和广播
     */
    @Override
    public void release() {
        // The GATT is disconnected and closed before unbinding, and cancelTimeout runs before
        // handler is nulled because it needs the handler.
        if (null != activity) {
            if (null != serviceConnection) {
                if (null != bleService) {
                    bleService.disconnect();
                    bleService.close();
                }
                activity.unbindService(serviceConnection);
            }
            if (null != gattReceiver) {
                activity.unregisterReceiver(gattReceiver);
            }
        }
        bleService = null;
        gattReceiver = null;
        writeCharacteristic = null;
        cancelTimeout();
        handler = null;
        dataListener = null;
    }

    /**
     * BLE adapter states
     */
    @Override
    public void onAdapterStateChanged(BLUETOOTH_ENABLE state) {
        // Bluetooth turning off aborts any pending request with a failure result.
        this.state = state;
        if (this.state == BLUETOOTH_ENABLE.UNABLE) {
            cancelTimeout();
            EventBus.getDefault().post(new BleResult(false, "蓝牙关闭"));
        }
    }


    /**
     * 读取特征
     */
    private class CharacteristicReader implements Runnable {
        /**
         * Posted with a delay from discoverServices so the read runs after notification has been
         * set up.
         */
        private final BluetoothGattCharacteristic characteristic;

        CharacteristicReader(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        @Override
        public void run() {
            bleService.readCharacteristic(characteristic);
        }
    }

    /**
     * 请求超时
     */
    public class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // The timer has already run; cancelTimeout then nulls it so the next startTimeout
            // creates a new task.
            busy = false;
            EventBus.getDefault().post(new BleResult(false, "连接超时"));
            cancelTimeout();
        }
    }

    private void ensureHandler() {
        if (null == handler) {
            // The handler is bound to the first caller's looper, so every delayed task here runs
            // on that thread.
            handler = new Handler(Looper.myLooper());
        }
    }

    /**
     * Safe to call when not scanning: it only stops an active scan and always clears the scan
     * timeout.
     */
    private void stopScan() {
        ensureHandler();
        Logger.debug(TAG, "停止扫描，蓝牙设备");
        // 判断是否正在扫描
        if (scanning) {
            scanning = false;
            bluetoothAdapter.stopLeScan(LowBleControlPresenter.this);
        }
        if (null != scanTimeoutTask) {
            handler.removeCallbacks(scanTimeoutTask);
            scanTimeoutTask = null;
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (null != device) {
            // 检验是否是指定设备
            String address = AddressUtils.normalize(device.getAddress());
            String name = device.getName();
            Logger.debug(TAG, "device address: #" + address + "#");
            Logger.debug(TAG, "device address: #" + targetAddress + "#");
            Logger.debug(TAG, "rssi : " + rssi);
            Logger.debug(TAG, "name : " + name);
            if (targetAddress.equalsIgnoreCase(address)) {
                // The device is fetched by its raw scanned address, not the normalized one.
                targetDevice = bluetoothAdapter.getRemoteDevice(device.getAddress());
                stopScan();
                connect();
            }
        }
    }

    // 发现服务
    private void discoverServices(List<BluetoothGattService> gattServices) {
        // Null means no services are known yet, and writeCharacteristic stays as it was.
        if (gattServices == null) return;
        String uuid = null;
        for (BluetoothGattService gattService : gattServices) {
            Logger.debug(TAG, "Service uuid:" + gattService.getUuid().toString());

            //-----Characteristic-------
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                uuid = gattCharacteristic.getUuid().toString();

                // The notify characteristic gets a read 100 ms later and notification turned on
                // now.
                if (gattCharacteristic.getUuid().toString().equals(BleUuids.NOTIFY_CHARACTERISTIC_UUID)) {
                    handler.postDelayed(new CharacteristicReader(gattCharacteristic), 100);
                    bleService.setCharacteristicNotification(gattCharacteristic, true);
                }

                //--Descriptor---
                List<BluetoothGattDescriptor> gattDescriptors = gattCharacteristic.getDescriptors();
                for (BluetoothGattDescriptor gattDescriptor : gattDescriptors) {
                    Logger.debug(TAG, "---descriptor UUID:" + gattDescriptor.getUuid());
                    // Every descriptor of every characteristic is written through the service.
                    bleService.writeDescriptor(gattDescriptor);
                }
                // If several services expose this UUID, the last one found becomes the write
                // characteristic.
                if (uuid.equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                    writeCharacteristic = gattCharacteristic;
                }
            }
        }
    }

    /**
     * These are the four service actions handled in register plus the adapter state change.
     */
    private static IntentFilter createGattIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");  // 已连接
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");  // 已断开
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");  //发现服务
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * For example, type 4 is rejected with controlType reset to 0 when encrypted, but accepted
     * when not; 0 is rejected in both modes.
     */
    private boolean validateControlType(byte type) {
        if (encrypted) {
            if (!(type == 1
                    || type == 2)) {
                controlType = 0;
                return false;
            }
        } else {
            if (!(type == 1
                    || type == 2
                    || type == 4
                    || type == 5)) {
                controlType = 0;
                return false;
            }
        }
        controlType = type;
        return true;
    }

}
