/*
 * Reads the device's ambient light sensor and forwards each reading to one listener set by the
 * caller. The constructor registers the internal sensor callback at once at UI rate; readings that
 * arrive before a listener is set are dropped, and destroy unregisters the callback.
 */
package com.ellaro.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 光线感应器管理器
 */
public class DFLightManager {
  private final SensorManager mSystemService;
  private final Sensor mDefaultSensor;
  private LFLightSensorListener mLightSensorListener;

  public DFLightManager(Context context) {
    this.mSystemService = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    this.mDefaultSensor = mSystemService.getDefaultSensor(Sensor.TYPE_LIGHT);
    // Registration happens here rather than in registerLightSensorListener, so each instance needs
    // a matching destroy call or the sensor keeps delivering events.
    mSystemService.registerListener(mSensorEventListener, mDefaultSensor, SensorManager.SENSOR_DELAY_UI);
  }


  private SensorEventListener mSensorEventListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      if (mLightSensorListener != null) {
        // For a light sensor, values[0] holds the illuminance in lux.
        float value = event.values[0];
        mLightSensorListener.onLightChange(value);
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
      // To do nothing
    }
  };

  public void destroy() {
    if (mSystemService != null) {
      mSystemService.unregisterListener(mSensorEventListener);
    }
  }

  /**
   * 注册光线感应监听
   *
   * @param listener 监听器
   */
  public void registerLightSensorListener(LFLightSensorListener listener) {
    this.mLightSensorListener = listener;
  }

  /**
   * 光线传感监听器
   */
  public interface LFLightSensorListener {
    /**
     * 光线改变
     *
     * @param lux 光照强度
     */
    void onLightChange(float lux);
  }
}
