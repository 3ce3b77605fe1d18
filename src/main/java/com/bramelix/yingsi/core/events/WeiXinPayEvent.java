/*
 * Holds a mutable int pay result. isPayCancel is true for 0 and isPaySuccess for 1, and any other
 * value makes both false.
 */
package com.bramelix.yingsi.core.events;

public class WeiXinPayEvent {

    private int type;

    public WeiXinPayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isPayCancel() {
        return type == 0;
    }

    public boolean isPaySuccess() {
        return type == 1;
    }

    public void setType(int type) {
        this.type = type;
    }
}
