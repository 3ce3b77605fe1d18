/*
 * Carries a payment order result: a result code, busPayType, busOrderCode and two payloads, WxData
 * typed as PayWxData and AlipayData typed as Object. Nothing here ties busPayType to which payload
 * is set, and either payload may be null.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.pay.PayWxData;

import java.io.Serializable;

public class WeiXinPayEntity implements Serializable {

    /**
     * Typed as Object, so any use past reference passing needs a cast or conversion by the caller.
     */
    private Object AlipayData;
    private PayWxData WxData;
    private int result;
    private int busPayType;       // 支付方式
    private String busOrderCode;  // 商户单号

    public Object getAlipayData() {
        return AlipayData;
    }

    public String getBusOrderCode() {
        return busOrderCode;
    }

    public int getBusPayType() {
        return busPayType;
    }

    public int getResult() {
        return result;
    }

    public PayWxData getWxData() {
        return WxData;
    }

    /**
     * The field names start with a capital letter, so the setters assign them without this; the
     * lowercase parameter names do not shadow them.
     */
    public void setAlipayData(Object alipayData) {
        AlipayData = alipayData;
    }

    public void setBusOrderCode(String busOrderCode) {
        this.busOrderCode = busOrderCode;
    }

    public void setBusPayType(int busPayType) {
        this.busPayType = busPayType;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setWxData(PayWxData wxData) {
        WxData = wxData;
    }
}
