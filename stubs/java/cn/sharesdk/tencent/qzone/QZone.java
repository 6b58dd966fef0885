// Stand-in for ShareSDK's QZone platform: its name, handed to the stand-in OnekeyShare.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
