/*
 * Serializable wrapper around one FaceJoinStatEntity; the public field stays null until set, so
 * callers must check it before calling isCanChangeFace.
 */
package com.bramelix.yingsi.core.bo.face;

import java.io.Serializable;

public class FaceStatEntity implements Serializable {

    public FaceJoinStatEntity mergeJoinStat;

    public FaceJoinStatEntity getMergeJoinStat() {
        return mergeJoinStat;
    }

    public void setMergeJoinStat(FaceJoinStatEntity mergeJoinStat) {
        this.mergeJoinStat = mergeJoinStat;
    }
}
