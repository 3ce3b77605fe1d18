package com.ixriza.xgq.data.events.self

/**
 *
 * Description: 更新虚拟账户信息
 *
 * */
class SelfVirtualAccountUpdateEvent {
}
