/*
 * Shared base for native scan results, holding one error code and its two named values.
 */
package com.ellaro.jni.dfnative;

public class DFCardBaseJniResult
{

    public static final int DF_CODE_OK = 0;
    public static final int DF_CODE_ERROR_TIME_OUT = -12;

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

}
