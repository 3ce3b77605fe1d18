/*
 * Serializable tag record with an avatar, a name, a count num, an id tlId, a YingSiMainEntity
 * content list and a TagRelationEntity relation. Follow state has no field of its own: getIsFollow
 * and setIsFollow go through relation. The text getters derive display strings from name and num.
 */
package com.bramelix.yingsi.core.bo.search;

import com.bramelix.yingsi.core.bo.home.TagRelationEntity;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.ixriza.xgq.R;

import java.io.Serializable;
import java.util.List;

import unnamed.AppUtils;

public class TagCategoryEntity implements Serializable {

    private String avatar;
    private TagRelationEntity relation;
    private String name;
    private long num;
    private long tlId;
    private List<YingSiMainEntity> listContent;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Falls back to 0 when relation is null, so a missing relation reads the same as a relation
     * reporting 0.
     */
    public int getIsFollow() {
        return relation != null ? relation.getIsFollow() : 0;
    }

    public List<YingSiMainEntity> getListContent() {
        return listContent;
    }

    public String getName() {
        return name;
    }

    /**
     * Prefixes name with '#'. A null name yields "#null" through Java string concatenation.
     */
    public String getNameText() {
        return "#" + name;
    }

    public long getNum() {
        return num;
    }

    public String getNumText() {
        return AppUtils.formatString(R.string.ys_topic_tag_num_title_txt, num);
    }

    public TagRelationEntity getRelation() {
        return relation;
    }

    public long getTlId() {
        return tlId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Drops the value without effect when relation is null, so a later getIsFollow still returns
     * 0.
     */
    public void setIsFollow(int isFollow) {
        if (relation != null) {
            relation.setIsFollow(isFollow);
        }
    }

    public void setListContent(List<YingSiMainEntity> list) {
        this.listContent = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setRelation(TagRelationEntity tagRelationEntity) {
        this.relation = tagRelationEntity;
    }

    public void setTlId(long tlId) {
        this.tlId = tlId;
    }
}
