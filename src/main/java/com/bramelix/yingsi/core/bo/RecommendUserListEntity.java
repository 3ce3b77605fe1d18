/*
 * Fixes ListEntity's element type to FoundRecommendUserEntity and adds no members.
 */
package com.bramelix.yingsi.core.bo;

import com.ixriza.app.lib.http.bo.ListEntity;

public class RecommendUserListEntity extends ListEntity<FoundRecommendUserEntity> {

}
