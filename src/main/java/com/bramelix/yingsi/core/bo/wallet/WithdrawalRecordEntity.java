package com.bramelix.yingsi.core.bo.wallet;

/**
 * 提现记录实体对象
 */
public class WithdrawalRecordEntity {
}
