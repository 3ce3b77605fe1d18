// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos.model): the outcome of a request;
// code 0 is success.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
