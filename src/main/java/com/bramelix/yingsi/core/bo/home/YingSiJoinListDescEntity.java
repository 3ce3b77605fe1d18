/*
 * Pairs a count with a list of avatar URLs. The count is stored on its own and is not derived from
 * the list size.
 */
package com.bramelix.yingsi.core.bo.home;

import java.util.List;

public class YingSiJoinListDescEntity {

    private int num;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public int getUserAvatarListSize() {
        return list != null ? list.size() : 0;
    }

    public String getJoinListDescUserAvatarUrl(int position) {
        // Returns null when the list is null or has no more than position items, e.g. position 3
        // on a three-item list.
        return list != null && list.size() > position ? list.get(position) : null;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
