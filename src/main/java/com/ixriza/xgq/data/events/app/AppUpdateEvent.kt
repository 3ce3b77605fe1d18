/*
 * Pairs an update flag with nullable download details; both fields stay mutable.
 */
package com.ixriza.xgq.data.events.app

import unnamed.DownloadRequest

data class AppUpdateEvent(
    //是否有更新
    var hasUpdate: Boolean,
    //版本更新信息
    var update: DownloadRequest?
)
