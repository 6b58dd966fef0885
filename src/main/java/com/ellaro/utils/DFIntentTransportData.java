/*
 * Holds objects in one process-wide map under string keys, so one screen can store data and
 * another can read or remove it later without putting it into an Intent; entries stay until
 * removed.
 */
package com.ellaro.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义一个数据中转器，用于Activity Intent之间数据跳转（对象不可序列化或者数据量大都可以使用.）
 */
public class DFIntentTransportData {
  private static DFIntentTransportData sInstance;
  private Map<String, Object> mContain = new HashMap<>();

  private DFIntentTransportData() {
    // To do nothing
  }

  public static DFIntentTransportData getInstance() {
    if (DFIntentTransportData.sInstance == null) {
      synchronized (DFIntentTransportData.class) {
        // Rechecked under the class lock so a thread that waited does not replace an instance
        // another thread just made.
        if (DFIntentTransportData.sInstance == null) {
          DFIntentTransportData.sInstance = new DFIntentTransportData();
        }
      }
    }
    return DFIntentTransportData.sInstance;
  }

  public void putData(String key, Object value) {
    if (mContain != null) {
      mContain.put(key, value);
    }
  }

  public Object getData(String key) {
    // Returns null both for an absent key and for a key stored with a null value.
    return mContain.get(key);
  }

  public Object removeData(String key) {
    return mContain.remove(key);
  }
}
