package cn.zaldarix.ble_control.protocol;

import java.util.Arrays;

import cn.zaldarix.ble_control.event.result.BleResult;

/**
 * 控车协议帧: FE 命令 数据.. EF
 * 01 token(4) -> 设备回 81 会话码(4) (全0为未授权); 02 操作 会话码(4) -> 设备回 82 操作 结果
 */
public class CommandCodec {

    public static byte[] buildTokenCommand(Integer token) {
        int t = token;
        return new byte[]{(byte) 0xFE, 0x01, (byte) (t >> 24), (byte) (t >> 16), (byte) (t >> 8), (byte) t, (byte) 0xEF};
    }

    /**
     * 去掉帧头、命令和帧尾，返回数据部分
     */
    public static byte[] decodeData(byte[] frame) {
        return Arrays.copyOfRange(frame, 2, frame.length - 1);
    }

    public static byte[] buildControlCommand(byte[] session, byte controlType) {
        byte[] buf = new byte[session.length + 4];
        buf[0] = (byte) 0xFE;
        buf[1] = 0x02;
        buf[2] = controlType;
        System.arraycopy(session, 0, buf, 3, session.length);
        buf[buf.length - 1] = (byte) 0xEF;
        return buf;
    }

    public static BleResult parseResult(byte[] frame) {
        byte[] data = decodeData(frame);
        if (data[data.length - 1] == 0) {
            return new BleResult(true, "操作成功");
        } else if (data[data.length - 1] == 1) {
            return new BleResult(false, "请关闭车门后重试");
        }
        return new BleResult(false, "操作失败");
    }
}
