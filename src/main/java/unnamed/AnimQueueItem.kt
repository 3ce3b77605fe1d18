package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity

/**
 * An angel (kind 1) or couple (kind 2) animation request that GiftAnimManager queues while another
 * animation plays; type is the couple animation's level.
 */
class AnimQueueItem {
    var kind: Int = 0
    var rule: RoomCoupleRuleImageEntity? = null
    var user1: UserInfoEntity? = null
    var user2: UserInfoEntity? = null
    var type: Int = 0
}
