/*
 * A tree node for an area, holding an id, a name and a list of child areas of the same type.
 */
package com.bramelix.yingsi.core.bo;

import java.util.List;

public class AreaEntity {
    private long id;
    private String name;
    private List<AreaEntity> list;

    public long getId() {
        return id;
    }

    public List<AreaEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setList(List<AreaEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns only the name, so a null name gives null and the id does not appear.
     */
    @Override
    public String toString() {
        return name;
    }
}
