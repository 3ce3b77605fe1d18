/*
 * One PK configuration that can be selected: an id, a name, red and blue counts, and a local
 * checked flag that only the UI sets.
 */
package com.bramelix.yingsi.core.bo.pk;

public class RoomPkConfigEntity {

    private int blueNum;

    /**
     * transient keeps isChecked out of any serializer that honours the modifier, so every parsed
     * instance starts unchecked.
     */
    private transient boolean isChecked;
    private String name;
    private long pkcId;
    private int redNum;

    public int getBlueNum() {
        return blueNum;
    }

    public String getName() {
        return name;
    }

    public long getPkcId() {
        return pkcId;
    }

    public int getRedNum() {
        return redNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBlueNum(int blueNum) {
        this.blueNum = blueNum;
    }

    /**
     * Returns this, so a caller can mark the item checked inside an expression, for example while
     * filling a list.
     */
    public RoomPkConfigEntity setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkcId(long pkcId) {
        this.pkcId = pkcId;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }
}
