/*
 * Pairs two int values, time and rmb, and is serializable, so it can travel inside a serialized
 * post as PostBo's pocket field. Both default to 0 when the no-argument constructor is used.
 */
package com.bramelix.yingsi.core.bo.cos;

import java.io.Serializable;

public class PostPocket implements Serializable {

    private int time;
    private int rmb;

    public PostPocket(){

    }

    /**
     * Stores both values as given, with no range check, so negative or zero values are kept.
     */
    public PostPocket(int time, int rmb) {
        this.time = time;
        this.rmb = rmb;
    }

    public int getRmb() {
        return rmb;
    }

    public int getTime() {
        return time;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "PostPocket{" +
                "time=" + time +
                ", rmb=" + rmb +
                '}';
    }
}
