/*
 * Binds ListEntity to MakerRoomIncomeDetailsEntity so a list of detail rows can be typed as one
 * class.
 */
package com.bramelix.yingsi.core.bo.wallet;

import com.ixriza.app.lib.http.bo.ListEntity;

public class MakerRoomIncomeDetailsDataEntity extends ListEntity<MakerRoomIncomeDetailsEntity> {
}
