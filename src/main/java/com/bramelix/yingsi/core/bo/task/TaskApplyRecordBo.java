/*
 * A serializable record of one application entry, with amounts, a time value, a result code with
 * its text, a category, a code and a URL, all filled and read through plain accessors.
 * TaskApplyRecordListBo types a list of these.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

/**
 * 提现申请实体对象
 */
public class TaskApplyRecordBo implements Serializable {

    private int ucwId;
    /**
     * firstTime is an int, unlike the long time fields in MakerRoomIncomeEntity, and it is
     * returned exactly as set with no conversion.
     */
    private int firstTime;
    /**
     * sendResult and sendResultDes are set independently, so nothing in this class keeps the
     * status number and its text in step.
     */
    private int sendResult;
    private String sendResultDes;
    /**
     * money, moneyFee and moneyAll are separate long fields; moneyAll is not computed from the
     * other two, so whatever value is set is returned as is.
     */
    private long money;
    private long moneyFee;
    private int category;
    private String code;
    private String url;
    private long moneyAll;

    public int getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public long getMoney() {
        return money;
    }

    public long getMoneyAll() {
        return moneyAll;
    }

    public long getMoneyFee() {
        return moneyFee;
    }

    public int getSendResult() {
        return sendResult;
    }

    public String getSendResultDes() {
        return sendResultDes;
    }

    public int getUcwId() {
        return ucwId;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setMoneyAll(long moneyAll) {
        this.moneyAll = moneyAll;
    }

    public void setMoneyFee(long moneyFee) {
        this.moneyFee = moneyFee;
    }

    public void setSendResult(int sendResult) {
        this.sendResult = sendResult;
    }

    public void setSendResultDes(String sendResultDes) {
        this.sendResultDes = sendResultDes;
    }

    public void setUcwId(int ucwId) {
        this.ucwId = ucwId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
