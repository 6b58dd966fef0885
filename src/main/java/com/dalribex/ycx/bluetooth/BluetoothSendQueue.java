/*
 * Writes a BleCommand's payload to a GATT characteristic packet by packet, repeats the whole
 * payload up to its retry count, and reports timeouts and unconfirmed commands to a BleCallback.
 * send arms the timeout, keeps the full payload in completeQueue and fills dataQueue. Handler
 * messages then write one packet at a time, and each write's callback schedules the next packet, a
 * delayed resend or the completion step. confirmReceived, cancelResend and clear stop parts of
 * this chain by removing queued messages.
 */
package com.dalribex.ycx.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Message;

import com.dalribex.ycx.jpush.JPushLogger;
import com.garsanex.utils.LogUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothSendQueue {

    private BluetoothGattCharacteristic characteristic;
    private BleCallback listener;


    private LinkedBlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<>();
    /**
     * Holds at most one full payload, offered only when the retry count is nonzero; resends read
     * it, and emptying it cancels pending resends and turns MSG_COMPLETE into a no-op.
     */
    private LinkedBlockingQueue<byte[]> completeQueue = new LinkedBlockingQueue<>();


    private int MSG_SEND = 1;
    private int MSG_RESEND = 2;
    private int MSG_TIMEOUT = 3;
    private int MSG_COMPLETE = 4;

    private static volatile BluetoothSendQueue instance;


    private final int RETRY_DELAY = 1000;
    private final int MAX_RETRY = 2;

    private Handler handler;

    private BluetoothSendQueue() {
        // A Handler made without a Looper uses the looper of the thread that first calls
        // getInstance, so packet writes and the error callbacks run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SEND) {
                    writeNext(msg.arg1, (BleCommand) msg.obj);
                } else if (msg.what == MSG_RESEND) {
                    // completeQueue holds the last full command that was sent. An empty queue
                    // means cancelResend or clear already ran, so the resend is dropped.
                    if (!completeQueue.isEmpty() && completeQueue.peek() != null) {
                        JPushLogger.d("send", "重发：" + (((BleCommand) msg.obj).getSendType().getRetryCount() - msg.arg1));
                        enqueue(completeQueue.peek(), msg.arg1, (BleCommand) msg.obj);
                    }
                } else if (msg.what == MSG_TIMEOUT) {
                    clear();
                    if (listener != null) {
                        // Code 1: the command's timeout ran out before confirmReceived or a new
                        // send removed it.
                        listener.onSendError((BleCommand) msg.obj, 1);
                    }
                } else if (msg.what == MSG_COMPLETE && !completeQueue.isEmpty()) {
                    JPushLogger.d("dataCompleteInfoQueue_size", completeQueue.size() + "");
                    clear();
                    if (listener != null) {
                        // Code 2: an inactive command finished its last pass and 5 seconds went by
                        // with no confirmReceived, cancelResend or new send.
                        listener.onSendError((BleCommand) msg.obj, 2);
                    }
                }
            }
        };
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            throw new RuntimeException("参数不能为null");
        }
        this.characteristic = characteristic;
    }

    public void setCallback(BleCallback listener) {
        if (listener == null) {
            throw new RuntimeException("参数不能为null");
        }
        this.listener = listener;
    }


    public static BluetoothSendQueue getInstance() {
        if (instance == null) {
            synchronized (BluetoothSendQueue.class) {
                if (instance == null) {
                    instance = new BluetoothSendQueue();
                }
            }
        }
        return instance;
    }


    public synchronized void send(BleCommand bleCommand) {
        send(bleCommand, false);
    }

    /**
     * Any previous command's pending copy and its timeout and completion messages are dropped.
     */
    public synchronized void send(BleCommand bleCommand, boolean isBlueToothSend) {

        if (listener != null && isBlueToothSend) {
            listener.onSendStart();
        }

        //清除残余数据
        completeQueue.clear();
        handler.removeMessages(MSG_TIMEOUT);
        handler.removeMessages(MSG_COMPLETE);

        // Example: retry count 2 sends the payload with arg1 2, then resends it with arg1 1 and
        // then 0, three passes in all; a count of 0 sends once with no timeout and no resend copy.
        if (bleCommand.getSendType().getRetryCount() != 0) {
            LogUtils.d("设置发送数据超时时间：" + bleCommand.getSendType().getTimeout());
            handler.sendMessageDelayed(obtainMessage(MSG_TIMEOUT, 0, bleCommand), bleCommand.getSendType().getTimeout());

            completeQueue.offer(bleCommand.getData());
        }

        enqueue(bleCommand.getData(), bleCommand.getSendType().getRetryCount(), bleCommand);

    }

    private void enqueue(byte[] data, int retry, BleCommand bleCommand) {
        this.dataQueue.addAll(BleByteUtils.splitPackets(data));
        handler.sendMessage(obtainMessage(MSG_SEND, retry, bleCommand));
    }

    private Message obtainMessage(int what, int retry, BleCommand bleCommand) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = retry;
        msg.obj = bleCommand;
        return msg;
    }

    private void writeNext(final int retry, final BleCommand bleCommand) {
        if (dataQueue != null && !dataQueue.isEmpty() && dataQueue.peek() != null) {
            LogUtils.d("开始发送数据");
            // Success and failure both continue through scheduleRetry, so a failed packet doesn't
            // stop the pass, and the next packet of a pass is only requested after the previous
            // write reports back.
            BleClient.getInstance().write(characteristic, dataQueue.poll(), new BleNotifyCallback() {

                @Override
                public void onData(byte[] data) {
                    LogUtils.d("Send onSuccess!-----" + BleDataUtils.toHexString(data));
                    scheduleRetry(retry, bleCommand);
                }


                @Override
                public void onFailure(BleException exception) {
                    LogUtils.d("Send onFail!");
                    scheduleRetry(retry, bleCommand);
                }
            });
        }
    }

    /**
     * Picks the next step after a write: remaining packets go out at once, a finished pass with
     * retries left is resent after RETRY_DELAY with one retry fewer, and the last pass either
     * completes or waits for confirmation.
     */
    private void scheduleRetry(int retry, BleCommand bleCommand) {
        if (dataQueue.peek() != null) { //发送下一个数据包
            handler.sendMessage(obtainMessage(MSG_SEND, retry, bleCommand));
        } else if (retry > 0) {            // 该数据包发送完毕，重发
            handler.sendMessageDelayed(obtainMessage(MSG_RESEND, retry - 1, bleCommand), RETRY_DELAY);
        } else {
            // An active command counts as done right away; any other waits 5000 ms for
            // confirmReceived before MSG_COMPLETE may report error 2.
            if (bleCommand.isActive()) {
                if (listener != null) {
                    listener.onSendComplete();
                }
            } else {
                handler.sendMessageDelayed(obtainMessage(MSG_COMPLETE, retry, bleCommand), 5000L);
            }
        }
    }

    public void clear() {
        //清除残余数据
        if (!dataQueue.isEmpty()) {
            dataQueue.clear();
        }
        if (!completeQueue.isEmpty()) {
            completeQueue.clear();
        }
        // Removing every message also drops the pending timeout, so clear ends the current command
        // silently.
        handler.removeCallbacksAndMessages(null);
    }


    public void cancelResend() {
        if (!completeQueue.isEmpty()) {
            completeQueue.clear();
        }
        handler.removeMessages(MSG_RESEND);
        handler.removeMessages(MSG_COMPLETE);
    }

    /**
     * Stops the timeout and the completion error for the current command but leaves any scheduled
     * resend and queued packets in place.
     */
    public void confirmReceived() {
        handler.removeMessages(MSG_TIMEOUT);
        handler.removeMessages(MSG_COMPLETE);
    }

}
