/*
 * Describes comment additions or deletions by page, type and changeCount, together with the ids
 * cId, cmId and cmtId. The two shorter constructors delegate to the full one. The deletion form
 * sets content to null and firstTime to -1. The addition form supplies a new empty
 * cmtIdListDelete, so that list is non-null unless a caller passes null.
 */
package com.bramelix.yingsi.core.events.ys;

import java.util.ArrayList;
import java.util.List;

public class AddDeleteYsCommentEvent {
    public final static int PAGE_1 = 1;

    public final static int PAGE_2 = 2;

    public final static int PAGE_3 = 3;

    public final int page;

    public final int type;

    public final int changeCount;

    /**
     * 删除的评论ID
     */
    public final List<Long> cmtIdListDelete;

    public final long cId;

    public final long cmId;

    public final long cmtId;

    public final String content;

    public final long firstTime;

    public AddDeleteYsCommentEvent(int page, int type, int changeCount, List<Long> cmtIdListDelete, long cId, long cmId, long cmtId) {
        this(page, type, changeCount, cmtIdListDelete, cId, cmId, cmtId, null, -1);
    }

    public AddDeleteYsCommentEvent(int page, int type, int changeCount, long cId, long cmId, long cmtId, String content, long firstTime) {
        this(page, type, changeCount, new ArrayList<Long>(), cId, cmId, cmtId, content, firstTime);
    }

    public AddDeleteYsCommentEvent(int page, int type, int changeCount, List<Long> cmtIdListDelete, long cId, long cmId, long cmtId, String content, long firstTime) {
        this.page = page;
        this.type = type;
        this.changeCount = changeCount;
        // The list reference is stored as given, so later changes made by the sender show through
        // here.
        this.cmtIdListDelete = cmtIdListDelete;
        this.cId = cId;
        this.cmId = cmId;
        this.cmtId = cmtId;
        this.content = content;
        this.firstTime = firstTime;
    }
}
