/*
 * Holds the result of binding a bank card: the bank name, a display form of the card number, and a
 * bind flag kept as an int.
 */
package com.bramelix.yingsi.core.bo.mine;

/**
 * 绑定银行卡结果
 */
public class BindBankResultBo {

    private String bankName;
    private String bankNumShow;
    private int isBind;

    public String getBankName() {
        return bankName;
    }

    public String getBankNumShow() {
        return bankNumShow;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNumShow(String bankNumShow) {
        this.bankNumShow = bankNumShow;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
