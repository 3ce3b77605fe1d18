package com.ixriza.xgq.data.events.store

/**
 *
 * Description: 购买商后事件通知
 *
 * */
class StoreGoodsBuySuccessEvent {
}
