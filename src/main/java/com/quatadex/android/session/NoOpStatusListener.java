/*
 * Default login status listener that ignores every status, so the task can notify it without a
 * null check.
 */
package com.quatadex.android.session;

import android.content.Context;

import com.quatadex.android.protocol.login.LoginResponse;

final class NoOpStatusListener implements OnlineLoginTask.StatusListener {
  @Override
  public void onStatus(Context context, LoginResponse.Status status) {
    // DOES NOTHING
  }
}
