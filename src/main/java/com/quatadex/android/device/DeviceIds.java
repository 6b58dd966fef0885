package com.quatadex.android.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.quatadex.android.util.IdGenerator;

public final class DeviceIds {

  public static String getDeviceId(Context context) {

    if (context == null) {
      throw new IllegalArgumentException("Context must not be null.");
    }

    SharedPreferences prefs = context.getSharedPreferences("QuataDexDeviceID", Context.MODE_PRIVATE);

    String uid = null;
    if (prefs.contains("deviceID")) {
      uid = prefs.getString("deviceID", null);
    }

    if (uid == null) {
      String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (androidId == null) {
        uid = IdGenerator.newId();
      } else {
        uid = IdGenerator.idFor(androidId);
      }

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("deviceID", uid);
      editor.commit();

    }

    return uid;

  }

  public static boolean isSdkAtLeast(int sdkLevel) {
    return Build.VERSION.SDK_INT >= sdkLevel;
  }

}
