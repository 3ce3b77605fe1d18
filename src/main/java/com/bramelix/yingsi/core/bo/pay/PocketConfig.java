/*
 * Serializable limits for creating a packet: a minimum and maximum amount and a minimum and
 * maximum time, all ints, with no unit stated here.
 */
package com.bramelix.yingsi.core.bo.pay;

import java.io.Serializable;

/**
 * 创建红包的限制、配置实体bean
 */
public class PocketConfig implements Serializable {
    /**
     * Nothing here keeps a minimum at or below its maximum; unset fields stay 0, so a fresh
     * instance describes a 0..0 range for both amount and time.
     */
    private int createPackRmbMax;
    private int createPackRmbMin;
    private int createPackTimeMax;
    private int createPackTimeMin;

    public int getCreatePackRmbMax() {
        return createPackRmbMax;
    }

    public int getCreatePackRmbMin() {
        return createPackRmbMin;
    }

    public int getCreatePackTimeMax() {
        return createPackTimeMax;
    }

    public int getCreatePackTimeMin() {
        return createPackTimeMin;
    }

    public void setCreatePackRmbMax(int createPackRmbMax) {
        this.createPackRmbMax = createPackRmbMax;
    }

    public void setCreatePackRmbMin(int createPackRmbMin) {
        this.createPackRmbMin = createPackRmbMin;
    }

    public void setCreatePackTimeMax(int createPackTimeMax) {
        this.createPackTimeMax = createPackTimeMax;
    }

    public void setCreatePackTimeMin(int createPackTimeMin) {
        this.createPackTimeMin = createPackTimeMin;
    }
}
