package com.dalribex.ycx.bluetooth;

public class BaseBean {
    public String btAddress;   //蓝牙地址
    public long createTime;    //创建时间
}
