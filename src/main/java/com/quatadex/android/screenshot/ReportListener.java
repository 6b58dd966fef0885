package com.quatadex.android.screenshot;

public interface ReportListener {

  public void log(String message);

}
