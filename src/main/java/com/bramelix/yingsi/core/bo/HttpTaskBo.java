/*
 * Serializable description of a task shown to the user: progress as curr out of total, rewards in
 * money and rmb, and the text to display.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class HttpTaskBo implements Serializable {

    /**
     * Current progress count, read together with total; both default to 0, so an unset task reads
     * as 0 of 0.
     */
    private int curr;

    /**
     * 金币奖励数
     */
    private int money;

    /**
     * Second reward amount alongside money; 0 when unset.
     */
    private int rmb;

    /**
     * 显示的文字
     */
    private String text;

    /**
     * 任务总数
     */
    private int total;

    public int getCurr() {
        return curr;
    }

    public int getMoney() {
        return money;
    }

    public int getRmb() {
        return rmb;
    }

    public String getText() {
        return text;
    }

    public int getTotal() {
        return total;
    }

    public void setCurr(int curr) {
        this.curr = curr;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
