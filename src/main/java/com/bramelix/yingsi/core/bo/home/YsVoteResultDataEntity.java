/*
 * Plain holder for four ids, cjrId, cmId, cId and uId, each with a getter and setter and no
 * checks. All of them stay 0 until set.
 */
package com.bramelix.yingsi.core.bo.home;

public class YsVoteResultDataEntity {

    private long cjrId;
    private long cmId;
    private long cId;
    private long uId;

    public long getCjrId() {
        return cjrId;
    }

    public long getCmId() {
        return cmId;
    }

    public long getcId() {
        return cId;
    }

    public long getuId() {
        return uId;
    }

    public void setCjrId(long cjrId) {
        this.cjrId = cjrId;
    }

    public void setCmId(long cmId) {
        this.cmId = cmId;
    }

    public void setcId(long cId) {
        this.cId = cId;
    }

    public void setuId(long uId) {
        this.uId = uId;
    }
}
