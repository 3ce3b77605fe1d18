/*
 * Binds the generic ListEntity to CandyRecordEntity elements.
 */
package com.bramelix.yingsi.core.bo.room;

import com.ixriza.app.lib.http.bo.ListEntity;

public class CandyRecordList extends ListEntity<CandyRecordEntity> {
}
