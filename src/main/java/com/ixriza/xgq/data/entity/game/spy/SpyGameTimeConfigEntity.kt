/*
 * Sets how long each spy game phase lasts, with built-in values used for any duration that is left
 * out.
 */
package com.ixriza.xgq.data.entity.game.spy

data class SpyGameTimeConfigEntity(
    /**
     * 分发词语的时间
     */
    val timeReceiveWords: Int = 10,
    /**
     * 描述的时间
     */
    val timeDescribe: Int = 30,
    /**
     * 投票时间
     */
    val timeVote: Int = 20,
    /**
     * 显示结果的时间
     */
    val timeResult: Int = 4,
    /**
     * 显示结束的时间
     */
    val timeFinishResult: Int = 10
) {
    companion object {
        /**
         * getDefault returns this one shared instance instead of building a new one on each call.
         */
        private val default = SpyGameTimeConfigEntity()
        fun getDefault(): SpyGameTimeConfigEntity {
            return default
        }
    }
}
