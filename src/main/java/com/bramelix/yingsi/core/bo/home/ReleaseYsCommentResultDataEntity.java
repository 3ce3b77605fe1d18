/*
 * Result of posting a comment, holding only the new comment's id.
 */
package com.bramelix.yingsi.core.bo.home;

public class ReleaseYsCommentResultDataEntity {

    /**
     * 该条评论的ID号
     */
    public long cmtId;

}
