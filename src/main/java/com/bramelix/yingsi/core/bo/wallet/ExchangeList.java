package com.bramelix.yingsi.core.bo.wallet;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 兑换列表
 */
public class ExchangeList extends ListEntity<ExchangeEntity> {
}
