/*
 * Serializable result of starting a payment, which can carry a PayAlipayData, a PayWxData, both or
 * neither. It also holds an order code and two plain int codes.
 */
package com.bramelix.yingsi.core.bo.pay;

import java.io.Serializable;

/**
 * 发起支付节点返回bean
 */
public class PayEntity implements Serializable {
    /**
     * The two data fields start with a capital letter, unlike the other fields, while their
     * accessors use the usual getAlipayData and getWxData names.
     */
    private PayAlipayData AlipayData;
    private PayWxData     WxData;
    private String        busOrderCode;
    /**
     * busPayType and result are raw ints that nothing here decodes; both read 0 when never set.
     */
    private int           busPayType;
    private int           result;

    public PayAlipayData getAlipayData() {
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

    public void setAlipayData(PayAlipayData AlipayData) {
        this.AlipayData = AlipayData;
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

    public void setWxData(PayWxData WxData) {
        this.WxData = WxData;
    }
}
