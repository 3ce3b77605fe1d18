/*
 * Carries group settings: a create flag stored as an int, a create cost and its display text, a
 * min/max range for joining, description texts and quick message texts. Besides plain accessors,
 * it reads the int flag as a boolean in isAllowCreate, and getRandomGroupDescText picks one
 * description at random from the list.
 */
package com.bramelix.yingsi.core.bo.group;

import java.util.List;
import java.util.Random;

public class GroupConfigDataEntity {

    /**
     * Only the value 1 counts as allowed in isAllowCreate; any other value, including the default
     * 0, means not allowed.
     */
    private int isAllowCreate;

    private int groupCreateUseRoseNum;
    private String groupCreateShowTex;

    private List<GroupDescTextEntity> groupDescList;
    private int groupJoinUseRoseMin;
    private int groupJoinUseRoseMax;

    private List<GroupMsgQuickTextEntity> groupMsgQuickTextList;


    public String getGroupCreateShowTex() {
        return groupCreateShowTex;
    }

    public int getGroupCreateUseRoseNum() {
        return groupCreateUseRoseNum;
    }

    public List<GroupDescTextEntity> getGroupDescList() {
        return groupDescList;
    }

    public int getGroupJoinUseRoseMax() {
        return groupJoinUseRoseMax;
    }

    public int getGroupJoinUseRoseMin() {
        return groupJoinUseRoseMin;
    }

    public List<GroupMsgQuickTextEntity> getGroupMsgQuickTextList() {
        return groupMsgQuickTextList;
    }

    public int getIsAllowCreate() {
        return isAllowCreate;
    }

    /**
     * Returns the text of one entry, each with equal chance, or an empty string when the list is
     * null or empty or the chosen entry is null; a non-null entry's text is returned as it is and
     * may itself be null.
     */
    public String getRandomGroupDescText() {
        if (groupDescList == null || groupDescList.size() == 0) {
            return "";
        }
        int count = groupDescList.size();
        // A new Random is built on each call; nextInt(count) yields 0 to count-1, e.g. 0, 1 or 2 for
        // three entries.
        int index = new Random().nextInt(count);
        if (index >= 0 && index < count) {
            GroupDescTextEntity entity = groupDescList.get(index);
            if (entity != null) {
                return entity.getText();
            }
        }
        return "";
    }

    /**
     * Reads the same field as getIsAllowCreate, which returns the raw int; here 1 maps to true and
     * every other value maps to false.
     */
    public boolean isAllowCreate() {
        return isAllowCreate == 1;
    }

    public void setGroupCreateShowTex(String groupCreateShowTex) {
        this.groupCreateShowTex = groupCreateShowTex;
    }

    public void setGroupCreateUseRoseNum(int groupCreateUseRoseNum) {
        this.groupCreateUseRoseNum = groupCreateUseRoseNum;
    }

    public void setGroupDescList(List<GroupDescTextEntity> groupDescList) {
        this.groupDescList = groupDescList;
    }

    public void setGroupJoinUseRoseMax(int groupJoinUseRoseMax) {
        this.groupJoinUseRoseMax = groupJoinUseRoseMax;
    }

    public void setGroupJoinUseRoseMin(int groupJoinUseRoseMin) {
        this.groupJoinUseRoseMin = groupJoinUseRoseMin;
    }

    public void setGroupMsgQuickTextList(List<GroupMsgQuickTextEntity> groupMsgQuickTextList) {
        this.groupMsgQuickTextList = groupMsgQuickTextList;
    }

    public void setIsAllowCreate(int isAllowCreate) {
        this.isAllowCreate = isAllowCreate;
    }
}
