/*
 * Base failure callback; BleGattManager reports timeouts, GATT errors and write failures through
 * it.
 */
package com.dalribex.ycx.bluetooth;

public interface BleFailureCallback {
   void onFailure(BleException exception);

}
