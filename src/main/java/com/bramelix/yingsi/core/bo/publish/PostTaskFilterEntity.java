/*
 * Serializable filter option identified by cjcId, key and keyName, with a public isSelected flag.
 * equals and hashCode use exactly those three fields and ignore isSelected, so toggling selection
 * never changes equality or hash placement.
 */
package com.bramelix.yingsi.core.bo.publish;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class PostTaskFilterEntity implements Serializable {

    public boolean isSelected = false;
    private int cjcId;
    private String key;
    private String keyName;

    public static int hash(Object... objArr) {
        return Arrays.hashCode(objArr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means no subclass instance equals a
        // PostTaskFilterEntity.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PostTaskFilterEntity postTaskFilterEntity = (PostTaskFilterEntity) obj;
        // TextUtils.equals treats two null strings as equal, so entities with null key and keyName
        // still match when their cjcId values match.
        return this.cjcId == postTaskFilterEntity.cjcId &&
                TextUtils.equals(this.key, postTaskFilterEntity.key) &&
                TextUtils.equals(this.keyName, postTaskFilterEntity.keyName);
    }

    public int getCjcId() {
        return this.cjcId;
    }

    public String getKey() {
        return this.key;
    }

    public String getKeyName() {
        return this.keyName;
    }

    @Override
    public int hashCode() {
        return hash(Integer.valueOf(this.cjcId), this.key, this.keyName);
    }

    public void setCjcId(int cjcId) {
        this.cjcId = cjcId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
