package com.dalribex.ycx.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalribex.ycx.network.HttpUtils;
import com.dalribex.ycx.request.result.ResultData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ServerApi2 against a local server that the JVM's HTTP proxy setting puts in place of
 * api.carshare.example.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerApi2Test {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private int status;
    private String answer;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private HttpUtils.ResultCallback<ResultData> recorder() {
        return new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                calls.add("success " + response.getResultJsonObject().optString("ordernum"));
            }

            @Override
            public void onError(Call call, String msg) {
                calls.add("error " + msg);
            }

            @Override
            public void onResult() {
                calls.add("finish");
            }
        };
    }

    private void waitForFinish() throws InterruptedException {
        for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void callTaxiPostsTheTripAndHandsTheOrderToTheCaller() throws Exception {
        status = 200;
        answer = "{\"result_code\":\"0\",\"message\":\"ok\",\"result_data\":{\"ordernum\":\"T20300309\"}}";
        ServerApi2.callTaxi(1024, "13800000000", "北京站", "首都机场", 116.42, 39.90, 116.60, 40.08, recorder());
        waitForFinish();

        assertEquals("POST http://api.carshare.example/callTaxi userId=1024&phone=13800000000&startAddress=北京站"
                + "&endAddress=首都机场&startLon=116.42&startLat=39.9&endLon=116.6&endLat=40.08", requests.get(0));
        assertEquals("[success T20300309, finish]", calls.toString());
    }

    @Test
    public void serverErrorGoesToTheFailureCallback() throws Exception {
        status = 500;
        answer = "Internal Server Error";
        ServerApi2.cancelRideOrder(7, recorder());
        waitForFinish();

        assertEquals("POST http://api.carshare.example/cancelRideOrder orderId=7", requests.get(0));
        assertEquals("[error 服务器错误：500, finish]", calls.toString());
    }
}
