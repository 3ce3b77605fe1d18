package com.bramelix.yingsi.core.bo.group;

/**
 * One suggested group description.
 */
public class GroupDescTextEntity {

    private String text;

    public String getText() {
        return text;
    }
}
