/*
 * Describes one tag: its tlId, name, avatar, a count and an optional follow relation. Equality and
 * hashing use the name alone. The follow state lives in the nested TagRelationEntity, so reading
 * it gives 0 when that object is missing, and writing it does nothing.
 */
package com.bramelix.yingsi.core.bo.home;

import android.text.TextUtils;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;

import unnamed.ResourceUtils;

public class TagInfoEntity extends BaseMultiItemEntity {

    private long tlId;      // 标签ID
    private String name;    // 标签名
    private String avatar;  // 标签头像
    private long num;       // 上传数量
    private TagRelationEntity relation; // 用户关系

    /**
     * Two tags count as equal when both are of exactly this class and their names match, even if
     * their tlId values differ. TextUtils.equals also treats two null names as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TagInfoEntity tagInfoEntity = (TagInfoEntity) obj;
        return TextUtils.equals(name, tagInfoEntity.name);
    }

    @Override
    public int hashCode() {
        // Hashes the name only, so it stays consistent with equals; a null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsFollow() {
        return relation != null ? relation.getIsFollow() : 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Prefixes the name with "#". A null name gives "#null".
     */
    public String getNameText() {
        return "#" + name;
    }

    public long getNum() {
        return num;
    }

    public String getNumText() {
        // Gives "" for a zero or negative count. Otherwise it passes num along with the string
        // resource id to ResourceUtils.getString.
        return num <= 0 ? "" : ResourceUtils.getString(R.string.app_need_upload_image_within_hour, num);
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
     * The write goes to relation. If no relation object exists the value is dropped.
     */
    public void setIsFollow(int isFollow) {
        if (relation != null) {
            relation.setIsFollow(isFollow);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setRelation(TagRelationEntity relation) {
        this.relation = relation;
    }

    public void setTlId(long tlId) {
        this.tlId = tlId;
    }
}
