/*
 * Pairs an fmrId with the path of a change-face image, kept as local data; the two-argument
 * constructor fills both, the empty one leaves them at 0 and null.
 */
package com.bramelix.yingsi.core.bo.home;

/**
 * 存储变脸 关联的本地数据实体
 */
public class ChangeFaceLocalDataEntity {

    private long fmrId;
    private String changeFacePath; // 变脸图片地址

    public ChangeFaceLocalDataEntity() {
    }

    public ChangeFaceLocalDataEntity(long fmrId, String changeFacePath) {

        this.fmrId = fmrId;
        this.changeFacePath = changeFacePath;
    }

    public String getChangeFacePath() {
        return changeFacePath;
    }

    public long getFmrId() {
        return fmrId;
    }

    public void setChangeFacePath(String changeFacePath) {
        this.changeFacePath = changeFacePath;
    }

    public void setFmrId(long fmrId) {
        this.fmrId = fmrId;
    }
}
