// Stand-in for ShareSDK's WechatMoments platform: its name, handed to the stand-in OnekeyShare.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
