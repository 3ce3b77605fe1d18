/*
 * Serializable data for a leave-room dialog: an int dialog type and a tips text.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class RoomLeaveDialogEntity implements Serializable {

    private int dialogType;/*弹窗类型*/
    private String tipsContent;/*提示内容*/

    public int getDialogType() {
        return dialogType;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * RoomLeaveDialogEntity().setDialogType(1).setTipsContent(text).
     */
    public RoomLeaveDialogEntity setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public RoomLeaveDialogEntity setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
        return this;
    }

    @NotNull
    @Override
    public String toString() {
        // The tips text is printed in single quotes, so a null value shows as 'null'.
        return "RoomLeaveDialogEntity{" +
                "dialogType=" + dialogType +
                ", tipsContent='" + tipsContent + '\'' +
                '}';
    }
}
