package com.quatadex.android.conditions.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.quatadex.android.QuataDex;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.conditions.Condition;
import com.quatadex.android.device.DeviceIds;
import com.quatadex.android.log.Logger;
import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

public class CellCondition implements Condition {

  private static final String TAG = CellCondition.class.getSimpleName();

  private JSONObject json = new JSONObject();
  private TelephonyManager telephony;
  private CellLocation cellLocation;

  public CellCondition(Context context) {
    telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public CellCondition(CellLocation location) {
    cellLocation = location;
  }

  @SuppressLint("NewApi")
  private void addCellInfo(CellLocation cellLocation) {
    if (cellLocation == null) {
      return;
    }
    JSONObject cellInfo = new JSONObject();
    if (cellLocation instanceof GsmCellLocation) {
      GsmCellLocation gsm = (GsmCellLocation) cellLocation;
      JsonUtil.put(cellInfo, "type", "gsm");
      JsonUtil.put(cellInfo, "cell-id", gsm.getCid());
      JsonUtil.put(cellInfo, "location-area-code", gsm.getLac());
      if (DeviceIds.isSdkAtLeast(9)) {
        JsonUtil.put(cellInfo, "primary-scrambling-code", gsm.getPsc());
      }
    } else if (cellLocation instanceof CdmaCellLocation) {
      CdmaCellLocation cdma = (CdmaCellLocation) cellLocation;
      JsonUtil.put(cellInfo, "type", "cdma");
      JsonUtil.put(cellInfo, "base-station-id", cdma.getBaseStationId());
      JsonUtil.put(cellInfo, "base-station-lat", cdma.getBaseStationLatitude());
      JsonUtil.put(cellInfo, "base-station-lng", cdma.getBaseStationLongitude());
      JsonUtil.put(cellInfo, "network-id", cdma.getNetworkId());
      JsonUtil.put(cellInfo, "system-id", cdma.getSystemId());
    }

    if (QuataDexCore.settings.mode == QuataDex.Mode.QA) {
      JsonUtil.put(json, "cell", cellInfo);
    }

  }

  @Override
  public JSONObject getJson() {
    return json;
  }

  @Override
  public void collect(Context context) {
    if (cellLocation == null) {
      cellLocation = readCellLocation();
    }
    addCellInfo(cellLocation);
  }

  CellLocation readCellLocation() {
    CellLocation cell = null;
    try {
      cell = telephony.getCellLocation();
    } catch (SecurityException se) {
      Logger.warn(TAG, "Permission denied for fetching last know cell location (ACCESS_COARSE_LOCATION)");
    }
    return cell;
  }

}
