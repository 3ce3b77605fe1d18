/*
 * Holds the single id, fmrId, returned by a send request, read and written through plain
 * accessors.
 */
package com.bramelix.yingsi.core.bo.home;

public class FaceMergeTPLSendResultDataEntity {
    private long fmrId;

    public FaceMergeTPLSendResultDataEntity() {
    }

    public long getFmrId() {
        return fmrId;
    }

    public void setFmrId(long fmrId) {
        this.fmrId = fmrId;
    }
}
