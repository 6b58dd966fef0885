package com.dalribex.ycx.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.garsanex.dependencieslib.pay.WXPayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment with the order the server signed: WeChat through the WeChat app (its answer comes
 * back to the WXPayEntryActivity), Alipay through PayTask, whose result map is sent to the handler as
 * message {@link #SDK_PAY_FLAG}.
 */
public class NewPayUtils {

    public static final int SDK_PAY_FLAG = 1;
    private static NewPayUtils newPayUtils;

    public static NewPayUtils getNewPayUtils() {
        if (newPayUtils == null) {
            newPayUtils = new NewPayUtils();
        }
        return newPayUtils;
    }

    public static void wxPay(Context context, WXPayInfo wxPayInfo) {
        wxPay(context, wxPayInfo, null);
    }

    /** extData comes back unchanged in the WeChat pay answer. */
    public static void wxPay(Context context, WXPayInfo wxPayInfo, String extData) {
        WXPayInfo.WXPayParams params = wxPayInfo.getParams();
        IWXAPI api = WXAPIFactory.createWXAPI(context, params.getAppid());
        api.registerApp(params.getAppid());
        PayReq req = new PayReq();
        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();
        req.nonceStr = params.getNoncestr();
        req.timeStamp = params.getTimestamp();
        req.packageValue = params.getPackageX();
        req.sign = params.getSign();
        req.extData = extData;
        api.sendReq(req);
    }

    /** PayTask blocks until Alipay answers, so it runs off the main thread. */
    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
