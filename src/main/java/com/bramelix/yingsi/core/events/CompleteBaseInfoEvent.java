/*
 * Immutable event carrying two flags fixed at construction: whether the base info is complete and
 * whether a dialog should be shown.
 */
package com.bramelix.yingsi.core.events;

/**
 * 完善基本资料
 */
public class CompleteBaseInfoEvent {

    private final boolean isCompleteInfo;
    private final boolean isShowDialog;

    /**
     * Both fields are final, so a receiver cannot change either flag after the event is posted.
     */
    public CompleteBaseInfoEvent(boolean isCompleteInfo, boolean isShowDialog) {
        this.isCompleteInfo = isCompleteInfo;
        this.isShowDialog = isShowDialog;
    }

    public boolean isCompleteInfo() {
        return isCompleteInfo;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }
}
