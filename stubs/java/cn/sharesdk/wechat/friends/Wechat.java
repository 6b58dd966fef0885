// Stand-in for ShareSDK's Wechat platform: its name, handed to the stand-in OnekeyShare.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
