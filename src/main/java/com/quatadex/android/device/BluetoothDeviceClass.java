package com.quatadex.android.device;

import android.bluetooth.BluetoothClass;

public class BluetoothDeviceClass {

  private BluetoothClass bluetoothClass;
  private String majorClassName;
  private String deviceClassName;

  public BluetoothDeviceClass(BluetoothClass btClass) {
    if (btClass == null) {
      throw new IllegalArgumentException("Bluetooth class must not be null");
    }
    bluetoothClass = btClass;
    resolveMajorClass();
    resolveDeviceClass();
  }

  private void resolveMajorClass() {
    switch (bluetoothClass.getMajorDeviceClass()) {
      case BluetoothClass.Device.Major.AUDIO_VIDEO:
        majorClassName = "audio/video";
        break;
      case BluetoothClass.Device.Major.COMPUTER:
        majorClassName = "computer";
        break;
      case BluetoothClass.Device.Major.HEALTH:
        majorClassName = "health";
        break;
      case BluetoothClass.Device.Major.IMAGING:
        majorClassName = "imaging";
        break;
      case BluetoothClass.Device.Major.MISC:
        majorClassName = "miscellaneous";
        break;
      case BluetoothClass.Device.Major.NETWORKING:
        majorClassName = "networking";
        break;
      case BluetoothClass.Device.Major.PERIPHERAL:
        majorClassName = "peripheral";
        break;
      case BluetoothClass.Device.Major.PHONE:
        majorClassName = "phone";
        break;
      case BluetoothClass.Device.Major.TOY:
        majorClassName = "toy";
        break;
      case BluetoothClass.Device.Major.WEARABLE:
        majorClassName = "wearable";
        break;
      case BluetoothClass.Device.Major.UNCATEGORIZED:
        majorClassName = "uncategorized";
        break;
      default:
        majorClassName = "unknown";
        break;
    }
  }

  private void resolveDeviceClass() {
    switch (bluetoothClass.getDeviceClass()) {
      case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER:
        deviceClassName = "camcorder";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO:
        deviceClassName = "car audio";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE:
        deviceClassName = "hands-free";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES:
        deviceClassName = "headphones";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO:
        deviceClassName = "Hi-Fi audio";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER:
        deviceClassName = "loudspeaker";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE:
        deviceClassName = "microphone";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO:
        deviceClassName = "portable audio";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX:
        deviceClassName = "set top box (?)";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED:
        deviceClassName = "uncategorized";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_VCR:
        deviceClassName = "VCR";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA:
        deviceClassName = "video camera";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING:
        deviceClassName = "video conferencing";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER:
        deviceClassName = "video display & loudspeaker";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY:
        deviceClassName = "video gaming toy";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR:
        deviceClassName = "video monitor";
        break;
      case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET:
        deviceClassName = "wearable headset";
        break;
      case BluetoothClass.Device.COMPUTER_DESKTOP:
        deviceClassName = "desktop";
        break;
      case BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA:
        deviceClassName = "handheld PC (PDA)";
        break;
      case BluetoothClass.Device.COMPUTER_LAPTOP:
        deviceClassName = "laptop";
        break;
      case BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA:
        deviceClassName = "palm-size PC (PDA)";
        break;
      case BluetoothClass.Device.COMPUTER_SERVER:
        deviceClassName = "server";
        break;
      case BluetoothClass.Device.COMPUTER_UNCATEGORIZED:
        deviceClassName = "uncategorized";
        break;
      case BluetoothClass.Device.COMPUTER_WEARABLE:
        deviceClassName = "wearable";
        break;
      case BluetoothClass.Device.HEALTH_BLOOD_PRESSURE:
        deviceClassName = "blood pressure";
        break;
      case BluetoothClass.Device.HEALTH_DATA_DISPLAY:
        deviceClassName = "data display";
        break;
      case BluetoothClass.Device.HEALTH_GLUCOSE:
        deviceClassName = "glucose";
        break;
      case BluetoothClass.Device.HEALTH_PULSE_OXIMETER:
        deviceClassName = "pulse oximeter";
        break;
      case BluetoothClass.Device.HEALTH_PULSE_RATE:
        deviceClassName = "pulse rate";
        break;
      case BluetoothClass.Device.HEALTH_THERMOMETER:
        deviceClassName = "thermometer";
        break;
      case BluetoothClass.Device.HEALTH_UNCATEGORIZED:
        deviceClassName = "uncategorized";
        break;
      case BluetoothClass.Device.HEALTH_WEIGHING:
        deviceClassName = "weighing";
        break;
      case BluetoothClass.Device.PHONE_CELLULAR:
        deviceClassName = "cellular";
        break;
      case BluetoothClass.Device.PHONE_CORDLESS:
        deviceClassName = "cordless";
        break;
      case BluetoothClass.Device.PHONE_ISDN:
        deviceClassName = "ISDN";
        break;
      case BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY:
        deviceClassName = "modem/gateway";
        break;
      case BluetoothClass.Device.PHONE_SMART:
        deviceClassName = "smartphone";
        break;
      case BluetoothClass.Device.PHONE_UNCATEGORIZED:
        deviceClassName = "uncategorized";
        break;
      case BluetoothClass.Device.TOY_CONTROLLER:
        deviceClassName = "controller";
        break;
      case BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE:
        deviceClassName = "doll action figure";
        break;
      case BluetoothClass.Device.TOY_GAME:
        deviceClassName = "game";
        break;
      case BluetoothClass.Device.TOY_ROBOT:
        deviceClassName = "robot";
        break;
      case BluetoothClass.Device.TOY_UNCATEGORIZED:
        deviceClassName = "uncategorized";
        break;
      case BluetoothClass.Device.TOY_VEHICLE:
        deviceClassName = "vehicle";
        break;
      case BluetoothClass.Device.WEARABLE_GLASSES:
        deviceClassName = "glasses";
        break;
      case BluetoothClass.Device.WEARABLE_HELMET:
        deviceClassName = "helmet";
        break;
      case BluetoothClass.Device.WEARABLE_JACKET:
        deviceClassName = "jacket";
        break;
      case BluetoothClass.Device.WEARABLE_PAGER:
        deviceClassName = "pager";
        break;
      case BluetoothClass.Device.WEARABLE_UNCATEGORIZED:
        deviceClassName = "uncategorized";
        break;
      case BluetoothClass.Device.WEARABLE_WRIST_WATCH:
        deviceClassName = "wrist watch";
        break;
      default:
        deviceClassName = "unknown";
        break;
    }
  }

  public String getMajorClassName() {
    return majorClassName;
  }

  public String getDeviceClassName() {
    return deviceClassName;
  }

}
