/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dalribex.ycx.netty.nettybean;

public class DriverCancelOrder {
}
