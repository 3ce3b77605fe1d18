/*
 * Holds one flag, true by default, and DEFAULT is a single shared instance, so changing its flag
 * affects every user.
 */
package unnamed

data class RoomUserItemViewConfig(
    /** 自动设置麦位话筒状态 */
    var isAutoSetMicrophoneIconStatus: Boolean = true
) {

    companion object {
        val DEFAULT = RoomUserItemViewConfig()
    }
}
