/*
 * Adds a cryptoData byte array to DFCardBaseJniResult, and DFVehicleLicenseJniDeal's native calls
 * return this type.
 */
package com.ellaro.jni.dfnative.vehicle;

import com.ellaro.jni.dfnative.DFCardBaseJniResult;

import java.util.Arrays;

public class DFVehicleLicenseJniResult extends DFCardBaseJniResult {
    private byte[] cryptoData;

    public byte[] getCryptoData() {
        return cryptoData;
    }

    public void setCryptoData(byte[] cryptoData) {
        this.cryptoData = cryptoData;
    }

    @Override
    public String toString() {
        // Prints only cryptoData, each byte as a signed number, or null when unset.
        return "DFVehicleLicenseJniResult{" +
                "cryptoData=" + Arrays.toString(cryptoData) +
                '}';
    }
}
