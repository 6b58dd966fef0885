package com.quatadex.android.conditions.location;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

import com.quatadex.android.conditions.Condition;

class CellStateListener extends PhoneStateListener {

  final LocationWatcher monitor;

  CellStateListener(LocationWatcher monitor) {
    this.monitor = monitor;
  }

  @Override
  public void onCellLocationChanged(CellLocation location) {
    Condition cell = new CellCondition(location);
    cell.collect(null);
    monitor.sendCondition(cell);
  }
}
