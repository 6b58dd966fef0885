package com.quatadex.android.conditions.location;

import android.content.Context;

import com.quatadex.android.conditions.Condition;
import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

public class LocationCondition implements Condition {

  JSONObject json = new JSONObject();

  private void collectAll(Context context) {
    //location and cell
    Condition location = new GeoLocationCondition(context);
    location.collect(context);
    json = location.getJson();

    Condition cell = new CellCondition(context);
    cell.collect(context);
    JSONObject cellJson = cell.getJson();
    JsonUtil.put(json, "cell", cellJson.opt("cell"));

  }

  @Override
  public JSONObject getJson() {
    return json;
  }

  @Override
  public void collect(final Context context) {
    collectAll(context);
  }
}
