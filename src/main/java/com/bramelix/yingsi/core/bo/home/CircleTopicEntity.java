/*
 * Models a topic that can be attached to a post, with an id, a title and a chosen flag that
 * callers can toggle through setChoiced.
 */
package com.bramelix.yingsi.core.bo.home;

public class CircleTopicEntity {
    /**
     * 话题id
     */
    private long tprsId;
    /**
     * 话题标题
     */
    private String name;

    private boolean isChoiced;

    public CircleTopicEntity() {
    }

    public CircleTopicEntity(long tprsId, String name) {
        // A topic built this way starts unchosen.
        this(tprsId, name, false);
    }

    public CircleTopicEntity(long tprsId, String name, boolean isChoiced) {
        this.tprsId = tprsId;
        this.name = name;
        this.isChoiced = isChoiced;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds a '#' prefix only when the id is positive. For example, id 12 with name "art" gives
     * "#art", while an id of 0 or below returns the bare name.
     */
    public String getNameText() {
        return tprsId > 0 ? ("#" + name) : name;
    }

    public long getTprsId() {
        return tprsId;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTprsId(long tprsId) {
        this.tprsId = tprsId;
    }
}
