/*
 * Pairs one province config entry with a selected flag. The code and text getters read through the
 * entry and return -1 or an empty string when the entry is null.
 */
package com.bramelix.yingsi.core.bo.home;

import com.bramelix.yingsi.core.bo.CommDataConfigEntity;

public class LocationProvinceEntity {
    private CommDataConfigEntity.CommDataConfigEntityData<Long> provinceData;
    private boolean isSelect;

    public LocationProvinceEntity(CommDataConfigEntity.CommDataConfigEntityData<Long> provinceData, boolean isSelect) {
        this.provinceData = provinceData;
        this.isSelect = isSelect;
    }

    public long getProvinceCode() {
        // Returns -1 when there is no entry; otherwise the entry's Long id is returned as a
        // primitive long.
        return provinceData != null ? provinceData.getId() : -1;
    }

    public CommDataConfigEntity.CommDataConfigEntityData<Long> getProvinceData() {
        return provinceData;
    }

    public String getProvinceText() {
        return provinceData != null ? provinceData.getName() : "";
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setProvinceData(CommDataConfigEntity.CommDataConfigEntityData<Long> provinceData) {
        this.provinceData = provinceData;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public LocationProvinceEntity() {
    }
}
