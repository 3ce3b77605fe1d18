/*
 * Wraps the usage statistics object as the data of a response; getMergeTplStat returns null until
 * the object is set.
 */
package com.bramelix.yingsi.core.bo.home;

public class FaceMergeTPLStatDataEntity {
    private FaceMergeTPLStatEntity mergeTplStat;

    public FaceMergeTPLStatDataEntity() {
    }

    public FaceMergeTPLStatEntity getMergeTplStat() {
        return mergeTplStat;
    }

    public void setMergeTplStat(FaceMergeTPLStatEntity mergeTplStat) {
        this.mergeTplStat = mergeTplStat;
    }
}
