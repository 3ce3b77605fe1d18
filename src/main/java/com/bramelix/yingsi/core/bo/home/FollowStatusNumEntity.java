/*
 * Carries one int, statusFollowIsEmpty, as a public field that is read directly; the class adds no
 * accessors.
 */
package com.bramelix.yingsi.core.bo.home;

public class FollowStatusNumEntity {
    public int statusFollowIsEmpty;

    public FollowStatusNumEntity() {
    }
}
