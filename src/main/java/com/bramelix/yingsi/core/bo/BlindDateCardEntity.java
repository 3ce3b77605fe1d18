/*
 * Serializable card record with an isUse flag, a gem count, a display name and a use key. hasCard
 * combines two of these fields.
 */
package com.bramelix.yingsi.core.bo;

import android.text.TextUtils;

import java.io.Serializable;

public class BlindDateCardEntity implements Serializable {
    private int isUse;
    private int gem;
    private String showName;
    private String useKey;

    public int getGem() {
        return gem;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getShowName() {
        return showName;
    }

    public String getUseKey() {
        return useKey;
    }

    /**
     * True only when isUse is exactly 1 and useKey is neither null nor empty; for example, isUse 1
     * with useKey "" gives false.
     */
    public boolean hasCard(){
        return isUse == 1 && !TextUtils.isEmpty(useKey);
    }

    public void setGem(int gem) {
        this.gem = gem;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUseKey(String useKey) {
        this.useKey = useKey;
    }
}
