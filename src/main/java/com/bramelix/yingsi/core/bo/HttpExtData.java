/*
 * Serializable holder for response extension data; isShowOneRmb is kept as an int, 0 when absent.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class HttpExtData implements Serializable {

    private int isShowOneRmb;

    public int getIsShowOneRmb() {
        return isShowOneRmb;
    }

    public void setIsShowOneRmb(int isShowOneRmb) {
        this.isShowOneRmb = isShowOneRmb;
    }
}
