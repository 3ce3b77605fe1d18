/*
 * Immutable event carrying a group's id, new description, area name and a long caCodePos. All of
 * them are final and exposed only through getters.
 */
package com.bramelix.yingsi.core.events.letter;

public class ModifyGroupDescEvent {

    private final int grpId;
    private final String desc;
    private final String areaName;
    private final long caCodePos;

    /**
     * The parameter order differs from the field order: description, group id, caCodePos, then
     * area name.
     */
    public ModifyGroupDescEvent(String desc, int grpId, long caCodePos, String areaName) {
        this.desc = desc;
        this.grpId = grpId;
        this.caCodePos = caCodePos;
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getCaCodePos() {
        return caCodePos;
    }

    public String getDesc() {
        return desc;
    }

    public int getGrpId() {
        return grpId;
    }
}
