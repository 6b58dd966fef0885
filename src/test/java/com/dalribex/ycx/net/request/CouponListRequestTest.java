package com.dalribex.ycx.net.request;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.utils.MapUtil;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponListRequestTest {

    @Test
    public void couponRequestIsSentAsSignedJsonOfTheScreensValues() throws Exception {
        ServerApi.USER_ID = "1024";
        ServerApi.TOKEN = "tk-1";
        // Built as DiscountCouponActivity.loadCoupons builds it when the recharge page asks for coupons.
        CouponListRequest request = new CouponListRequest(ServerApi.USER_ID, ServerApi.TOKEN, "50", String.valueOf(2), 3, "7", "A");

        String data = MapUtil.toJson(request);
        HttpUrl url = HttpUrl.parse(new NetManager(RuntimeEnvironment.getApplication())
                .getRequestUrl(ServerApi.Api.GET_DISCOUNT_COUPON, request));

        assertEquals(data, url.queryParameter("data"));
        assertEquals(SignUtil.dataDealWith(data), url.queryParameter("sign"));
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
