// Stand-in for the Tencent COS v4 Android SDK (com.tencent.cos.model): the outcome of an upload.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url;
}
