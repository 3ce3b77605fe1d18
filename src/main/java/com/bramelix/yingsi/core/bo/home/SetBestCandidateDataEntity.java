/*
 * Holds the cjbcId returned when a best candidate is set.
 */
package com.bramelix.yingsi.core.bo.home;

public class SetBestCandidateDataEntity {
    private long cjbcId;

    public long getCjbcId() {
        return cjbcId;
    }

    public void setCjbcId(long cjbcId) {
        this.cjbcId = cjbcId;
    }
}
