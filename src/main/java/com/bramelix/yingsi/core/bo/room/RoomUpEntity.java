/*
 * Serializable pair of strings; date is kept as text and never parsed here.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

public class RoomUpEntity implements Serializable {
    private String date;

    private String typeText;

    public String getDate() {
        return date;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
