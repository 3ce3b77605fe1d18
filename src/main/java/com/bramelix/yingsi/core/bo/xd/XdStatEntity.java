/*
 * Serializable holder of xdMoney and xdNum as longs, plus an int isActive flag.
 */
package com.bramelix.yingsi.core.bo.xd;

import java.io.Serializable;

public class XdStatEntity implements Serializable {

    private int isActive;
    private long xdMoney;
    private long xdNum;

    public int getIsActive() {
        return isActive;
    }

    public long getXdMoney() {
        return xdMoney;
    }

    public long getXdNum() {
        return xdNum;
    }

    /**
     * True only when isActive equals exactly 1. The default 0, and any other value, gives false.
     */
    public boolean isActive() {
        return isActive == 1;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setXdMoney(long xdMoney) {
        this.xdMoney = xdMoney;
    }

    public void setXdNum(long xdNum) {
        this.xdNum = xdNum;
    }
}
