/*
 * Holds a title and, for each of two buttons (an OK one and a cancel one), its label and a URL,
 * all set and read through plain accessors. Every field is a String left null until set, and
 * nothing here checks them, so callers must handle null text or URLs.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class NotAllowCashEntity implements Serializable {

    private String title;

    private String btnOkText;
    private String btnOkUrl;

    private String btnCancelText;
    private String btnCancelUrl;

    public String getBtnCancelText() {
        return btnCancelText;
    }

    public String getBtnCancelUrl() {
        return btnCancelUrl;
    }

    public String getBtnOkText() {
        return btnOkText;
    }

    public String getBtnOkUrl() {
        return btnOkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnCancelText(String btnCancelText) {
        this.btnCancelText = btnCancelText;
    }

    public void setBtnCancelUrl(String btnCancelUrl) {
        this.btnCancelUrl = btnCancelUrl;
    }

    public void setBtnOkText(String btnOkText) {
        this.btnOkText = btnOkText;
    }

    public void setBtnOkUrl(String btnOkUrl) {
        this.btnOkUrl = btnOkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
