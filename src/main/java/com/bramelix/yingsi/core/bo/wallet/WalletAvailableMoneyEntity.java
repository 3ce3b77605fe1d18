/*
 * Serializable pair of int amounts, money and totalMoney, with plain accessors; nothing here
 * relates the two values or bounds them.
 */
package com.bramelix.yingsi.core.bo.wallet;

import java.io.Serializable;

public class WalletAvailableMoneyEntity implements Serializable{

    private int money;
    private int totalMoney;

    public int getMoney() {
        return money;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }
}
