package cn.zaldarix.ble_control.event.result;

/**
 * 蓝牙控车结果 (EventBus)
 */
public class BleResult {

    private final boolean success;
    private final String message;

    public BleResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
