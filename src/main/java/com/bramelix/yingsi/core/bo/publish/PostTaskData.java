/*
 * Pairs a PostTaskFilterEntity list with a RecommendUserItemEntity list in public fields, both
 * null until assigned.
 */
package com.bramelix.yingsi.core.bo.publish;

import com.bramelix.yingsi.core.bo.home.RecommendUserItemEntity;

import java.util.List;

public class PostTaskData {
    public List<PostTaskFilterEntity> filterList;
    public List<RecommendUserItemEntity> userList;
}
