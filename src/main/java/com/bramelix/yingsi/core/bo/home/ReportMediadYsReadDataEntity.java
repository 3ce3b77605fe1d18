/*
 * Report record for viewing one item: cjrId, cmId, a count and a duration, stored as given by the
 * constructor or setters.
 */
package com.bramelix.yingsi.core.bo.home;

public class ReportMediadYsReadDataEntity {

    private long cjrId;
    private long cmId;
    private int num;
    private long duration;

    /**
     * Leaves every field 0, for code that fills the fields through setters.
     */
    public ReportMediadYsReadDataEntity() {
    }

    /**
     * Values are stored in the given order with no checks, so a negative duration is kept as is.
     */
    public ReportMediadYsReadDataEntity(long cjrId, long cmId, int num, long duration) {
        this.cjrId = cjrId;
        this.cmId = cmId;
        this.num = num;
        this.duration = duration;
    }

    public long getCjrId() {
        return cjrId;
    }

    public long getCmId() {
        return cmId;
    }

    public long getDuration() {
        return duration;
    }

    public int getNum() {
        return num;
    }

    public void setCjrId(long cjrId) {
        this.cjrId = cjrId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
