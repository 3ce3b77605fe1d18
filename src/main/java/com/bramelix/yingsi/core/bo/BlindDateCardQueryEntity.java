/*
 * Serializable value holder for an int gem, a string getUpCardKey and an int num; the key's getter
 * keeps the field name, so it reads getGetUpCardKey.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class BlindDateCardQueryEntity implements Serializable{
    private int gem;
    private String getUpCardKey;
    private int num;

    public int getGem() {
        return gem;
    }

    public String getGetUpCardKey() {
        return getUpCardKey;
    }

    public int getNum() {
        return num;
    }

    public void setGem(int gem) {
        this.gem = gem;
    }

    public void setGetUpCardKey(String getUpCardKey) {
        this.getUpCardKey = getUpCardKey;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
