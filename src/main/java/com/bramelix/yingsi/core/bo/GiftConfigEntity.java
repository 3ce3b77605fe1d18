/*
 * Serializable pair of a long gift id and an int num, each with a plain getter and setter.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class GiftConfigEntity implements Serializable {
    private long gId;
    private int num;

    public int getNum() {
        return num;
    }

    public long getgId() {
        return gId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setgId(long gId) {
        this.gId = gId;
    }
}
