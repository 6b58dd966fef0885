package com.ellaro.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ellaro.idcard.model.DFIDCardModel;
import com.ellaro.jni.dfnative.idcard.DFIDCardJniResult;
import com.ellaro.jni.dfnative.plate.DFVehiclePlateJniResult;
import com.ellaro.plate.model.DFVehiclePlateModel;
import com.ellaro.viewmodel.DFIDCardViewData;
import com.ellaro.viewmodel.DFVehiclePlateViewData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The result presenters against a stand-in for the cloud parse server (ycx.ellaro.api points
 * DFApiManager at it): the multipart request they build and how the reply becomes view data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DFCardResultPresenterTest {

    private static HttpServer server;
    private static volatile String path;
    private static volatile String appId;
    private static volatile String requestBody;
    private static volatile int status;
    private static volatile String reply;

    @BeforeClass
    public static void startParseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                appId = exchange.getRequestHeaders().getFirst("X-DF-API-ID");
                requestBody = new String(readAll(exchange.getRequestBody()), "ISO-8859-1");
                path = exchange.getRequestURI().getPath();
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("ycx.ellaro.api", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopParseServer() {
        server.stop(0);
    }

    @Before
    public void reset() {
        path = null;
        status = 200;
    }

    @Test
    public void idCardFrontIsSentAndMapped() throws Exception {
        reply = "{\"result\":{\"name\":\"张三\",\"number\":\"110101199001021234\",\"sex\":\"男\","
                + "\"year\":\"1990\",\"month\":\"01\",\"day\":\"02\"}}";
        Object result = idCard(new byte[]{7, 8, 9});

        assertEquals("/ocr/idcard", path);
        assertEquals("YOUR_APP_ID", appId);
        assertTrue(requestBody.contains("name=\"file\";filename=\"file.jpg\""));
        assertTrue(requestBody.contains("\u0007\u0008\u0009"));
        DFIDCardViewData viewData = (DFIDCardViewData) result;
        assertEquals("张三", viewData.getName());
        assertEquals("110101199001021234", viewData.getNumber());
        assertNull(viewData.getTimeLimit());
    }

    @Test
    public void plateIsSentToThePlateParser() throws Exception {
        reply = "{\"result\":{\"plate\":\"京A12345\",\"rect\":{}}}";
        DFVehiclePlateJniResult jniResult = new DFVehiclePlateJniResult();
        jniResult.setVehiclePlateInfo(new byte[]{1, 2});
        DFVehiclePlateModel model = new DFVehiclePlateModel();
        model.setCardJniResult(jniResult);
        final Object[] result = new Object[1];
        new DFVehiclePlateResultPresenter().getCardViewData(model,
                new DFVehiclePlateResultPresenter.ICardResultCallback() {
                    @Override
                    public void callback(DFVehiclePlateViewData cardInfo) {
                        result[0] = cardInfo;
                    }

                    @Override
                    public void fail(String status) {
                        result[0] = status;
                    }
                });
        waitFor(result);

        assertEquals("/sdk/parse_vehicle_plate_result", path);
        assertTrue(requestBody.contains("\u0001\u0002"));
        assertTrue(result[0] instanceof DFVehiclePlateViewData);
    }

    @Test
    public void serverErrorEndsInFail() throws Exception {
        status = 500;
        reply = "{}";
        Object result = idCard(new byte[]{1});

        assertEquals("解析失败", result);
    }

    /** The ID card result presenter's answer for this card data: view data, or the failure text. */
    private static Object idCard(byte[] cryptoData) throws InterruptedException {
        DFIDCardJniResult jniResult = new DFIDCardJniResult();
        jniResult.setCryptoData(cryptoData);
        DFIDCardModel model = new DFIDCardModel();
        model.setCardJniResult(jniResult);
        final Object[] result = new Object[1];
        new DFIDCardResultPresenter().getCardViewData(model, new DFIDCardResultPresenter.ICardResultCallback() {
            @Override
            public void callback(DFIDCardViewData viewData) {
                result[0] = viewData;
            }

            @Override
            public void fail(String status) {
                result[0] = status;
            }
        });
        waitFor(result);
        return result[0];
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 100 && slot[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(slot[0]);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
