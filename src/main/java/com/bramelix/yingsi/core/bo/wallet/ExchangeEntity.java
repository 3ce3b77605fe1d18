/*
 * A serializable exchange option with a name, a mark, an int rmb amount, a verId value and an int
 * voucher amount. ExchangeList types a list of these.
 */
package com.bramelix.yingsi.core.bo.wallet;

import java.io.Serializable;

public class ExchangeEntity implements Serializable {
    private String name;
    private String mark;
    /**
     * rmb and voucher are both int and set independently; no rate between them is computed here.
     */
    private int rmb;
    private int verId;
    private int voucher;


    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }

    public int getRmb() {
        return rmb;
    }

    public int getVerId() {
        return verId;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public void setVerId(int verId) {
        this.verId = verId;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }
}
