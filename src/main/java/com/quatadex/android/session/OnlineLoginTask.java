package com.quatadex.android.session;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.quatadex.android.R;
import com.quatadex.android.notification.NotificationController;
import com.quatadex.android.protocol.login.LoginResponse;
import com.quatadex.android.protocol.model.Permission;
import com.quatadex.android.protocol.model.UpdateInfo;
import com.quatadex.android.logic.BaseClient;

/**
 * Login task that, on the main thread, enforces the permission, registers notifications, offers
 * updates and reports the status.
 */
public class OnlineLoginTask extends LoginTask {
  StatusListener listener = StatusListener.NO_OP;
  /**
   * Created on the constructing thread, so that thread must have a Looper; posted work runs there.
   */
  private Handler handler = new Handler();

  public OnlineLoginTask(Context context, BaseClient loginClient) {
    super(context, loginClient);
  }

  private void killApplication() {
    Toast.makeText(context, R.string.quatadex_toast_application_blocked, Toast.LENGTH_SHORT)
         .show();

    // Ends the whole process; the toast is queued just before the process dies.
    android.os.Process.killProcess(android.os.Process.myPid());
  }


  private void registerNotifications() {
    NotificationController.getInstance(context).setUser(username);
    NotificationController.getInstance(context).refresh();
  }


  @Override
  void onLoginResponse(Context context, LoginResponse result) {
    super.onLoginResponse(context, result);
    // The response arrives on the login thread; posting moves UI work such as toasts to the
    // handler's thread.
    handler.post(new PostLoginRunnable(this, context, result));
  }

  void handleResponse(LoginResponse result) {
    if (result.bootstrapInfo.permission == Permission.NONE) {
      killApplication();
    }
    registerNotifications();
    showRecommendedUpdate(result);
  }

  public void setListener(StatusListener l) {
    // Null is ignored, so listener is never null and notifyListener() needs no check.
    if (l != null) {
      listener = l;
    }
  }

  /**
   * Handles the login result - do whatever's needed to be done (display toasts, etc.)
   *
   * @param context context to be used if one is needed
   * @param result  the result of the login request
   */
  void dispatchLogin(Context context, LoginResponse result) {
    // The listener is notified for every status, but permission and update handling run only on
    // OK.
    if (result.status == LoginResponse.Status.OK) {
      handleResponse(result);
    }

    notifyListener(context, result);
  }


  /**
   * Shows a Toast saying that a new version of the application is out; also
   * displays a notification for future reference
   *
   * @param response response from a successful login
   */
  void showRecommendedUpdate(LoginResponse response) {
    UpdateInfo info = response.bootstrapInfo.getUpdateInfo();
    if (info.isAvailable()) {
      NotificationController.getInstance(context).showUpdate(info);

      String message = context.getString(R.string.quatadex_toast_recommended_update,
        "version");
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Notifies the listener about the login event
   *
   * @param context context for use by the listener
   * @param result  login result
   */
  void notifyListener(Context context, LoginResponse result) {
    listener.onStatus(context, result.status);
  }


  public interface StatusListener {
    StatusListener NO_OP = new NoOpStatusListener();

    void onStatus(Context context, LoginResponse.Status status);
  }

}
