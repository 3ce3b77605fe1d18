/*
 * Serializable room-start configuration. It holds display text, several switch-related fields, a
 * type code and a list of RoomStartUpMoney entries. The isPrivate, isPwd and isTitle flags are
 * kept as ints rather than booleans, so callers compare their values directly. Every accessor is a
 * plain getter or setter with no checks.
 */
package com.bramelix.yingsi.core.bo.room;

import java.io.Serializable;
import java.util.List;

public class RoomStartConfEntity implements Serializable {
    private String desc;

    /**
     * Stored as an int flag, not a boolean; its meaning depends on the value the caller compares
     * it with.
     */
    private int isPrivate;

    private int isPwd;

    private int isTitle;

    private String name;

    private String switchDesc;

    /**
     * Whole-number id that goes with the switchDesc, switchText and switchTitle strings.
     */
    private int switchId;

    private String switchText;

    private String switchTitle;

    private int type;

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it change
     * this object.
     */
    private List<RoomStartUpMoney> upMoneyList;

    public String getDesc() {
        return desc;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public int getIsPwd() {
        return isPwd;
    }

    public int getIsTitle() {
        return isTitle;
    }

    public String getName() {
        return name;
    }

    public String getSwitchDesc() {
        return switchDesc;
    }

    public int getSwitchId() {
        return switchId;
    }

    public String getSwitchText() {
        return switchText;
    }

    public String getSwitchTitle() {
        return switchTitle;
    }

    public int getType() {
        return type;
    }

    public List<RoomStartUpMoney> getUpMoneyList() {
        return upMoneyList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setIsPwd(int isPwd) {
        this.isPwd = isPwd;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchDesc(String switchDesc) {
        this.switchDesc = switchDesc;
    }

    public void setSwitchId(int switchId) {
        this.switchId = switchId;
    }

    public void setSwitchText(String switchText) {
        this.switchText = switchText;
    }

    public void setSwitchTitle(String switchTitle) {
        this.switchTitle = switchTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpMoneyList(List<RoomStartUpMoney> upMoneyList) {
        this.upMoneyList = upMoneyList;
    }
}
