package com.bramelix.yingsi.core.bo.pay;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 银行卡List bean
 */
public class BankCardDataBo extends ListEntity<BankCardBo> {
}
