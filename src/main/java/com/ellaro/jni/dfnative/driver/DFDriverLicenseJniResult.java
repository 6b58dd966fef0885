/*
 * Native driver-license scan result, holding the raw result bytes alongside the inherited error
 * code.
 */
package com.ellaro.jni.dfnative.driver;

import com.ellaro.jni.dfnative.DFCardBaseJniResult;

import java.util.Arrays;

public class DFDriverLicenseJniResult extends DFCardBaseJniResult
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
        // Prints every byte as a signed decimal, which grows long for large arrays.
        return "DFDriverLicenseJniResult{" +
                "cryptoData=" + Arrays.toString(cryptoData) +
                '}';
    }
}
