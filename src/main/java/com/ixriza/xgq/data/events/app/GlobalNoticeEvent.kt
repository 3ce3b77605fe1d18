/*
 * Wraps a list of global notice entities in one object.
 */
package com.ixriza.xgq.data.events.app

import com.bramelix.yingsi.core.bo.GlobalNoticeEntity

class GlobalNoticeEvent(
    val list: List<GlobalNoticeEntity>
)
