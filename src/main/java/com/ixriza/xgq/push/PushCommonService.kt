package com.ixriza.xgq.push

import cn.jpush.android.service.JCommonService

/**
 * JCommonService 是 JCore 中集成的 Android 组件 Service。
 */
class PushCommonService: JCommonService() {
}
