/*
 * Bundles two ids and a float progress value, all given to the constructor and changeable through
 * setters. Nothing checks the progress range or the ids.
 */
package com.bramelix.yingsi.core.bo;

public class PreserveLogVideoDataEntity {

    private long cId;

    private long cjrId;

    private float progress;

    /**
     * There is no no-argument constructor, so every instance must be built with all three values.
     */
    public PreserveLogVideoDataEntity(
            long cId,
            long cjrId,
            float progress) {
        this.cId = cId;
        this.cjrId = cjrId;
        this.progress = progress;
    }

    public long getCjrId() {
        return cjrId;
    }

    public float getProgress() {
        return progress;
    }

    public long getcId() {
        return cId;
    }

    public void setCjrId(long cjrId) {
        this.cjrId = cjrId;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setcId(long cId) {
        this.cId = cId;
    }
}
