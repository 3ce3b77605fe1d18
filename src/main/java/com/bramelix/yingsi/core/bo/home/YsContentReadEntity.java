/*
 * Collects read records for one cId as a list of two-element lists, each holding a key and then a
 * clKey.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.ArrayList;
import java.util.List;

public class YsContentReadEntity
{

    private List<List<Long>> cmIdList;
    private long             cId;

    public YsContentReadEntity() {
        this.cmIdList = new ArrayList<>();
    }

    public YsContentReadEntity(long cId) {
        this(cId, null);
    }

    /**
     * A null list is replaced by an empty one. A non-null list is kept as the same object, so
     * later puts write into the caller's list.
     */
    public YsContentReadEntity(long cId, List<List<Long>> cmIdList) {
        this.cmIdList = new ArrayList<>();
        this.cId = cId;
        if(cmIdList != null){
            this.cmIdList = cmIdList;
        }
    }

    public List<List<Long>> getCmIdList() {
        return cmIdList;
    }

    public long getcId() {
        return cId;
    }

    /**
     * Appends every pair from the argument, which must be non-null.
     */
    public void putAllReadData(List<List<Long>> cmIdList) {
        this.cmIdList.addAll(cmIdList);
    }

    /**
     * For example, putReadData(3, 8) appends the pair [3, 8].
     */
    public void putReadData(long key, long clKey) {
        List<Long> readList = new ArrayList<>();
        readList.add(key);
        readList.add(clKey);
        cmIdList.add(readList);
    }

    public void setCmIdList(List<List<Long>> cmIdList) {
        this.cmIdList = cmIdList;
    }

    public void setcId(long cId) {
        this.cId = cId;
    }
}
