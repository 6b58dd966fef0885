package com.dalribex.ycx.net;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.net.request.AngelListRequest;
import com.dalribex.ycx.net.result.AngelListBean;
import com.garsanex.dependencieslib.net.callback.JsonCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A server that fails with HTTP 500 reaches NetManager's caller as a network failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetManagerServerTest {

    @Test
    public void serverErrorReachesTheErrorCallback() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
        String host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        final String[] error = new String[2];
        new NetManager(RuntimeEnvironment.getApplication()).getData(ServerApi.Api.GET_ASK_HELP_HISTORY_LIST,
                new AngelListRequest("1024", "tk-1", "116.34", "39.86", "0"),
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
        for (int i = 0; i < 500 && error[0] == null; i++) {
            step();
        }
        ServerApi.HOST = host;
        server.stop(0);

        assertEquals("-101", error[0]);
        assertEquals("网络连接失败,请检查网络连接", error[1]);
    }
}
