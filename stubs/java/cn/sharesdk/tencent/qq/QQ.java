// Stand-in for ShareSDK's QQ platform: its name, handed to the stand-in OnekeyShare.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
