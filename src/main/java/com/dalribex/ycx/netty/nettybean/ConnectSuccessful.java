package com.dalribex.ycx.netty.nettybean;

/**
 * 连接成功
 */
public class ConnectSuccessful {
}
