package com.quatadex.android.session;

import android.content.Context;

import com.quatadex.android.log.Logger;
import com.quatadex.android.logic.BaseClient;
import com.quatadex.android.protocol.login.LoginResponse;

/**
 * Runs one login request on a background thread and passes the response to onLoginResponse() on
 * that thread.
 */
public class LoginTask implements Runnable {
  private static final String LOG_TAG = LoginTask.class.getSimpleName();

  private String password;
  protected String username;
  protected Context context;
  private BaseClient loginClient;


  public LoginTask(Context context, BaseClient loginClient) {
    this.context = context;
    this.loginClient = loginClient;
  }


  /**
   * Starts the process of logging-in on a separate thread.
   *
   * @param username username provided by the user
   * @param password password provided by the user
   */
  public void login(String username, String password) {
    Logger.verbose(LOG_TAG, "Logging in as " + username);
    // Credentials are kept in fields because run() reads them later on the new thread.
    this.username = username;
    this.password = password;

    Thread runner = new Thread(this);
    runner.setName("QuataDexLogin");

    // Lowest priority keeps the network login from competing with the host app's threads.
    runner.setPriority(Thread.MIN_PRIORITY);
    runner.start();
  }

  @Override
  public void run() {
    LoginResponse result = loginClient.login(context, username, password);
    onLoginResponse(context, result);
  }


  /**
   * Does nothing on the base task. Subclasses are supposed to override this.
   */
  void onLoginResponse(Context context, LoginResponse result) {
    // DOES NOTHING
  }
}
