/*
 * Keeps eight int keys for configuration items in one place, numbered 0 to 7 in a row so that each
 * key is distinct.
 */
package com.ellaro.jni;

/**
 * 这里的一些常量值统一进行配置!
 */
public class DFCommon
{
    public static final int DF_CONFIG_DEVICE = 0;
    /**
     * 操作系统
     */
    public static final int DF_CONFIG_OS = 1;
    /**
     * sdk版本号
     */
    public static final int DF_CONFIG_SDK_VERSION = 2;
    /**
     * 系统版本号
     */
    public static final int DF_CONFIG_SYS_VERSION = 3;
    /**
     * ROOT
     */
    public static final int DF_CONFIG_ROOT = 4;
    /**
     * IDFV|IDFA
     */
    public static final int DF_CONFIG_IDFA = 5;
    /**
     * 6 and 7 continue the sequence after DF_CONFIG_IDFA, so a new key would take 8.
     */
    public static final int DF_CONFIG_CONTROL_SEQ = 6;
    public static final int DF_CONFIG_CUSTOMER = 7;

}
