/*
 * Holds a binding flag plus a name and openId as plain serializable state with no logic.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

public class CashBindBo implements Serializable {
    /**
     * 是否绑定
     */
    private int isBind;

    private String name;
    private String openId;

    public int getIsBind() {
        return isBind;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * The flag is an int rather than a boolean, so callers compare it against numeric values;
     * nothing here limits its range.
     */
    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
