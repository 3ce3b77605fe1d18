/*
 * Lists the ids of the comments removed by a delete request, in a public field that is read
 * directly.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

public class CommentDeleteResultDataEntity {
    public List<Long> cmtIdListDelete;

    public CommentDeleteResultDataEntity() {
    }
}
