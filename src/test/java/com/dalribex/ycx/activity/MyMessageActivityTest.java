package com.dalribex.ycx.activity;

import static com.dalribex.ycx.BackEnd.step;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalribex.ycx.R;
import com.dalribex.ycx.net.api.ServerApi;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message list asks the server (a local one, put in place of api.carshare.example by the JVM's
 * proxy setting) for page 0 when pulled down at the top and for the next page when scrolled to
 * the end.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    private HttpServer server;
    private String host;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        StringBuilder page = new StringBuilder("{\"errcode\":\"0\",\"message\":\"ok\",\"data\":[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"isVisible\":1,\"messageTitle\":\"标题").append(i)
                    .append("\",\"description\":\"内容\"}");
        }
        final byte[] body = page.append("]}").toString().getBytes("UTF-8");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                synchronized (requests) {
                    requests.add(exchange.getRequestURI().toString());
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        host = ServerApi.HOST;
        ServerApi.HOST = "http://api.carshare.example/";
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        ServerApi.HOST = host;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void pullDownRefreshesAndScrollingToTheEndLoadsTheNextPage() throws Exception {
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        LRecyclerView list = (LRecyclerView) activity.findViewById(R.id.rvList);
        waitForRequests(1);
        assertEquals("0", page(0));

        drag(list, 50, 400);
        waitForRequests(2);
        assertEquals("0", page(1));

        drag(list, 400, -3000);
        waitForRequests(3);
        assertEquals("1", page(2));
    }

    private String page(int request) throws Exception {
        HttpUrl url = HttpUrl.parse(requests.get(request));
        assertEquals("//api/push/message/getPushMessageList.do", url.encodedPath());
        return new JSONObject(url.queryParameter("data")).getString("index");
    }

    /** A slow finger drag from fromY to toY, held still before lifting so nothing flings. */
    private static void drag(LRecyclerView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForRequests(int count) throws InterruptedException {
        for (int i = 0; i < 500 && requests.size() < count; i++) {
            Thread.sleep(10);
        }
        // Lets the answer reach the list before the next gesture.
        for (int i = 0; i < 50; i++) {
            step();
        }
        assertEquals(count, requests.size());
    }
}
