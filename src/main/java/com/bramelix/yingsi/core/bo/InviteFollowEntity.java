/*
 * Groups three public fields with no accessors. toString quotes both strings, so a null code
 * prints as 'null'.
 */
package com.bramelix.yingsi.core.bo;

public class InviteFollowEntity {

    public String showCode;
    public long cmIdShow;
    public String inviteCode;

    @Override
    public String toString() {
        return "InviteFollowEntity{" +
                "showCode='" + showCode + '\'' +
                ", cmIdShow=" + cmIdShow +
                ", inviteCode='" + inviteCode + '\'' +
                '}';
    }
}
