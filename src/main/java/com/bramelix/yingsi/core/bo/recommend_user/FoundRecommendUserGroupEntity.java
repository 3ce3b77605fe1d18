/*
 * Public-field group of FoundRecommendUserEntity items, with an icon string and a text string.
 */
package com.bramelix.yingsi.core.bo.recommend_user;

import java.util.List;

public class FoundRecommendUserGroupEntity {
    public String icon;
    public List<FoundRecommendUserEntity> list;
    public String text;
}
