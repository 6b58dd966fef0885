/*
 * Native ID card scan result, holding the raw result bytes alongside the inherited error code.
 */
package com.ellaro.jni.dfnative.idcard;

import com.ellaro.jni.dfnative.DFCardBaseJniResult;

import java.util.Arrays;

public class DFIDCardJniResult extends DFCardBaseJniResult
{
    /**
     * 扫描的结果
     */
    private byte[] cryptoData;

    public byte[] getCryptoData() {
        return cryptoData;
    }

    public void setCryptoData(byte[] cryptoData) {
        this.cryptoData = cryptoData;
    }

    @Override
    public String toString() {
        // A null array prints as null, and otherwise as a list of signed bytes.
        return "DFIDCardJniResult{" +
                "cryptoData=" + Arrays.toString(cryptoData) +
                '}';
    }
}
