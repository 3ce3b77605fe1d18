/*
 * Holds a role value; any non-zero role counts as joined and 0 counts as not joined.
 */
package com.bramelix.yingsi.core.bo.group;

public class GroupInfoRelationEntity {

    private int role;

    public int getRole() {
        return role;
    }


    public boolean isJoined() {
        return role != 0;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
