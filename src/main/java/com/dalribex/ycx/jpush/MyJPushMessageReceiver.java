/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations. Each callback
 * first hands the context and result to the JPushKeys singleton and only then calls the superclass
 * handler, so JPushKeys sees every result before the default handling runs.
 */
package com.dalribex.ycx.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

  @Override
  public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    JPushKeys.getInstance().onTagOperatorResult(context,jPushMessage);
    super.onTagOperatorResult(context, jPushMessage);
  }

  @Override
  public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    JPushKeys.getInstance().onCheckTagOperatorResult(context,jPushMessage);
    super.onCheckTagOperatorResult(context, jPushMessage);
  }

  @Override
  public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    JPushKeys.getInstance().onAliasOperatorResult(context,jPushMessage);
    super.onAliasOperatorResult(context, jPushMessage);
  }

  @Override
  public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    JPushKeys.getInstance().onMobileNumberOperatorResult(context,jPushMessage);
    super.onMobileNumberOperatorResult(context, jPushMessage);

  }
}
