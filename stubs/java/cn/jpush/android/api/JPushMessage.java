// Stand-in for JPush's JPushMessage: the answer to an alias or tag call, which the stand-in never makes.
package cn.jpush.android.api;

public class JPushMessage {
}
