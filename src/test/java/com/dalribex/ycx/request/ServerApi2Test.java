package com.dalribex.ycx.request;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.result.ResultData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A ride call that the server fails with HTTP 500 goes to the failure callback, then to the finish. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerApi2Test {

    @Test
    public void serverErrorGoesToTheFailureCallback() throws Exception {
        final List<String> calls = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().equals("/cancelRideOrder")) { // screens left by earlier tests ask too
                    calls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                }
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
        String host = ServerApi.HOST;
        ServerApi.HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ServerApi2.cancelRideOrder(7, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                calls.add("success");
            }

            @Override
            public void onError(Call call, String msg) {
                calls.add("error " + msg);
            }

            @Override
            public void onResult() {
                calls.add("finish");
            }
        });
        for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
            step();
        }
        ServerApi.HOST = host;
        server.stop(0);

        assertEquals("[POST /cancelRideOrder, error 服务器错误：500, finish]", calls.toString());
    }
}
