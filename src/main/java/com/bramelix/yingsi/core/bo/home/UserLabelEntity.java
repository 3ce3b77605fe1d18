package com.bramelix.yingsi.core.bo.home;

/**
 * A personal label to pick: type 1 is a feature label, type 2 an interest (role) label.
 */
public class UserLabelEntity {

    private final long id;
    private final String name;
    private final int type;
    private boolean selected;

    public UserLabelEntity(long id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
