/*
 * Holds a text and a list of tprs ids in a Serializable bean.
 */
package com.bramelix.yingsi.core.bo.mine;

import java.io.Serializable;
import java.util.List;

import unnamed.CollectionUtils;

public class ReleaseCircleDataEntity implements Serializable {
    private String text;
    private List<Long> tprsIdList;

    public String getText() {
        return this.text;
    }

    public long getTprsId() {
        // Returns 0 when CollectionUtils.isEmpty reports the list as empty, otherwise only the
        // first id; a null first element would throw on unboxing.
        return CollectionUtils.isEmpty(this.tprsIdList) ? 0L : this.tprsIdList.get(0).longValue();
    }

    public List<Long> getTprsIdList() {
        return this.tprsIdList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTprsIdList(List<Long> list) {
        this.tprsIdList = list;
    }
}
