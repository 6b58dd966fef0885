package com.dalribex.ycx.utils;

import android.content.Context;

import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.SendCodeRequest;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.garsanex.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server to send an SMS code; like ForgetPasswordActivity.sendCode it keeps the MD5 the
 * server answers in AppConstants.VERIFY_CODE_MD5 for the screen's check.
 */
public class SendCodeUtils {

    public static void sendCode(final Context context, NetManager netManager, String phone, String type) {
        netManager.getData(ServerApi.Api.SEND_CODE, new SendCodeRequest(phone, type), new JsonCallback<Object>(Object.class) {
            @Override
            public void onSuccess(Object object, Call call, Response response) {
                AppConstants.VERIFY_CODE_MD5 = (String) object;
            }

            @Override
            public void onErrors(String errCode, String err) {
                ToastUtils.show(context, err);
            }
        });
    }
}
