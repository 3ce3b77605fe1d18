/*
 * Serializable pair of int reward amounts, money and rmb, with plain accessors and no logic.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

public class TaskRewardsBo implements Serializable {

    private int money;
    private int rmb;

    public int getMoney() {
        return money;
    }

    public int getRmb() {
        return rmb;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }
}
