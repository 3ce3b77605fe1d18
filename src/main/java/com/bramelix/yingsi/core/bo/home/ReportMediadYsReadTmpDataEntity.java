/*
 * Temporary viewing record that keeps start and end times and derives the duration from them, in
 * whatever unit the two times share.
 */
package com.bramelix.yingsi.core.bo.home;

public class ReportMediadYsReadTmpDataEntity {
    private long cjrId;
    private long cmId;
    private int num;
    private long startTime;
    private long endTime;

    public ReportMediadYsReadTmpDataEntity() {
    }

    /**
     * This constructor leaves cjrId at 0; it stays 0 unless setCjrId is called.
     */
    public ReportMediadYsReadTmpDataEntity(long cmId, int num, long startTime, long endTime) {
        this.cmId = cmId;
        this.num = num;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getCjrId() {
        return cjrId;
    }

    public long getCmId() {
        return cmId;
    }

    /**
     * @return 停留时长
     */
    public long getDuration() {
        // An end before the start yields 0 instead of a negative value: start 5000 and end 3000
        // give 0, while start 3000 and end 5000 give 2000. A record whose end time was never set
        // (0) therefore also reads as 0.
        if (endTime < startTime) {
            return 0;
        }
        return endTime - startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getNum() {
        return num;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCjrId(long cjrId) {
        this.cjrId = cjrId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
