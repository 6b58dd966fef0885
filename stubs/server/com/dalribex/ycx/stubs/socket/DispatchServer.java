// Stand-in for the ride-hailing dispatch server (SocketClient's socket.server.example:8067). It pings each
// app and learns its user from the reply, answers driver-position requests with drivers around the
// place sent, and plays a driver through a ride handed over by the back end (order): grabbed, on
// the way, billing, notice to pay, the ride's state following; cancel makes that driver cancel,
// withdraw drops what is still to come of a ride the user called off. A second login of a user sends
// the first connection an offline notice. Out: GBK JSON, one JSON object per message.
package com.dalribex.ycx.stubs.socket;

import static com.dalribex.ycx.stubs.server.RentalStore.obj;

import com.amap.api.services.core.Gazetteer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.json.JsonObjectDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class DispatchServer {

    private static final long GAP = 300, STEP = 1500;
    private static final String[][] DRIVERS = {
            {"101", "王师傅", "13800000101", "京B·T1011", "大众朗逸", "蓝天出租"},
            {"102", "李师傅", "13800000102", "京B·T1022", "丰田卡罗拉", "蓝天出租"},
            {"103", "张师傅", "13800000103", "京B·T1033", "别克英朗", "城运专车"}};
    private static final double[][] OFFSETS = {{0.003, 0.002}, {-0.002, 0.004}, {0.001, -0.003}};
    private static final Map<Channel, Rider> riders = new ConcurrentHashMap<>();
    /** Rides handed over before the socket knew their user: played once that user's OK comes. */
    private static final List<JsonObject> waiting = new CopyOnWriteArrayList<>();

    /** One connected app: its user (from the ping reply), its service and place (from its requests). */
    static class Rider {
        final Channel ch;
        volatile int userId = -1;
        String service = "TAXI_";
        Future<?> ping;
        long next;
        final List<Future<?>> sends = new ArrayList<>();

        Rider(Channel ch) {
            this.ch = ch;
        }

        /** Sends delay ms after the previous message, and never closer than GAP to it. */
        synchronized void send(String method, JsonElement con, long delay) {
            send(method, con, delay, null);
        }

        /** As send, first running what the message tells of (the ride's state in the back end). */
        synchronized void send(String method, JsonElement con, long delay, final Runnable then) {
            final String text = obj("method", method, "code", 0, "msg", "SUCCESS", "con", con).toString();
            long now = System.currentTimeMillis();
            long at = Math.max(now, next) + delay;
            next = at + GAP;
            sends.add(ch.eventLoop().schedule(new Runnable() {
                @Override
                public void run() {
                    if (then != null) {
                        then.run();
                    }
                    ch.writeAndFlush(text);
                }
            }, at - now, TimeUnit.MILLISECONDS));
        }

        synchronized void cancelSends() {
            for (Future<?> f : sends) {
                f.cancel(false);
            }
            sends.clear();
            next = 0;
        }
    }

    static class Handler extends SimpleChannelInboundHandler<String> {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            final Rider rider = new Rider(ctx.channel());
            riders.put(ctx.channel(), rider);
            rider.ping = ctx.executor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    rider.send("PING", null, 0);
                }
            }, 0, 30, TimeUnit.SECONDS);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Rider rider = riders.remove(ctx.channel());
            rider.ping.cancel(false);
            rider.cancelSends();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String text) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            String method = m.get("method").getAsString();
            JsonObject con = m.getAsJsonObject("con");
            Rider rider = riders.get(ctx.channel());
            if (method.equals("OK")) {
                int id = con.get("id").getAsInt();
                for (Rider other : riders.values()) {
                    if (other != rider && other.userId == id) {
                        other.send("USER_LOGIN", obj("msg", "您的账号已在其他设备登录"), 0);
                        other.userId = -1;
                    }
                }
                rider.userId = id;
                for (JsonObject ride : waiting) {
                    if (ride.get("userId").getAsInt() == id && waiting.remove(ride)) {
                        order(ride);
                    }
                }
            } else if (method.endsWith("UN_DRIVER")) {
                rider.service = method.substring(0, method.length() - "UN_DRIVER".length());
                double lat = con.get("lat").getAsDouble(), lon = con.get("lon").getAsDouble();
                JsonArray drivers = new JsonArray();
                for (int i = 0; i < DRIVERS.length; i++) {
                    drivers.add(obj("driverId", DRIVERS[i][0], "lat", lat + OFFSETS[i][0], "lon", lon + OFFSETS[i][1]));
                }
                rider.send(method, drivers, 0);
            }
        }
    }

    private static Rider rider(int userId) {
        for (Rider rider : riders.values()) {
            if (rider.userId == userId) {
                return rider;
            }
        }
        return null;
    }

    /**
     * The back end hands over a ride it keeps (userId, ordernum, service "TAXI_" / "EXP_" / "SPE_",
     * start and end, orderMoney, its service's startPrice): the nearest driver grabs it, drives to the start,
     * bills the trip and asks the user to pay, STEP ms apart, the ride's "state" following each message (1 grabbed,
     * 3 billing, 5 to pay) with the driver and the bill written into it. The ride of a user no app has named
     * yet waits for that user's OK.
     */
    public static void order(JsonObject ride) {
        Rider rider = rider(ride.get("userId").getAsInt());
        if (rider == null) {
            // a user who has just logged in: kept, and the apps asked who they are
            waiting.add(ride);
            for (Rider other : riders.values()) {
                other.send("PING", null, 0);
            }
            return;
        }
        String s = ride.get("service").getAsString(), ordernum = ride.get("ordernum").getAsString();
        double startLat = ride.get("startlat").getAsDouble(), startLon = ride.get("startlon").getAsDouble();
        double endLat = ride.get("endlat").getAsDouble(), endLon = ride.get("endlon").getAsDouble();
        int orderType = s.equals("TAXI_") ? 6 : s.equals("SPE_") ? 2 : 0;
        double dlat = startLat + OFFSETS[0][0], dlon = startLon + OFFSETS[0][1];
        int toStart = (int) Gazetteer.distance(dlat, dlon, startLat, startLon);
        int trip = (int) Gazetteer.distance(startLat, startLon, endLat, endLon);

        JsonObject grab = trip(startLat, startLon, endLat, endLon);
        grab.addProperty("driverId", Integer.parseInt(DRIVERS[0][0]));
        grab.addProperty("distance", String.format(Locale.US, "%.2f", toStart / 1000.0));
        grab.addProperty("kilometre", String.format(Locale.US, "%.2f", trip / 1000.0));
        rider.send(s + "USER_PLUSH", grab, STEP, state(ride, 1, driver(grab.deepCopy(), ordernum, orderType)));

        rider.send(s + "USER_LOCATION", obj("dlat", String.valueOf(dlat), "dlon", String.valueOf(dlon),
                "distance", toStart, "duration", toStart / 5), STEP);

        JsonObject billing = driver(trip(startLat, startLon, endLat, endLon), ordernum, orderType);
        billing.addProperty("dur", trip);
        billing.addProperty("time", trip / 8);
        rider.send(s + "USER_COST", billing, STEP, state(ride, 3, billing));

        // the price the back end quoted: what is above the start price is the mileage part
        double ordermoney = ride.get("orderMoney").getAsDouble(), startmoney = Math.min(ride.get("startPrice").getAsDouble(), ordermoney);
        JsonObject bill = driver(obj("orderId", ordernum, "state", 5, "otype", 0, "mileage", trip / 1000.0,
                "startmileage", 3.0, "startmoney", startmoney, "mileagemoney", Math.round((ordermoney - startmoney) * 100) / 100.0,
                "waitmoney", 0.0, "othermoney", 0.0, "deducmoney", 0.0, "ordermoney", ordermoney, "paymoney", ordermoney),
                ordernum, orderType);
        rider.send(s + "DRIVER_ORDER", bill, STEP, state(ride, 5, bill));
    }

    /** Writes the message's fields and this state into the ride the back end keeps. */
    private static Runnable state(final JsonObject ride, final int state, final JsonObject con) {
        return new Runnable() {
            @Override
            public void run() {
                synchronized (ride) {
                    for (Map.Entry<String, JsonElement> e : con.entrySet()) {
                        ride.add(e.getKey(), e.getValue());
                    }
                    ride.addProperty("state", state);
                }
            }
        };
    }

    /** The user calls off the ride: what is still to come for it is dropped. */
    public static void withdraw(int userId) {
        for (JsonObject ride : waiting) {
            if (ride.get("userId").getAsInt() == userId) {
                waiting.remove(ride);
            }
        }
        Rider rider = rider(userId);
        if (rider != null) {
            rider.cancelSends();
        }
    }

    /** The driver with this id as the driver's page shows it (name, phone, plate, car, company); null if none. */
    public static JsonObject driver(int driverId) {
        for (String[] d : DRIVERS) {
            if (d[0].equals(String.valueOf(driverId))) {
                return obj("driverId", driverId, "name", d[1], "phone", d[2], "carnum", d[3], "cartype", d[4], "company", d[5]);
            }
        }
        return null;
    }

    /** The driver of the user's ride cancels it: what is still to come is dropped. */
    public static void cancel(int userId) {
        Rider rider = rider(userId);
        rider.cancelSends();
        rider.send(rider.service + "USER_PUSH_CANCEL_ORDER", new JsonObject(), 0);
    }

    private static JsonObject trip(double startLat, double startLon, double endLat, double endLon) {
        return obj("startlat", startLat, "startlon", startLon, "endlat", endLat, "endlon", endLon);
    }

    private static JsonObject driver(JsonObject con, String ordernum, int orderType) {
        con.addProperty("ordernum", ordernum);
        con.addProperty("orderType", orderType);
        con.addProperty("driverId", Integer.parseInt(DRIVERS[0][0]));
        con.addProperty("dname", DRIVERS[0][1]);
        con.addProperty("dphone", DRIVERS[0][2]);
        con.addProperty("carnum", DRIVERS[0][3]);
        con.addProperty("cartypename", DRIVERS[0][4]);
        con.addProperty("companyName", DRIVERS[0][5]);
        con.addProperty("headUrl", "");
        con.addProperty("score", 4.8);
        con.addProperty("orderCount", 326);
        return con;
    }

    /** Listens on this port (0: a free one) and returns the listening channel. */
    public static Channel start(int port) throws InterruptedException {
        return new ServerBootstrap().group(new NioEventLoopGroup())
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new JsonObjectDecoder(), new StringDecoder(Charset.forName("UTF-8")),
                                new StringEncoder(Charset.forName("GBK")), new Handler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
    }

    public static void main(String[] args) throws InterruptedException {
        Channel server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8067);
        System.out.println("Dispatch server stand-in: " + server.localAddress());
    }
}
