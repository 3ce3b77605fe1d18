/*
 * A serializable wallet ledger line with an amount, the balances before and after it, a result, a
 * type, a category, text and an int time. It is set and read through plain accessors.
 * WalletRecordList types a list of these.
 */
package com.bramelix.yingsi.core.bo.wallet;

import java.io.Serializable;

/**
 * 钱包开销收益记录的实体对象
 */
public class WalletRecordEntity implements Serializable {

    private int uarId;
    /**
     * firstTime stays an int while the amount fields are long.
     */
    private int firstTime;
    /**
     * Amounts are long here, unlike the int fields with the same names in TaskBillingBo, so
     * copying values from here into that class needs narrowing.
     */
    private long money;
    /**
     * moneyBefore and moneyAfter are stored as given; the class does not check that they differ by
     * money.
     */
    private long moneyBefore;
    private long result;
    private long moneyAfter;
    private int type;
    private int category;
    private String text;

    public int getCategory() {
        return category;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public long getMoney() {
        return money;
    }

    public long getMoneyAfter() {
        return moneyAfter;
    }

    public long getMoneyBefore() {
        return moneyBefore;
    }

    public long getResult() {
        return result;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getUarId() {
        return uarId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setMoneyAfter(long moneyAfter) {
        this.moneyAfter = moneyAfter;
    }

    public void setMoneyBefore(long moneyBefore) {
        this.moneyBefore = moneyBefore;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUarId(int uarId) {
        this.uarId = uarId;
    }
}
