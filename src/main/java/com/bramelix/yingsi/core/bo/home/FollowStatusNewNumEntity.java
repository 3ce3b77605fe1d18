/*
 * Carries one count, newNum, in a public field that is read directly, with no accessors.
 */
package com.bramelix.yingsi.core.bo.home;

public class FollowStatusNewNumEntity {
    public int newNum;

    public FollowStatusNewNumEntity() {
    }
}
