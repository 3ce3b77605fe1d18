/*
 * Serializable holder for a single reminder text, accessed through a plain getter and setter.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomManagerRemindEntity implements Serializable {

    private String remindText;


    public String getRemindText() {
        return remindText;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }
}
