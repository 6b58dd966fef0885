package com.dalribex.ycx.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AngelListRequest;
import com.dalribex.ycx.net.result.AngelListBean;
import com.dalribex.ycx.utils.SignUtil;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NetManager.getData through OkGo against a local server, which the JVM's HTTP proxy setting puts
 * in place of api.carshare.example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetManagerServerTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private int status;
    private String body;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                synchronized (requests) {
                    requests.add(exchange.getRequestURI().toString());
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ServerApi.USER_ID = "1024";
        ServerApi.TOKEN = "tk-1";
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void helpListRequestArrivesSignedAndTheAngelsReachTheCaller() throws Exception {
        status = 200;
        body = "{\"errcode\":\"0\",\"message\":\"ok\",\"data\":[{\"userId\":5,\"star\":4,\"distance\":\"1.23\",\"wishUserTime\":\"18小时前\"}]}";
        final AngelListBean[] received = new AngelListBean[1];
        // Built as HelpListActivity.requestHelpList builds it.
        AngelListRequest request = new AngelListRequest(ServerApi.USER_ID, ServerApi.TOKEN, "116.34", "39.86", "0");
        new NetManager(RuntimeEnvironment.getApplication()).getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST, request,
                new JsonCallback<AngelListBean>(AngelListBean.class) {
                    @Override
                    public void onSuccess(AngelListBean result, Call call, Response response) {
                        received[0] = result;
                    }
                });
        waitFor(received);

        HttpUrl url = HttpUrl.parse(requests.get(0));
        assertEquals("api.carshare.example", url.host());
        assertEquals("//api/wish/angel/serveHistoryList.do", url.encodedPath());
        assertEquals("1000001", url.queryParameter("partner"));
        String data = url.queryParameter("data");
        assertEquals(SignUtil.dataDealWith(data), url.queryParameter("sign"));
        JSONObject json = new JSONObject(data);
        assertEquals("1024", json.getString("userId"));
        assertEquals("tk-1", json.getString("token"));
        assertEquals("116.34", json.getString("lng"));
        assertEquals("39.86", json.getString("lat"));
        assertEquals("0", json.getString("page"));

        assertEquals(1, received[0].getData().size());
        assertEquals(5, received[0].getData().get(0).getUserId());
        assertEquals("18小时前", received[0].getData().get(0).getWishUserTime());
    }

    @Test
    public void serverErrorReachesTheErrorCallback() throws Exception {
        status = 500;
        body = "Internal Server Error";
        final String[] error = new String[2];
        new NetManager(RuntimeEnvironment.getApplication()).getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST,
                new AngelListRequest(ServerApi.USER_ID, ServerApi.TOKEN, "116.34", "39.86", "0"),
                new JsonCallback<AngelListBean>(AngelListBean.class) {
                    @Override
                    public void onSuccess(AngelListBean result, Call call, Response response) {
                        error[0] = "success";
                    }

                    @Override
                    public void onErrors(String errCode, String message) {
                        error[0] = errCode;
                        error[1] = message;
                    }
                });
        waitFor(error);

        assertEquals(1, requests.size());
        assertEquals("-101", error[0]);
        assertEquals("网络连接失败,请检查网络连接", error[1]);
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 500 && slot[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
