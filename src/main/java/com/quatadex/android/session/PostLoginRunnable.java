/*
 * Carries a login result off the background login thread: the online login task posts this to its
 * Handler, so the dispatch runs on that handler's thread instead.
 */
package com.quatadex.android.session;

import android.content.Context;

import com.quatadex.android.protocol.login.LoginResponse;

class PostLoginRunnable implements Runnable {
  final OnlineLoginTask task;
  final Context context;
  final LoginResponse result;

  PostLoginRunnable(OnlineLoginTask task, Context context, LoginResponse result) {
    this.task = task;
    this.context = context;
    this.result = result;
  }

  @Override
  public void run() {
    task.dispatchLogin(context, result);
  }
}
