/*
 * Holds one message sent from page script to Android: the name of the script callback to call
 * back, a function name naming the requested action, and a params payload typed by T.
 */
package com.bramelix.yingsi.core.bo.pay;

/**
 * Subclasses that fix T give the params type a concrete form that reflection can recover.
 */
public class JsToAndroidJsonEntity<T> {

    /* 回调js */
    private String callback;
    /* functionName，需要android做什么操作 */
    private String function;
    /* 参数 */
    private T params;

    public String getCallback() {
        return callback;
    }

    public String getFunction() {
        return function;
    }

    public T getParams() {
        return params;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
