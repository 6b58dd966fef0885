// Stand-in for ShareSDK's SinaWeibo platform: its name, handed to the stand-in OnekeyShare.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
