package com.bramelix.yingsi.core.bo.wallet;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 流水列表
 */
public class WalletRecordList extends ListEntity<WalletRecordEntity> {
}
