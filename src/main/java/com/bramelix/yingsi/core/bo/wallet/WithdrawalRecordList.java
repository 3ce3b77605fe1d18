package com.bramelix.yingsi.core.bo.wallet;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * Binds ListEntity to WithdrawalRecordEntity, a class that declares no fields of its own.
 */
public class WithdrawalRecordList extends ListEntity<WithdrawalRecordEntity> {
}
