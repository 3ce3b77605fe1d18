/*
 * Plain record of one comment on a media item, holding its ids, content and time.
 */
package com.bramelix.yingsi.core.bo.home;

public class YingSiMainCommentEntity {

    public long cmtId;
    public long cmId;
    public long uIdComment;
    public int isTakeUp;
    public String content;
    public long firstTime;

    @Override
    public String toString() {
        // isTakeUp is left out, so logged output does not show it.
        return "YingSiMainCommentEntity{" +
                "cmtId=" + cmtId +
                ", cmId=" + cmId +
                ", uIdComment=" + uIdComment +
                ", content='" + content + '\'' +
                ", firstTime=" + firstTime +
                '}';
    }
}
