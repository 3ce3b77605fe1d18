/*
 * Pairs a long location code with a text label in a Serializable bean.
 */
package com.bramelix.yingsi.core.bo.mine;

import java.io.Serializable;

public class LocationCodeMultiEntity implements Serializable {
    private long code;
    private String text;

    public long getCode() {
        return this.code;
    }

    /**
     * The LastPosText accessors read and write the text field.
     */
    public String getLastPosText() {
        return this.text;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setLastPosText(String text) {
        this.text = text;
    }
}
