/*
 * Declares static native entry points that live in the "certification-provider" shared library;
 * the Java side only forwards arguments and returns what the native code produces.
 */
package com.bramelix.yingsi.jni;

public class CertificationProvider {
    static {
        // Runs once, on first use of the class; if the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and none of the native methods can be called.
        System.loadLibrary("certification-provider");
    }

    public static native String httpSign(String apiPath, String jsonParams);

    public static native String getAppRequestKey();

    public static native String getApiKeyMd5();

    public static native String md5TencentPoi(String lat_lng);

    public static native String md5BaiduPoi(String lat_lng);

    public static native String devidSign(String publiceKey);

    public static native int checkAppSignature();

    public static native int checkHttpResponseSign(String sign, String dataJson);

}
