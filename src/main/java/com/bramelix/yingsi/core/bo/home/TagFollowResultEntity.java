/*
 * Holds the result of a tag follow call: the tag's tlId and its new isFollow value.
 */
package com.bramelix.yingsi.core.bo.home;

public class TagFollowResultEntity {
    private long tlId;
    private int isFollow; // 是否关注

    public int getIsFollow() {
        return isFollow;
    }

    public long getTlId() {
        return tlId;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setTlId(long tlId) {
        this.tlId = tlId;
    }

}
