package com.dalribex.ycx.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.netty.nettybean.ConnectSuccessful;
import com.dalribex.ycx.netty.nettybean.DriverCancelOrder;
import com.dalribex.ycx.netty.nettybean.DriverLocation;
import com.dalribex.ycx.netty.nettybean.DriverPositionListReq;
import com.dalribex.ycx.netty.nettybean.DriverPositionListRsp;
import com.dalribex.ycx.netty.nettybean.MessageEvent;
import com.dalribex.ycx.netty.nettybean.NoticeUserToPay;
import com.dalribex.ycx.netty.nettybean.RobOrderSuccessRsp;
import com.dalribex.ycx.netty.nettybean.StartBillingRsp;
import com.dalribex.ycx.stubs.socket.DispatchServer;
import com.dalribex.ycx.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SocketService connects to the dispatch server stand-in (the ycx.socket.* settings point it there),
 * writes what the ride screens post and turns the answers into the events the screens subscribe to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketRideTest {

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void on(Object event) {
        if (!(event instanceof String)) {
            events.add(event);
        }
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        // the service stays connected: it must not answer later pings
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, "");
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        for (Object e; (e = events.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (type.isInstance(e)) {
                return type.cast(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void taxiRideIsDrivenToPaymentAndADriverCancels() throws Exception {
        int port = ((InetSocketAddress) DispatchServer.start(0).localAddress()).getPort();
        System.setProperty("ycx.socket.host", "127.0.0.1");
        System.setProperty("ycx.socket.port", String.valueOf(port));
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), AppConstants.USER_ID, "7");
        EventBus.getDefault().register(this);
        Socttest.ch = null; // else the new connection closes the one another test's service keeps, which then reconnects
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);

        next(ConnectSuccessful.class);
        while (!next(MessageEvent.class).getMsg().contains("\"OK\"")) {
            // the answer to the server's PING tells it who this user is
        }
        DriverPositionListReq req = new DriverPositionListReq();
        req.setMethod("TAXI_UN_DRIVER");
        req.setCode(0);
        req.setMsg("SUCCESS");
        DriverPositionListReq.ConBean con = new DriverPositionListReq.ConBean();
        con.setLat(39.90);
        con.setLon(116.42);
        req.setCon(con);
        MessageEvent call = new MessageEvent();
        call.setMsg(new Gson().toJson(req));
        EventBus.getDefault().post(call);
        DriverPositionListRsp drivers = next(DriverPositionListRsp.class);
        assertEquals(3, drivers.getCon().size());
        assertEquals(39.90, drivers.getCon().get(0).getLat(), 0.01);

        DispatchServer.order(7, "T1001", 39.90, 116.42, 39.95, 116.46);
        RobOrderSuccessRsp grab = next(RobOrderSuccessRsp.class);
        assertEquals(101, grab.getCon().getDriverId());
        assertEquals(39.95, grab.getCon().getEndlat(), 0);
        assertTrue(next(DriverLocation.class).getDistance() > 0);
        StartBillingRsp billing = next(StartBillingRsp.class);
        assertEquals("T1001", billing.getCon().getOrdernum());
        assertEquals("王师傅", billing.getCon().getDname());
        NoticeUserToPay pay = next(NoticeUserToPay.class);
        assertEquals("T1001", pay.getCon().getOrdernum());
        assertEquals(5, pay.getCon().getState());
        assertTrue(pay.getCon().getPaymoney() > 10);

        DispatchServer.order(7, "T1002", 39.90, 116.42, 39.95, 116.46);
        next(RobOrderSuccessRsp.class);
        DispatchServer.cancel(7);
        next(DriverCancelOrder.class);
        assertNull(events.poll(4, TimeUnit.SECONDS));
    }
}
