/*
 * Returns the current Unix time in whole seconds as an int.
 */
package com.dalribex.ycx.bluetooth;

public class TimeUtils2 {
    //获取时间戳
    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
