/*
 * Drives one BLE GATT connection through connect, service discovery, notification setup, writes
 * and teardown. GATT callbacks arrive on a binder thread and are forwarded as numbered messages to
 * a main-looper handler, so state changes, discovery retries and timeouts are handled in order on
 * the main thread. connect() arms a 30 s timeout, a connected state schedules discovery, each
 * discovery arms a not-found retry, and a matching service reports onConnectSuccess to the
 * listener. Writes register a failure callback with a 2 s timeout that the write callback cancels,
 * and notifications are queued and handed to the read callback one at a time. The aborted flag and
 * connectState, shared across these steps, decide whether a late connection is torn down instead
 * of reported.
 */
package com.dalribex.ycx.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.dalribex.ycx.jpush.JPushLogger;
import com.garsanex.utils.LogUtils;
import com.shared.base.lang.text.StringHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 蓝牙链接管理类，负责连接,关闭，断开，发现服务
 */
public class BleGattManager {

    private static final String TAG = BleGattManager.class.getSimpleName();
    /**
     * Receives all connection events; close() and the discovery-failure path call it without a
     * null check, so it must be non-null.
     */
    private BleGattListener listener;
    /**
     * The GATT from the latest connect(); close() sets it to null, and writes and notification
     * setup use it.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Gets each notified value through onNotify on the main thread.
     */
    private BleReadCallback readCallback;
    /**
     * Created once by initCallback() on the first connect() and reused for later connections.
     */
    private BluetoothGattCallback gattCallback;

    /**
     * Written at each step, but only read in handleConnectionStateChange, where CONNECT_TIMEOUT
     * makes a late connection tear down.
     */
    private State connectState = State.DISCONNECT;

    /**
     * Remaining discovery attempts: discoverServices() decrements it and handleServicesNotFound()
     * retries while it is above zero, so starting at 3 gives at most three discoverServices()
     * calls; only the constructor sets it back to 3.
     */
    private int retryCount = 3;                //重试次数
    private int discoverDelayMs = 500;            //连接成功几秒后开始发现服务
    private int discoverRetryDelayMs = 2000;        //第一次没有发现服务，ms 后再次发现，重新发现服务的间隔
    private int disconnectDelayMs = 5000;           //发送断开命令后，ms 后主动释放 GATT，
    private int serviceDelayMs = 1000;         //连接成功后，再发ms 再发送消息
    private int connectTimeoutMs = 30000;            //连接超时时间
    private int callbackTimeoutMs = 2000;  // 数据回调超时时间
    /**
     * Once set by abort(), disconnect and failure callbacks are suppressed and later connections
     * or discoveries are torn down; only the constructor sets it back to false.
     */
    private boolean aborted = false;
    /**
     * Set by disconnect() and passed to onResult on the disconnected state, so the listener can
     * tell whether this class asked for the disconnect.
     */
    private boolean disconnecting = false;              //当前链接，是不是正在关闭
    /**
     * Callbacks awaiting a write result; the LinkedHashSet keeps one entry per callback and
     * iterates in insertion order. close() empties it.
     */
    private volatile Set<BleFailureCallback> pendingCallbacks = new LinkedHashSet<>();
    /**
     * The callback from the most recent addCallback(); onCharacteristicWrite removes only this one
     * after notifying every pending BleNotifyCallback.
     */
    private BleFailureCallback lastCallback;
    /**
     * Notified values queued on the binder thread and drained one per processReceivedData() run on
     * the main thread.
     */
    private LinkedBlockingQueue<byte[]> receivedData = new LinkedBlockingQueue<>();

    /**
     * Bound to the main looper, so every message below and every posted Runnable runs on the main
     * thread, in order.
     */
    private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 6: // 连接超时
                    handleConnectTimeout(msg);
                    break;
                case 7: // 断开超时
                    JPushLogger.d(TAG, "MSG_DISCONNECT_TIMEOUT");
                    // msg.obj is the GATT given when the disconnect was requested; closing it
                    // releases the link even if no disconnected state ever arrives.
                    BluetoothGatt gatt = (BluetoothGatt) msg.obj;
                    close(gatt);
                    break;
                case 8: // 连接状态改变
                    // arg1 is the GATT status and arg2 the new profile state from
                    // onConnectionStateChange.
                    handleConnectionStateChange((GattRequest) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 9: // 开始发现服务
                    discoverServices((BluetoothGatt) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 10: // 没有发现服务
                    handleServicesNotFound((BluetoothGatt) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 11: // 服务发现完成
                    handleServicesDiscovered((BluetoothGatt) msg.obj, msg.arg1);
                    break;
                case 1: // 发送超时
                    // Fires callbackTimeoutMs after addCallback() unless onCharacteristicWrite or
                    // abortIfInitiated removed the message first.
                    BleFailureCallback callback = (BleFailureCallback) msg.obj;
                    if (callback != null) {
                        callback.onFailure(new TimeoutException());
                        removeCallback(callback);
                    }
                    break;
            }
        }
    };

    /**
     * Starts disconnected, with three discovery attempts and no GATT; connect() must run before
     * writes, which use the stored GATT.
     */
    public BleGattManager(final BleGattListener listener, BleReadCallback readCallback) {
        this.listener = listener;
        this.readCallback = readCallback;
        retryCount = 3;
        aborted = false;
        connectState = State.DISCONNECT;
        pendingCallbacks.clear();
        this.bluetoothGatt = null;
    }

    /**
     * Synchronized with addCallback(); removing an absent callback changes nothing.
     */
    private synchronized void removeCallback(final BleFailureCallback callback) {
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            pendingCallbacks.remove(callback);
        }
    }

    /**
     * Runs on the main thread for message 8, and any state change first cancels the connect
     * timeout. A non-success status closes the GATT and reports ConnectException. On success,
     * CONNECTED either schedules discovery after discoverDelayMs or, after a timeout or abort,
     * disconnects and arms a forced close. DISCONNECTED cancels pending discovery, closes, and
     * reports onResult(disconnecting).
     */
    private synchronized void handleConnectionStateChange(final GattRequest request, final int status, final int newState) {
        JPushLogger.d(TAG, "MSG_CONNECTION_STATE_CHANGE");
        handler.removeMessages(6);
        JPushLogger.d(TAG, "onConnectionStateChange   bluetooGatt == gatt ; " + (bluetoothGatt == request.getGatt()));
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                JPushLogger.d(TAG, "已连接,gatt.discoverServices()开启服务发现");
                // A connection that completes after the 30 s timeout fired, or after abort(), is
                // unwanted: it is disconnected, and message 7 closes it after 5000 ms if no
                // disconnected state comes first.
                if (connectState == State.CONNECT_TIMEOUT || aborted) {

                    connectState = State.DISCONNECT_WAIT;
                    //连接成功后，主动断开连接
                    disconnect(request.getGatt());
                    //发送断开超时消息
                    handler.sendMessageDelayed(handler.obtainMessage(7, request.getGatt()), disconnectDelayMs);
                } else {
                    connectState = State.DISCOVER_SERVICES_WAIT;
                    // Example: connected at t=0 gives discoverServices() at 500 ms and, if no
                    // onServicesDiscovered arrives, a not-found check at 2500 ms.
                    handler.sendMessageDelayed(handler.obtainMessage(9, status, newState, request.getGatt()), discoverDelayMs);
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                JPushLogger.d(TAG, "已经断开连接");
                // Pending discovery and not-found messages are dropped so a retry cannot call
                // discoverServices() on a closed GATT.
                handler.removeMessages(10);
                handler.removeMessages(9);
                close(request.getGatt());
                connectState = State.DISCONNECT;
                if (!aborted) {
                    if (request.getCallback() != null) {
                        request.getCallback().onResult(disconnecting);
                    }
                } else {
                    JPushLogger.d(TAG, "abortExecute = true, 不回调");
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                connectState = State.CONNECT_PROCESS;
            }
        } else {
            JPushLogger.d(TAG, "" + status);
            // Any status other than GATT_SUCCESS is treated as failure, whatever the new state.
            connectState = State.CONNECT_FAILURE;
            handler.removeMessages(10);
            handler.removeMessages(9);
            close(request.getGatt());
            if (!aborted) {
                if (request.getCallback() != null) {
                    request.getCallback().onConnectFailure(new ConnectException(request.getGatt(), status));
                }
            } else {
                JPushLogger.d(TAG, "abortExecute = true, 不回调");
            }
        }
    }


    //连接超时
    private void handleConnectTimeout(Message msg) {
        LogUtils.d("MSG_CONNECT_TIMEOUT 连接超时");
        GattRequest request = (GattRequest) msg.obj;
        if (request != null) {
            // Set even when no callback runs, so a later CONNECTED state still tears the link
            // down.
            connectState = State.CONNECT_TIMEOUT;
            BleGattListener callback = request.getCallback();
            if (callback != null && !aborted) {
                // abort() makes a connection that completes later be disconnected instead of
                // reported as a success.
                abort();
                callback.onDisconnect(request.getGatt());
            }
        }
    }

    /**
     * 没有发现服务，如果重试次数>0,则重新发现服务
     */
    private void handleServicesNotFound(BluetoothGatt gatt, int status, int newState) {
        JPushLogger.d(TAG, "没有发现蓝牙服务");
        // An aborted manager skips the remaining attempts by forcing the count below zero.
        if (aborted) {
            retryCount = -1;
        }
        // Example: starting from 3, attempts one to three leave the count at 2, 1 and 0, so the
        // first two not-found checks retry and the third takes the teardown branch.
        if (retryCount > 0) {
            // Retries after discoverDelayMs; the status and state are only carried forward.
            handler.sendMessageDelayed(handler.obtainMessage(9, status, newState, gatt), discoverDelayMs);
        } else {
            // Gives up: abort() marks the connection unwanted, the listener may refresh the GATT
            // cache, then the link is disconnected with a forced close 5000 ms later.
            abort();
            listener.onRefresh(gatt);
            disconnect(gatt);
            connectState = State.DISCONNECT_WAIT;
            handler.sendMessageDelayed(handler.obtainMessage(7, gatt), disconnectDelayMs);
        }
    }

    /**
     * 发现服务
     */

    private void discoverServices(final BluetoothGatt gatt, final int status, final int newState) {
        // Each call uses one attempt and arms message 10 for discoverRetryDelayMs;
        // handleServicesDiscovered cancels it only on a matching service, so a failed or
        // non-matching result still leads to a retry.
        connectState = State.DISCOVERING_SERVICES;
        retryCount--;
        // Logs the attempt number: 1 after the first call, then 2, then 3.
        JPushLogger.d(TAG, "" + (3 - retryCount) + "");
        // The boolean result is not checked; only the not-found message decides whether to retry.
        gatt.discoverServices();
        handler.sendMessageDelayed(handler.obtainMessage(10, status, newState, gatt), discoverRetryDelayMs);
    }


    /**
     * 断开蓝牙连接，disconnect与connect为一套，应该避免多次同时使用
     */

    @TargetApi(18)
    public void disconnect(BluetoothGatt gatt) {

        // Uses the given GATT, falling back to the stored one; the disconnected state later
        // arrives as message 8, where close() runs.
        if (Build.VERSION.SDK_INT >= 18) {
            if (gatt != null) {
                LogUtils.d("gatt.disconnect()");
                // Marks the disconnect as requested, so the listener later receives
                // onResult(true).
                disconnecting = true;
                gatt.disconnect();
            } else if (bluetoothGatt != null) {
                disconnecting = true;
                bluetoothGatt.disconnect();
            } else {
                LogUtils.d("disconnect() 未执行 , 因为 bluetoothGatt==null ");
            }
        }
    }

    /**
     * 关闭蓝牙连接，close与connect为一套，应该避免connect 多次同时使用
     *
     * @see #connect(Context, BluetoothDevice)
     */
    @TargetApi(18)
    public void close(BluetoothGatt gatt) {
        if (Build.VERSION.SDK_INT >= 18) {
            // onClose runs first, even when both the argument and the stored GATT are null.
            listener.onClose(gatt);
            if (gatt != null) {
                // The GATT cache is refreshed before close, while the handle is still open.
                refreshGatt(gatt);
                LogUtils.d("gatt.close()");
                gatt.close();
                // The stored GATT is cleared even when the argument was a different handle.
                bluetoothGatt = null;
            } else if (bluetoothGatt != null) {
                refreshGatt(bluetoothGatt);
                bluetoothGatt.close();
                bluetoothGatt = null;
            } else {
                LogUtils.d("close() 未执行 , 因为 bluetoothGatt==null ");
            }
            if (pendingCallbacks != null) {
                // Pending write callbacks are dropped without being notified; their timeout
                // messages stay queued and still report TimeoutException.
                pendingCallbacks.clear();
            }
        }
    }

    /**
     * 方法是官方非对外的方法 调用加强断开时效
     */
    @TargetApi(18)
    public boolean refreshGatt(BluetoothGatt bluetoothGatt) {
        // Calls BluetoothGatt's non-public refresh() by reflection. It returns false when the
        // lookup or call throws, including a null Boolean result, whose unboxing throws inside the
        // try.
        boolean succ = false;
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                Method refreshMethod = BluetoothGatt.class.getMethod("refresh");
                if (refreshMethod != null && bluetoothGatt != null) {
                    Boolean success = (Boolean) refreshMethod.invoke(bluetoothGatt);
                    succ = success;
                    LogUtils.d("Refreshing result: " + success);
                }
            } catch (Exception e) {
                LogUtils.d("An exception occured while refreshing device" + e);
            }
        }
        return succ;
    }


    /**
     * 有蓝牙服务，
     * 有蓝牙服务与不符合要求服务uuid，状态不一样
     */
    private void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        // After abort(), the discovered services are not used: the link is disconnected, with a
        // forced close in 5000 ms.
        if (!aborted) {
            // A failed status does nothing here; message 10 stays armed and drives a retry.
            if (status == BluetoothGatt.GATT_SUCCESS && listener != null) {
                if (initGattServices(gatt.getServices(), readCallback)) {
                    connectState = State.CONNECT_SUCCESS;
                    // Only a full match cancels the retry timers and reports success, passing
                    // serviceDelayMs along to the listener.
                    handler.removeMessages(10);
                    handler.removeMessages(9);
                    listener.onConnectSuccess(gatt, status, serviceDelayMs);
                } else {
                    // Without a match the not-found message stays queued, so discovery is retried
                    // until the attempts run out.
                    connectState = State.UNDISCOVERED_SERVICES_UUID;
                    JPushLogger.d(TAG, "服务中没有发现uuid");
                }
            }
        } else {
            connectState = State.DISCONNECT_WAIT;
            disconnect(gatt);
            handler.sendMessageDelayed(handler.obtainMessage(7, gatt), disconnectDelayMs);
        }

    }

    /**
     * 遍历服务，寻找可写，可读的特征
     */
    private boolean initGattServices(List<BluetoothGattService> services, BleReadCallback readCallback) {
        LogUtils.d("initGattServices");
        // readFlag and writeFlag carry across services and are checked after each one, so the
        // first service after which both are set ends the search with true.
        boolean writeFlag = false;
        boolean readFlag = false;

        for (BluetoothGattService service : services) {
            String serviceUUID = service.getUuid().toString();
            // Only the part of the UUID string before its first hyphen is compared, which is its
            // first eight hex digits.
            if (!StringHelper.isEmpty(serviceUUID) && serviceUUID.substring(0, serviceUUID.indexOf("-")).toLowerCase().contains("") ||
                    serviceUUID.substring(0, serviceUUID.indexOf("-")).toLowerCase().contains("")) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    if (StringHelper.isEmpty(characteristic.getUuid().toString())) {
                        continue;
                    }
                    // The service UUID's hyphen index is reused for the characteristic; both are
                    // standard UUID text, so it cuts the same eight digits.
                    if (characteristic.getUuid().toString().substring(0, serviceUUID.indexOf("-")).toLowerCase().contains("")) {
                        LogUtils.d("匹配 writeCharacteristicUUID 成功");
                        // The write characteristic is stored in the BluetoothSendQueue singleton.
                        BluetoothSendQueue.getInstance().setCharacteristic(characteristic);
                        writeFlag = true;
                    }
                    if (characteristic.getUuid().toString().substring(0, serviceUUID.indexOf("-")).toLowerCase().contains("")) {
                        LogUtils.d("匹配 readCharacteristicUUID 成功");
                        // Notifications are enabled on the stored GATT, not on the discovery
                        // argument.
                        readCharacteristic(characteristic, false);
                        readFlag = true;
                    }
                }
            }
            if (readFlag && writeFlag) {
                LogUtils.d("服务匹配成功");
                return true;
            }
        }
        return false;
    }


    /**
     * API LEVEL 18 设置接收数据
     */

    @TargetApi(18)
    private boolean readCharacteristic(BluetoothGattCharacteristic characteristic, boolean isIndication) {
        boolean isSuccess = false;
        if (Build.VERSION.SDK_INT >= 18) {
            final int charaProp = characteristic != null ? characteristic.getProperties() : 0;
            if (characteristic != null && (charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {

                // Uses the stored bluetoothGatt, so connect() must have set it; the result is
                // whether local notification enabling was accepted.
                isSuccess = setNotification(bluetoothGatt, characteristic, true, isIndication);

            } else if (readCallback != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        readCallback.onFailure(new OtherException("Characteristic [not supports] readable!"));
                        removeCallback(readCallback);
                    }
                });
            }
        }
        return isSuccess;
    }

    /**
     * API LEVEL 18 设置特征通知
     */
    @TargetApi(18)
    private boolean setNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable, boolean isIndication) {
        boolean isSuccess = false;
        // Returns false without any call if the SDK is below 18 or either argument is null.
        if (Build.VERSION.SDK_INT >= 18 && gatt != null && characteristic != null) {
            LogUtils.d("Characteristic set notification value: " + enable);
            // This only enables delivery locally; the descriptor write below informs the remote
            // device.
            isSuccess = gatt.setCharacteristicNotification(characteristic, enable);
            if (enable) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                // If the characteristic lacks this descriptor, only local enabling happens, and
                // the return still reflects that step.
                if (descriptor != null) {
                    if (isIndication) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    }
                    //官方 API 解释： After the remote side has been informed, the server can be instructed to accept notifications or indications by writing the ENABLE_NOTIFICATION_VALUE flag to that local configuration descriptor.
                    gatt.writeDescriptor(descriptor);
                    // Logged once the descriptor write is started; its outcome is not part of the
                    // returned value.
                    LogUtils.d("Characteristic set notification is Success!");
                }
            }
        }
        return isSuccess;
    }


    /**
     * 连接蓝牙，connect与disconnect为一套，避免同时使用或者多次同时使用
     *
     * @see #disconnect(BluetoothGatt)
     */
    public void connect(Context context, BluetoothDevice bluetoothDevice) {
        // Precondition: bluetoothDevice is non-null. autoConnect is false, so a direct attempt is
        // made.
        JPushLogger.d(TAG, "connect()");
        // The GATT callback is built once and shared by later connections.
        if (gattCallback == null) {
            initCallback();
        }
        connectState = State.CONNECT_PROCESS;
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, gattCallback);
        if (handler != null) {
            // Message 6 carries a GattRequest for the new GATT and fires after connectTimeoutMs
            // (30000 ms), unless handleConnectionStateChange removes it first.
            Message message = handler.obtainMessage(6, new GattRequest(bluetoothGatt, listener));
            handler.sendMessageDelayed(message, connectTimeoutMs);
        }
    }

    @TargetApi(18)
    private void initCallback() {
        // Below SDK 18 gattCallback stays null and connectGatt receives null.
        if (Build.VERSION.SDK_INT >= 18) {
            gattCallback = new BluetoothGattCallback() {
                //连接状态改变的回调
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    LogUtils.d("onConnectionStateChange"
                            + "  status: " + status
                            + " ,newState: " + newState
                            + "  ,threadName: " + Thread.currentThread().getName() + ",threadId:" + Thread.currentThread().getId());
                    // Forwarded as message 8, so state handling runs on the main thread, one
                    // change at a time.
                    handler.sendMessage(handler.obtainMessage(8, status, newState, new GattRequest(gatt, listener)));
                }

                //服务发现回调
                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    //什么服务都没有发现也成功，需要加别的判断
                    LogUtils.d("onServicesDiscovered" + "  status: " + status +
                            "  ,threadName: " + Thread.currentThread().getName() + ",threadId:" + Thread.currentThread().getId());
                    // arg2 is unused; the status in arg1 is checked on the main thread by
                    // handleServicesDiscovered.
                    handler.sendMessage(handler.obtainMessage(11, status, -1, gatt));
                }

                //写命令回调
                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
                    LogUtils.d("onCharacteristicWrite" + "  status: " + status + ", data:" + BleDataUtils.toHex(characteristic.getValue()));
                    if (pendingCallbacks != null) {
                        if (handler != null) {
                            // Removes every pending send-timeout message, not only the one for
                            // this write.
                            handler.removeMessages(1);
                        }
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every pending callback that is a BleNotifyCallback receives the
                                // written value or a GattException; other pending callbacks are
                                // not notified.
                                for (final BleFailureCallback callback : pendingCallbacks) {
                                    if (callback instanceof BleNotifyCallback) {
                                        if (status == BluetoothGatt.GATT_SUCCESS) {
                                            ((BleNotifyCallback) callback).onData(characteristic.getValue());
                                        } else {
                                            callback.onFailure(new GattException(status));
                                        }
                                    }
                                }
                                // Only the most recently added callback is removed; earlier
                                // entries stay pending.
                                removeCallback(lastCallback);
                            }
                        });
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    // Values are queued in arrival order, and each notification schedules one
                    // poll, so order is kept across the thread hop.
                    receivedData.offer(characteristic.getValue());
                    LogUtils.d("onCharacteristicChanged" + " data:" + BleDataUtils.toHex(characteristic.getValue()));
                    processReceivedData();
                }
            };
        }
    }


    /**
     * Runs the task inline when already on the main thread and otherwise posts it to the
     * main-looper handler, so callers' callbacks always run on the main thread.
     */
    private void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public void processReceivedData() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Each run takes one value; an empty queue or a missing readCallback makes it
                // return without calling anything.
                if (readCallback == null || receivedData == null || receivedData.isEmpty()) {
                    return;
                }
                byte[] data = receivedData.poll();
                readCallback.onNotify(data);
            }
        });
    }

    @TargetApi(18)
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] bytes, final BleNotifyCallback callback) {
        // Returns true only when the write was started; false for a null characteristic, an SDK
        // below 18, or a rejected write.
        boolean isFinished = false;

        if (Build.VERSION.SDK_INT >= 18) {
            if (characteristic == null) {
                if (callback != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new OtherException("this characteristic is null!"));
                            removeCallback(callback);
                        }
                    });
                }
            } else {
                LogUtils.d(characteristic.getUuid() + " characteristic write bytes: " + Arrays.toString(bytes)
                        + " ,hex: " + BleDataUtils.toHex(bytes));
                // 1：发送超时消息
                addCallback(callback, 1);
                // The callback is registered before the write so its 2000 ms timeout is armed even
                // if the write callback arrives quickly; the write needs the stored GATT from
                // connect().
                characteristic.setValue(bytes);
                boolean success = bluetoothGatt.writeCharacteristic(characteristic);
                isFinished = abortIfInitiated(success, callback);
            }
        }
        return isFinished;
    }

    private boolean abortIfInitiated(boolean success, final BleFailureCallback callback) {
        // When a write could not start, every pending handler message is cleared, including
        // connect, discovery and disconnect timers, then the callback gets InitiatedException; the
        // success flag is returned either way.
        if (callback != null && !success) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new InitiatedException());
                    removeCallback(callback);
                }
            });
        }
        return success;
    }

    private synchronized void addCallback(final BleFailureCallback callback, int what) {
        if (pendingCallbacks == null || handler == null) {
            return;
        }
        // Re-adding the same callback keeps one set entry but arms another timeout message.
        lastCallback = callback;
        pendingCallbacks.add(callback);
        Message message = handler.obtainMessage(what, callback);
        handler.sendMessageDelayed(message, callbackTimeoutMs);
    }


    public void abort() {
        // Only sets the flag; the teardown happens when the next state change, discovery result or
        // timeout sees it.
        aborted = true;
    }


    public BluetoothGatt getGatt() {
        // May be null before connect() or after close().
        return bluetoothGatt;
    }


}
