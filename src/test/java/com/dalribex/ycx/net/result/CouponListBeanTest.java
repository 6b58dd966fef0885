package com.dalribex.ycx.net.result;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalribex.ycx.net.api.ServerApi;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponListBeanTest {

    @Test
    public void couponListBodyGivesTheRowsTheCouponScreenShows() throws Exception {
        // GET_DISCOUNT_COUPON answers with a bare array under "data"; JsonCallback wraps it as {data:[...]}.
        String body = "{\"errcode\":\"0\",\"message\":\"获取成功\",\"data\":["
                + "{\"publishEventId\":15,\"couponPrice\":\"20\",\"couponStatus\":1,\"couponType\":1,\"endDate\":\"2018-06-30\","
                + "\"eventDesc\":\"满100元可用\",\"eventTitle\":\"新用户专享\",\"isCheck\":1},"
                + "{\"publishEventId\":16,\"couponPrice\":\"8.5\",\"couponStatus\":3,\"couponType\":2,\"endDate\":\"2018-01-31\","
                + "\"eventDesc\":\"时租可用\",\"eventTitle\":\"折扣券\",\"isCheck\":0}]}";
        Response response = new Response.Builder()
                .request(new Request.Builder().url(ServerApi.HOST).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
        JsonCallback<CouponListBean> callback = new JsonCallback<CouponListBean>(CouponListBean.class) {
            @Override
            public void onSuccess(CouponListBean bean, Call call, Response response) {
            }
        };

        List<CouponListBean.DataBean> coupons = callback.convertSuccess(response).getData();

        assertEquals(2, coupons.size());
        assertEquals("满100元可用", coupons.get(0).getEventDesc());
        assertEquals("8.5", coupons.get(1).getCouponPrice());
    }
}
