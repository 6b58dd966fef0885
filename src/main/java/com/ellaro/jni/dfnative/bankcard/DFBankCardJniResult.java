/*
 * Native bank card scan result, holding the raw result bytes alongside the inherited error code.
 */
package com.ellaro.jni.dfnative.bankcard;

import com.ellaro.jni.dfnative.DFCardBaseJniResult;

import java.util.Arrays;

public class DFBankCardJniResult extends DFCardBaseJniResult
{
    /**
     * 扫描的结果
     */
    private byte[] bankCardInfo;

    public byte[] getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(byte[] bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed number, or null when the array is unset.
        return "DFBankCardJniResult{" +
                "bankCardInfo=" + Arrays.toString(bankCardInfo) +
                '}';
    }
}
