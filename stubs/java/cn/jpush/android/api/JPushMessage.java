// Stand-in for the JPush SDK (cn.jpush.android.api): the result of a tag, alias or mobile number
// operation (none are made here).
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
