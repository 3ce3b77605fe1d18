/*
 * Serializable button description with an int flag, label text and an int type.
 */
package com.bramelix.yingsi.core.bo.task;

import java.io.Serializable;

public class TaskBtn implements Serializable {
    /**
     * The field named is backs getIs and setIs; it is an int, so any value can be stored.
     */
    private int is;
    private String text;
    private int type;

    public int getIs() {
        return is;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setIs(int is) {
        this.is = is;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}
