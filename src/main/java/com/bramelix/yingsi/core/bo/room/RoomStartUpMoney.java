package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

/**
 * 开播上麦费用 option: name is its label, num the amount sent when it is picked.
 */
public class RoomStartUpMoney implements Serializable {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
