package com.bramelix.yingsi.core.bo.wallet;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 收益-开播收益对象
 */
public class MakerRoomIncomeDataEntity extends ListEntity<MakerRoomIncomeEntity> {
}
