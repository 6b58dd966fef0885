package com.dalribex.ycx.net.result;

public class RedeemCodeBean {
}
