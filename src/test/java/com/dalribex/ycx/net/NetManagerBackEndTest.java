package com.dalribex.ycx.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.LoginRequestNew;
import com.dalribex.ycx.net.request.SendCodeRequest;
import com.dalribex.ycx.net.request.UserRequest;
import com.dalribex.ycx.net.result.LoginBean;
import com.dalribex.ycx.net.result.UserInfo;
import com.dalribex.ycx.stubs.server.RentalServer;
import com.garsanex.dependencieslib.net.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NetManager.getData against the rental back end stand-in, which the ycx.server setting (here
 * ServerApi.HOST itself) points the app at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetManagerBackEndTest {

    private RentalServer server;
    private String host;
    private NetManager netManager;

    @Before
    public void startServer() throws Exception {
        server = RentalServer.start(0);
        host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:" + server.port() + "/";
        netManager = new NetManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        ServerApi.HOST = host;
        server.stop();
    }

    @Test
    public void loginWithANewPhoneMakesTheUserThatUserInfoReturns() throws Exception {
        final Object[] sent = new Object[1];
        netManager.getData(ServerApi.Api.GET_CODE_FOR_LOGIN, new SendCodeRequest("13912345678", "2"),
                new JsonCallback<Object>(Object.class) {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        sent[0] = o;
                    }
                });
        waitFor(sent);

        final LoginBean[] login = new LoginBean[1];
        netManager.getData(ServerApi.Api.LOGIN_BY_CODE, new LoginRequestNew("13912345678", server.store.codeFor("13912345678")),
                new JsonCallback<LoginBean>(LoginBean.class) {
                    @Override
                    public void onSuccess(LoginBean bean, Call call, Response response) {
                        login[0] = bean;
                    }
                });
        waitFor(login);

        final UserInfo[] info = new UserInfo[1];
        netManager.getData(ServerApi.Api.GET_USER_INFO, new UserRequest(login[0].getUserId(), login[0].getToken()),
                new JsonCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo userInfo, Call call, Response response) {
                        info[0] = userInfo;
                    }
                });
        waitFor(info);

        assertEquals(login[0].getUserId(), info[0].getUser_id());
        assertEquals("13912345678", info[0].getMobile_account());
        assertEquals(0, info[0].getIs_verfied());
    }

    @Test
    public void requestWithAWrongSignIsRefused() throws Exception {
        final String[] error = new String[2];
        String url = netManager.getRequestUrl(ServerApi.Api.GET_USER_INFO, new UserRequest("1001", "tk"));
        url = HttpUrl.parse(url).newBuilder().setQueryParameter("sign", "c2lnbg==").build().toString();
        netManager.sendRequest(url, new JsonCallback<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo, Call call, Response response) {
                error[1] = "success";
            }

            @Override
            public void onErrors(String errCode, String message) {
                error[0] = errCode;
                error[1] = message;
            }
        });
        waitFor(error);

        assertEquals("1", error[0]);
        assertEquals("签名错误", error[1]);
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 500 && slot[0] == null && slot[slot.length - 1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
