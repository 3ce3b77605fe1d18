/*
 * Snapshot of one room's PK: gem totals and member lists for the red and blue sides, timing
 * counters, finish and result codes, and the current user's own give and get counts. Both member
 * lists are @Nullable, so readers must check them before they iterate. Only the setters for
 * diffTime, firstTime, meGetNum, meGiveNum and pkcId return this. The rest return void, so a chain
 * of calls can use only those five.
 */
package com.bramelix.yingsi.core.bo.pk;

import androidx.annotation.Nullable;

import java.util.List;

public class RoomPkStatusEntity {
    /**
     * allocate is a raw int that nothing here decodes.
     */
    private int allocate;
    private int blueGemNum;
    @Nullable
    private List<RoomPkTeamMemberEntity> blueList;
    /**
     * diffTime, extendNum, extendTime, firstTime and timeNum are raw ints; nothing here sets their
     * units or how they relate to each other.
     */
    private int diffTime;
    private int extendNum;
    private int extendTime;
    private int firstTime;
    /**
     * isFinish is an int flag, not a boolean, and no accessor turns it into one.
     */
    private int isFinish;
    /**
     * meGetNum and meGiveNum count for the current user alone, apart from the side totals in
     * blueGemNum and redGemNum.
     */
    private int meGetNum;
    private int meGiveNum;
    /**
     * pkcId has the same name and type as RoomPkConfigEntity.pkcId, and pkrId the same as
     * RoomPkStartEntity.pkrId.
     */
    private long pkcId;
    private long pkrId;
    private int redGemNum;

    @Nullable
    private List<RoomPkTeamMemberEntity> redList;
    /* PK结果 */
    private int result;
    /**
     * rmId is a long here, while CandyRecordEntity holds rmId as an int.
     */
    private long rmId;
    private int timeNum;

    public int getAllocate() {
        return allocate;
    }

    public int getBlueGemNum() {
        return blueGemNum;
    }

    @Nullable
    public List<RoomPkTeamMemberEntity> getBlueList() {
        return blueList;
    }

    public int getDiffTime() {
        return diffTime;
    }

    public int getExtendNum() {
        return extendNum;
    }

    public int getExtendTime() {
        return extendTime;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getMeGetNum() {
        return meGetNum;
    }

    public int getMeGiveNum() {
        return meGiveNum;
    }

    public long getPkcId() {
        return pkcId;
    }

    public long getPkrId() {
        return pkrId;
    }

    public int getRedGemNum() {
        return redGemNum;
    }

    @Nullable
    public List<RoomPkTeamMemberEntity> getRedList() {
        return redList;
    }

    public int getResult() {
        return result;
    }

    public long getRmId() {
        return rmId;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public void setAllocate(int allocate) {
        this.allocate = allocate;
    }

    public void setBlueGemNum(int blueGemNum) {
        this.blueGemNum = blueGemNum;
    }

    /**
     * Stores the caller's list reference itself; later changes to that list show through
     * getBlueList.
     */
    public void setBlueList(List<RoomPkTeamMemberEntity> blueList) {
        this.blueList = blueList;
    }

    /**
     * Chaining setter: returns this so several chaining fields can be set in one expression, for
     * example setDiffTime(5).setFirstTime(10).
     */
    public RoomPkStatusEntity setDiffTime(int diffTime) {
        this.diffTime = diffTime;
        return this;
    }

    public void setExtendNum(int extendNum) {
        this.extendNum = extendNum;
    }

    public void setExtendTime(int extendTime) {
        this.extendTime = extendTime;
    }

    public RoomPkStatusEntity setFirstTime(int firstTime) {
        this.firstTime = firstTime;
        return this;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public RoomPkStatusEntity setMeGetNum(int meGetNum) {
        this.meGetNum = meGetNum;
        return this;
    }

    public RoomPkStatusEntity setMeGiveNum(int meGiveNum) {
        this.meGiveNum = meGiveNum;
        return this;
    }

    /**
     * Also chaining, unlike setPkrId below, which returns void.
     */
    public RoomPkStatusEntity setPkcId(long pkcId) {
        this.pkcId = pkcId;
        return this;
    }

    public void setPkrId(long pkrId) {
        this.pkrId = pkrId;
    }

    public void setRedGemNum(int redGemNum) {
        this.redGemNum = redGemNum;
    }

    public void setRedList(List<RoomPkTeamMemberEntity> redList) {
        this.redList = redList;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRmId(long rmId) {
        this.rmId = rmId;
    }

    public void setTimeNum(int timeNum) {
        this.timeNum = timeNum;
    }
}
