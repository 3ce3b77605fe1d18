/*
 * A serializable cash bill line holding an amount, the balances before and after it, a result, a
 * type, a category and text. It is set and read through accessors and has no logic of its own.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

/**
 * 现金账单
 */
public class TaskBillingBo implements Serializable {

    private int uarId;
    private int firstTime;
    /**
     * All amounts here are int, while WalletRecordEntity keeps fields with the same names as long,
     * so values beyond Integer.MAX_VALUE fit only there.
     */
    private int money;
    /**
     * moneyBefore, moneyAfter and money are stored independently; the class does not check that
     * the after value equals the before value plus or minus money.
     */
    private int moneyBefore;
    private int result;
    private int moneyAfter;
    /**
     * type and category are raw ints, and this class defines no constants for them.
     */
    private int type;
    private int category;
    private String text;


    public int getCategory() {
        return category;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public int getMoney() {
        return money;
    }

    public int getMoneyAfter() {
        return moneyAfter;
    }

    public int getMoneyBefore() {
        return moneyBefore;
    }

    public int getResult() {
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

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMoneyAfter(int moneyAfter) {
        this.moneyAfter = moneyAfter;
    }

    public void setMoneyBefore(int moneyBefore) {
        this.moneyBefore = moneyBefore;
    }

    public void setResult(int result) {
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
