/*
 * A list response of FunProgramEntity items, with no fields beyond the ListEntity base.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class FunProgramDataEntity extends ListEntity<FunProgramEntity> {
    public FunProgramDataEntity() {
    }
}
