package com.dalribex.ycx.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.CouponListRequest;
import com.dalribex.ycx.net.result.CouponListBean;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetManagerRequestTest {

    @Test
    public void couponRequestGoesOutAsSignedJsonInTheUrl() throws Exception {
        ServerApi.USER_ID = "1024";
        ServerApi.TOKEN = "tk-1";
        // Built as DiscountCouponActivity.loadCoupons builds it when the recharge page asks for coupons.
        CouponListRequest request = new CouponListRequest(ServerApi.USER_ID, ServerApi.TOKEN, "50", String.valueOf(2), 3, "7", "A");
        final HttpUrl[] sent = new HttpUrl[1];
        new NetManager(RuntimeEnvironment.getApplication()).getData(ServerApi.Api.GET_DISCOUNT_COUPON, request,
                new JsonCallback<CouponListBean>(CouponListBean.class) {
                    @Override
                    public void onSuccess(CouponListBean bean, Call call, Response response) {
                        sent[0] = call.request().url();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        sent[0] = call.request().url();
                    }
                });
        for (int i = 0; i < 750 && sent[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String data = sent[0].queryParameter("data");
        assertEquals(SignUtil.dataDealWith(data), sent[0].queryParameter("sign"));
        JSONObject json = new JSONObject(data);
        assertEquals("1024", json.getString("userId"));
        assertEquals("tk-1", json.getString("token"));
        assertEquals("50", json.getString("price"));
        assertEquals("2", json.getString("index"));
        assertEquals(3, json.getInt("sourceType"));
        assertEquals("7", json.getString("eventId"));
        assertEquals("A", json.getString("useType"));
    }
}
