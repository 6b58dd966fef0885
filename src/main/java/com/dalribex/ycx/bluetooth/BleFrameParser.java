/*
 * Reassembles frames from raw Bluetooth chunks and turns valid ones into callbacks. A frame starts
 * with the marker 0x7e 0x10 and ends with a two-byte checksum. Bytes 4–5 hold a sequence number
 * and bytes 6–7 a command code. parse splits each chunk at the markers and keeps an unfinished
 * tail in frameQueue to join with the next chunk. It drops frames whose sequence is not above
 * maxSeq and routes the rest by command code. One shared instance holds this state, and reset
 * clears it.
 */
package com.dalribex.ycx.bluetooth;

import com.dalribex.ycx.jpush.JPushLogger;
import com.garsanex.utils.LogUtils;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;

public class BleFrameParser {

    /**
     * Sent-command records awaiting a 0x295 reply; every dispatched 0x295 reply empties it.
     */
    private LinkedBlockingDeque<BleCommandRecord> pendingCommands = new LinkedBlockingDeque<>();
    /**
     * parse polls one entry before it may offer one, so this never holds more than one leftover
     * tail.
     */
    private LinkedBlockingDeque<byte[]> frameQueue = new LinkedBlockingDeque<>();

    // 只存放最后一条帧编号，用于去重，防止同一个命令发送多条数据
    private int maxSeq = -1;
    /**
     * Last chunk seen; an identical next chunk is ignored, and reset leaves this unchanged.
     */
    private byte[] buffer = new byte[0];

    private static volatile BleFrameParser instance;

    private BleFrameParser() {
    }

    public static BleFrameParser getInstance() {
        if (instance == null) {
            synchronized (BleFrameParser.class) {
                if (instance == null) {
                    instance = new BleFrameParser();
                }
            }
        }
        return instance;
    }


    /**
     * Synchronized because each call reads and rewrites buffer, frameQueue and maxSeq; a null
     * callback throws before any state changes.
     */
    public synchronized void parse(byte[] data, BleFrameCallback callback) {
        if (callback == null) throw new RuntimeException("");
        //2.过滤掉重复数据
        if (data == null || data.length == 0 || Arrays.equals(buffer, data)) return;
        buffer = data;
        //3.如果队列有未处理的数据，合并
        byte[] frameBytes = data;
        if (!frameQueue.isEmpty()) {
            // The leftover goes in front of the new chunk, so a frame split across two chunks
            // becomes contiguous again.
            frameBytes = BleByteUtils.concat(new byte[][]{frameQueue.poll(), data});
        }
        //1.查找结束标志位
        int start = 0;
        int frameBytesLen = frameBytes.length;
        byte[] endFlags = new byte[]{0x7e, 0x10};
        int endStart = ByteSearch.indexOf(frameBytes, endFlags);
        byte[] remainBytes = frameBytes;
        LinkedBlockingDeque<Integer> endFlagIndexQueue = new LinkedBlockingDeque<>();
        //4.计算结束标志位的下标
        while (endStart != -1) {
            int remainBytesLen = remainBytes.length;
            // remainBytes is a suffix of frameBytes, so adding the length already cut off gives
            // the absolute index. Example: with 12 bytes and markers at 0 and 7, the second search
            // sees 10 bytes and finds 5, and 5 + 12 − 10 = 7.
            endFlagIndexQueue.offer(endStart + frameBytesLen - remainBytesLen);
            remainBytes = Arrays.copyOfRange(remainBytes, endStart + 2, remainBytesLen);
            endStart = ByteSearch.indexOf(remainBytes, endFlags);
        }

        //5.计算起始标志位
        int end = 0;
        if (!endFlagIndexQueue.isEmpty()) {
            // Bytes before the first marker are never copied out. With no marker, start stays 0
            // and the whole buffer goes to the tail step.
            start = end = endFlagIndexQueue.poll();
        }
        while (!endFlagIndexQueue.isEmpty()) {
            //1.获取结束下标
            int prevEnd = end;
            end = endFlagIndexQueue.poll();
            // Each span from one marker up to the next is one frame; the last marker's frame is
            // left for the tail step.
            byte[] bytes = Arrays.copyOfRange(frameBytes, prevEnd, end);
            int byteLen = bytes.length;
            //2.构建完整消息
            if (checkFrame(bytes)) {
                if (byteLen > 5) {
                    byte[] seqBytes = new byte[]{bytes[4], bytes[5]};
                    int seq = BleByteUtils.twoBytesToInt(seqBytes);
                    //3.去重
                    if (maxSeq < seq) {
                        maxSeq = seq;
                        dispatchFrame(bytes, callback);
                    }
                }

            }
            if (endFlagIndexQueue.isEmpty()) {
                start = end;
            }
            //2.记录最后一个结束位的位置，作为下次的开头
        }
        //到这里应该是结束位后边的数据,进行缓存
        byte[] cacheBytes = Arrays.copyOfRange(frameBytes, start, frameBytesLen);
        //3.单个字节缓存
        if (cacheBytes.length == 1) {
            // A single byte may be half of a split marker, so it waits for the next chunk.
            frameQueue.offer(cacheBytes);
        } else {
            //4.以7e 10开头的数据才继续处理
            if (cacheBytes[0] == 0x7e && cacheBytes[1] == 0x10) {
                int len = cacheBytes.length;
                //5.至少包含7e + 长度 = 4个字节
                if (len > 3) {
                    //6.预收集的数据长度
                    byte[] collectLens = new byte[]{0, 0, cacheBytes[2], cacheBytes[3]};
                    //7.数据长度，不包括开头的4个字节
                    int remainLen = BleByteUtils.bytesToInt(collectLens, 0);
                    //9.消息总长度
                    int frameLen = remainLen + 4;
                    if (len >= frameLen) {
                        //10.截取消息
                        byte[] bytes = Arrays.copyOfRange(cacheBytes, 0, frameLen);
                        int byteLen = bytes.length;
                        //11.验证消息完整性
                        if (checkFrame(bytes)) {
                            if (byteLen > 5) {
                                byte[] seqBytes = new byte[]{bytes[4], bytes[5]};
                                int seq = BleByteUtils.twoBytesToInt(seqBytes);
                                //3.去重
                                if (maxSeq < seq) {
                                    maxSeq = seq;
                                    dispatchFrame(bytes, callback);
                                }
                            }

                        }

                    } else {
                        frameQueue.offer(cacheBytes);
                    }
                } else {
                    frameQueue.offer(cacheBytes);
                }
            }
        }
    }


    //校验消息末尾的两字节校验码
    private boolean checkFrame(byte[] bytes) {
        // Needs at least 7 bytes. The checksum covers only the bytes between the 4-byte header and
        // the last two; for a 10-byte frame, bytes 4–7 are summed and compared with bytes 8–9.
        if (bytes.length > 4) {
            //1.去掉前4个字节
            byte[] bleCommands = Arrays.copyOfRange(bytes, 4, bytes.length);
            int len = bleCommands.length;
            if (len > 2) {
                //2.取出校验位
                byte[] headers = new byte[]{bleCommands[len - 2], bleCommands[len - 1]};
                //3.去除校验位
                byte[] cores = Arrays.copyOfRange(bleCommands, 0, len - 2);
                short checkValue = (short) BleByteUtils.calcCheckValue(cores, 0, len - 2);
                byte[] checksumBytes = BleByteUtils.shortToBytes(checkValue);
                return Arrays.equals(headers, checksumBytes);
            }
        }
        return false;
    }

    /**
     * Frames of at least 8 bytes, enough to hold the command code, are routed; maxSeq at this
     * point equals this frame's sequence.
     */
    private void dispatchFrame(byte[] bytes, BleFrameCallback callback) {
        String data = BleDataUtils.toHexString(bytes);
        JPushLogger.d("receiver", data);
        int len = bytes.length;
        if (len > 7) {
            byte[] commandBytes = new byte[]{bytes[6], bytes[7]};
            int intCommand = BleByteUtils.twoBytesToInt(commandBytes);
            dispatchCommand(intCommand, bytes, len, data, maxSeq, callback);
        }

    }

    /**
     * Maps command codes to record types: 0x283 to 1, 0xa07 to 2, 0x299 to 3, and 0x295 to 4 with
     * the matched record. 0x6001 goes to handleStatus. Any other code does nothing further.
     */
    private void dispatchCommand(int intCommand, byte[] bytes, int len, String data, int seq, BleFrameCallback callback) {
        CommandBleDbBean bleDb = new CommandBleDbBean();
        bleDb.setTime(System.currentTimeMillis());
        if (661 == intCommand) {   //0x295
            if (len > 5) {
                // A reply is matched only when exactly one command is pending; either way the
                // queue is emptied afterwards.
                if (pendingCommands.size() == 1 && pendingCommands.peek() != null) {
                    BleCommandRecord record = pendingCommands.poll();
                    // The result byte sits five bytes before the checksum; for a 14-byte frame it
                    // is index 7.
                    byte b = bytes[len - 7];
                    int result = BleByteUtils.byteToInt(b);
                    record.setTime(String.valueOf(System.currentTimeMillis()));
                    record.setResponse(String.valueOf(result));
                    String recordJson = new Gson().toJson(record);
                    JPushLogger.d("data", recordJson);
                    notifyResult(bleDb, recordJson, seq, 4, record.getCommand(), result, callback);
                } else {
                    LogUtils.d("有多条控制指令没有处理:" + pendingCommands.size());
                }
                pendingCommands.clear();
            }
        } else if (643 == intCommand) {   //0x283
            notifyResult(bleDb, data, seq, 1, "", -1, callback);

        } else if (2567 == intCommand) {   //0xa07
            notifyResult(bleDb, data, seq, 2, "", -1, callback);

        } else if (665 == intCommand) {   //0x299
            notifyResult(bleDb, data, seq, 3, "", -1, callback);
        } else if (24577 == intCommand) {   //0x6001
            handleStatus(bytes, seq, len, callback);
        }


    }

    /**
     * onResult fires before onSequence; non-reply types pass an empty command and -1.
     */
    private void notifyResult(CommandBleDbBean bleDb, String data, int seq, int type, String command, int result, BleFrameCallback callback) {
        bleDb.setType(type);
        bleDb.setData(data);
        //1.回传数据给调用者

        callback.onResult(bleDb, command, result);
        callback.onSequence(seq);
    }

    /**
     * Needs at least 11 bytes; only status types 0 and 2 reach onStatus.
     */
    private void handleStatus(byte[] bytes, int seq, int len, BleFrameCallback callback) {
        if (len > 10) {
            byte b = bytes[10];
            int type = BleByteUtils.byteToInt(b);
            if (type == 0 || type == 2) {
                callback.onStatus(type, seq);
            }

        }
    }

    //重置
    public void reset() {
        clearPending();
        clearFrames();
        maxSeq = -1;
    }

    public void clearPending() {
        if (!pendingCommands.isEmpty()) {
            pendingCommands.clear();
        }
    }

    private void clearFrames() {
        if (!frameQueue.isEmpty()) {
            frameQueue.clear();
        }
    }

    /**
     * Returns the live deque, not a copy, so records added through it are the ones the 0x295
     * branch consumes.
     */
    public LinkedBlockingDeque<BleCommandRecord> getToken() {
        return pendingCommands;
    }

}
