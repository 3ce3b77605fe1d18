/*
 * Serializable pair of user-id lists, uIdAllList and uIdInList, stored as boxed Integers. Nothing
 * here keeps either list a subset of the other.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;
import java.util.List;

public class RoomUidListEntity implements Serializable {
    private List<Integer> uIdAllList;
    private List<Integer> uIdInList;

    public List<Integer> getuIdAllList() {
        return uIdAllList;
    }

    public List<Integer> getuIdInList() {
        return uIdInList;
    }

    public void setuIdAllList(List<Integer> uIdAllList) {
        this.uIdAllList = uIdAllList;
    }

    public void setuIdInList(List<Integer> uIdInList) {
        this.uIdInList = uIdInList;
    }
}
