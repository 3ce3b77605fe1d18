/*
 * Bridges a FixWebView page and native code. The page calls the JavascriptInterface methods
 * cameraPhoto and cameraRecord, which forward to the registered OnClickAgentCallback. Native code
 * returns results through cameraPhotoCallBack and cameraRecordCallBack, which wrap the Base64
 * payload in a data URI and call the page function of the same name. Calls into the page are
 * posted to the main looper, because JavascriptInterface methods run off the main thread and the
 * WebView must be used from the UI thread.
 */
package com.bramelix.yingsi.ui.activitys.h5;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.ixriza.xgq.widget.FixWebView;

import unnamed.Logger3;

/**
 * @desc 用于 JS 调用 Android 内部方法
 *
 */
@Keep
public class JsToAndroidCash {

    private final FixWebView mWebView;
    /**
     * Handler on the main looper, so callJs and callJsMethod can be called from any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public JsToAndroidCash(FixWebView webView) {
        mWebView = webView;
    }

    /**
     * 调用js方法 并传递基本数据类型参数
     *
     * @param func 方法名称
     * @param args 参数
     */
    public void callJs(String func, String args) {
        Logger3.log("callJs: %s(%s)", func, args);
        mHandler.post(() -> {
            // Builds for example javascript:cameraPhotoCallBack('data:image/jpeg;base64,...'),
            // passing args to the page function as a single quoted string argument.
            String call = "javascript:" + func + "('" + args + "')";
            mWebView.evaluateJavascript(call, (value) -> {
                Logger3.log("onReceiveValue() - value = " + value);
            });
        });
    }

    public void callJsMethod(String func) {
        Logger3.log("callJsMethod " + func);

        // Empty or null names are dropped; unlike callJs, this path uses loadUrl and reports no
        // return value.
        if (TextUtils.isEmpty(func)) {
            return;
        }
        mHandler.post(() -> {
            String call = "javascript:" + func + "()";
            mWebView.loadUrl(call);
        });

    }

    /**
     * 拍照
     */
    @JavascriptInterface
    @Keep
    public void cameraPhoto() {
        Logger3.log("cameraPhoto()");
        // With no callback registered, the request is only logged.
        if (null != onClickAgentCallback)
            onClickAgentCallback.onCameraPhoto();
    }

    /**
     * 拍照结果
     * @param datas data:image/jpeg;base64, 后追加图片base64 图片格式：jpeg
     */
    public void cameraPhotoCallBack(String datas){
        callJs("cameraPhotoCallBack","data:image/jpeg;base64,"+datas);
    }

    /**
     * 录像
     */
    @JavascriptInterface
    @Keep
    public void cameraRecord() {
        Logger3.log("cameraRecord()");
        if (null != onClickAgentCallback) {
            onClickAgentCallback.onCameraRecord();
        }
    }

    /**
     * 录像结果
     * @param datas data:video/mp4; base64, 后追加mp4 视频Base64文件
     */
    public void cameraRecordCallBack(String datas){
        callJs("cameraRecordCallBack","data:video/mp4;base64,"+datas);
    }


    public OnClickAgentCallback getOnClickAgentCallback() {
        return onClickAgentCallback;
    }

    public void setOnClickAgentCallback(OnClickAgentCallback onClickAgentCallback) {
        this.onClickAgentCallback = onClickAgentCallback;
    }

    /**
     * Set by the host and may be null, so both bridge methods check it before use.
     */
    private OnClickAgentCallback onClickAgentCallback;

    public interface OnClickAgentCallback {

        void onCameraRecord();

        void onCameraPhoto();
    }

}
