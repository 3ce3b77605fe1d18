package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;

/**
 * 喜糖 in a room message: the candy key to grab and its title.
 */
public class RoomMessageCandyEntity implements Serializable {

    private String key;
    private String title;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
