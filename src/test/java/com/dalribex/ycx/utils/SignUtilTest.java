package com.dalribex.ycx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.util.Base64;

import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUtilTest {

    @Test
    public void requestSignIsHmacSha1OfTheExactDataSent() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", "13800000000");
        params.put("type", "2");
        HttpUrl url = HttpUrl.parse(new NetManager(RuntimeEnvironment.getApplication())
                .getRequestUrl(ServerApi.Api.SEND_CODE, params));
        String data = url.queryParameter("data");

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(url.queryParameter("partner").getBytes("UTF-8"), "HmacSHA1"));
        String expected = Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        assertEquals(expected, url.queryParameter("sign"));
        assertNotEquals(expected, SignUtil.dataDealWith(data + " "));
        assertEquals(data, SignUtil.getDecoder(SignUtil.getEncoder(data.getBytes("UTF-8"))));
    }
}
