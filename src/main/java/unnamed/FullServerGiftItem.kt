package unnamed

import com.bramelix.yingsi.core.bo.FullServerGiftEntity

/** A full-server gift notice row in the room message list. */
class FullServerGiftItem(@JvmField val gift: FullServerGiftEntity)
