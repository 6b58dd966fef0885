/*
 * Keeps one Netty TCP connection to the given host and port and reconnects when it drops. start
 * registers on EventBus so MessageEvents, such as the heartbeat replies built by
 * RxNettyClientController, reach send, then calls connServer. connServer runs connection attempts
 * on a one-thread scheduler, building a fresh event loop group and bootstrap for each attempt.
 * Inbound bytes are split into JSON objects and decoded to strings, and frames with code 0 go to
 * JudgeOperation; when the channel goes inactive the handler calls connServer again unless stop
 * has run. The channel and isonline fields are static and shared by all instances.
 */
package com.dalribex.ycx.netty;

import android.content.Context;

import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.netty.nettybean.ConnectSuccessful;
import com.dalribex.ycx.netty.nettybean.MessageEvent;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.ReferenceCountUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketClient {

    NioEventLoopGroup group = null;
    int port;
    String host;
    /**
     * Static, so send in any instance writes to the channel from the latest successful connect; it
     * stays null until a first connect succeeds.
     */
    public static Channel channel;
    /**
     * Only compared with "0", which stop sets to end reconnection.
     */
    String userid = null;
    RentalApplication mTApplication = null;
    Context mContext;
    Bootstrap bootstrap;
    public static boolean isonline = false;

    public SocketClient(Context mContext, int port, String host) {
        this.port = port;
        this.host = host;
        this.mContext = mContext;
    }

    public void start() {
        // start is meant to run once per instance: registering the same object twice makes
        // EventBus throw, and after stop connServer returns at once.
        EventBus.getDefault().register(this);
        connServer();
    }

    // Writes each request the screens post to the dispatch server.
    @Subscribe
    public void send(MessageEvent event) {
        // Messages posted before the first successful connect are dropped; a String goes through
        // the StringEncoder and leaves as UTF-8.
        if (channel != null) {
            channel.writeAndFlush(event.getMsg());
        }
    }

    /*
     * 暂停netty服务
     */
    public void stop() {
        userid = "0"; // a stopped client reconnects no more when its channel closes (connServer skips user "0")
        if (channel != null && channel.isActive()) {
            channel.close();
        }
        // shutdown cancels pending scheduled attempts but lets one already running finish.
        if (executorService != null)
            executorService.shutdown();
        if (group != null) {
            group.shutdownGracefully();
        }
        EventBus.getDefault().unregister(this);
        isonline = true;
    }

    private ScheduledExecutorService executorService;

    /**
     * 发起连接服务器
     */
    public void connServer() {
        if ("0".equals(userid)) {
            return;
        }
        isonline = false;
        // Shutting down the previous scheduler before creating a new one keeps a single retry loop
        // per client when connServer is called again from channelInactive.
        if (executorService != null)
            executorService.shutdown();
        executorService = Executors.newScheduledThreadPool(1);
        // Example: a call at t=0 makes its first attempt at 5 s; if that attempt fails after 2 s,
        // the next one starts at 12 s.
        executorService.scheduleWithFixedDelay(new Runnable() {
            // Starts true, is set false on an exception and set back to true once a connection
            // succeeds.
            boolean isConnSucc = true;

            @Override
            public void run() {
                try {
                    if (channel != null && channel.isActive()) {
                        channel.close();
                    }
                    // Asks the JVM to resolve host to an IPv4 address before connecting.
                    System.setProperty("java.net.preferIPv4Stack", "true");
                    System.setProperty("java.net.preferIPv6Addresses", "false");
                    if (group != null) {
                        group.shutdownGracefully();
                    }
                    group = new NioEventLoopGroup();
                    bootstrap = new Bootstrap();
                    bootstrap.channel(io.netty.channel.socket.nio.NioSocketChannel.class);
                    bootstrap.handler(new MyClientInitializer(mContext));
                    bootstrap.group(group);
                    bootstrap.option(ChannelOption.TCP_NODELAY, true);
                    // sync blocks this scheduler thread until the connect finishes; a refused or
                    // timed-out connect throws into the catch, which marks the attempt failed.
                    channel = bootstrap.connect(new InetSocketAddress(host, port)).sync().channel();
                    System.out.println("连接服务器完成");
                    isConnSucc = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isConnSucc = false;
                } finally {
                    // The executor is shut down in finally once an attempt has not thrown. After
                    // a failure the schedule keeps running until a later attempt succeeds.
                    if (isConnSucc) {
                        if (executorService != null)
                            executorService.shutdown();
                    }
                }
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    /**
     * One initializer, holding one handler instance, is built per connection attempt.
     */
    public class MyClientInitializer extends ChannelInitializer<SocketChannel> {
        public MyClientHandler1 mMyClientHandler = null;
        private Context context;

        public MyClientInitializer(Context context) {
            this.context = context;
            mMyClientHandler = new MyClientHandler1(this.context);
        }

        @Override
        protected void initChannel(SocketChannel ch) {
            ChannelPipeline pipeline = ch.pipeline();
            // Outbound strings are encoded as UTF-8, while inbound bytes are decoded as GBK;
            // IdleStateHandler fires idle events after 40 s without reads, 50 s without writes or
            // 100 s without either.
            pipeline.addLast(new ChannelHandler[]{
                            new io.netty.handler.codec.string.StringEncoder(Charset.forName("UTF-8")),
                            new io.netty.handler.codec.json.JsonObjectDecoder(), // one message per JSON object, however the reads split them
                            new io.netty.handler.codec.string.StringDecoder(Charset.forName("GBK")),
                            new IdleStateHandler(40, 50, 100, TimeUnit.SECONDS)
                    }
            );
            // Added last so it receives the decoded String frames.
            pipeline.addLast("handler", mMyClientHandler);
        }

        public class MyClientHandler1 extends SimpleChannelInboundHandler<String> {
            private Context mContext;

            public MyClientHandler1(Context context) {
                this.mContext = context;
            }

            @Override
            protected void channelRead0(ChannelHandlerContext ctx, String msg) {
                System.err.println("---call服务器发的消息---msg=" + msg);
                ReferenceCountUtil.release(msg);
            }


            @Override
            public void channelActive(ChannelHandlerContext ctx) throws Exception {
                super.channelActive(ctx);
                // Sets the shared flag and posts ConnectSuccessful so subscribers can act once the
                // link is up.
                isonline = true;
                EventBus.getDefault().post(new ConnectSuccessful());
            }

            @Override
            public void channelInactive(ChannelHandlerContext ctx) throws Exception {
                ctx.channel().close();
                isonline = false;
                // Starts a new retry schedule; after stop, userid "0" makes this call return
                // immediately.
                if (!isonline)
                    connServer();
                super.channelInactive(ctx);
            }

            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) throws UnsupportedEncodingException,JSONException {
                    // The String from StringDecoder is re-encoded with the platform default
                    // charset and read back as UTF-8 before parsing; a frame that is not a JSON
                    // object throws into Netty's exception handling.
                    String msgtext = new String(msg.toString().getBytes(),"utf-8");
                    JSONObject quest = new JSONObject(msgtext);
                    // code defaults to -1 when absent, so only frames carrying code 0 reach
                    // JudgeOperation, which gets the decoded string rather than msgtext.
                    int code = quest.optInt("code", -1);
                    if (code==0){
                        RxNettyClientController.JudgeOperation(mContext,msg.toString());
                    }
                }
        }
    }
}
