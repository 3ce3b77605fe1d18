/*
 * Describes one invite task row: title, description and text, a button label, a toast message, a
 * target URL, an int action and an int status.
 */
package com.bramelix.yingsi.core.bo.mine;

public class InviteUserShareTermEntity {
    /**
     * An int code kept raw; this class gives it no meaning and does not tie it to urlTo.
     */
    private int action;
    private String btnText;
    private String desc;
    private int status;
    private String text;
    private String title;
    private String toastText;
    private String urlTo;

    public int getAction() {
        return this.action;
    }

    public String getBtnText() {
        return this.btnText;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getStatus() {
        return this.status;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToastText() {
        return this.toastText;
    }

    public String getUrlTo() {
        return this.urlTo;
    }

    /**
     * Only status 1 counts as claimable; 0, 2 or any other value returns false, while getStatus
     * still exposes the raw value for other states.
     */
    public boolean isCanGet() {
        return this.status == 1;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public void setUrlTo(String urlTo) {
        this.urlTo = urlTo;
    }
}
