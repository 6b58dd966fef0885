// Stand-in for iFlytek MSC's Setting: only the LOG_LEVEL value the code names.
package com.iflytek.cloud;

public class Setting {
    public enum LOG_LEVEL { detail }
}
