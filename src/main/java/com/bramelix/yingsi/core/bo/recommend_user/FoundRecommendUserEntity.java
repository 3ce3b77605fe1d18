/*
 * Declares no fields or methods; FoundRecommendUserGroupEntity uses it as its list element type.
 */
package com.bramelix.yingsi.core.bo.recommend_user;

public class FoundRecommendUserEntity {
}
