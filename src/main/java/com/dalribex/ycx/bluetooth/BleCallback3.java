package com.dalribex.ycx.bluetooth;

public interface BleCallback3 {
   void onFailure(BleException exception);

}
