/*
 * Carries a share report's type string and the sharer's numeric id as a serializable pair with
 * plain accessors.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class ShareReportDataEntity implements Serializable {

    private String type;

    /**
     * As an int, it reads 0 when never set.
     */
    private int uIdShare;

    public String getType() {
        return type;
    }

    /**
     * 分享人的ID
     */
    public int getUIdShare() {
        return uIdShare;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUIdShare(int uIdShare) {
        this.uIdShare = uIdShare;
    }
}
