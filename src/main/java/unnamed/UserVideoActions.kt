package unnamed

/**
 * The empty default body means implementers override removeUserVideo only when they need it.
 */
interface UserVideoActions {
    // 用户视频移除回调
    fun removeUserVideo(){}
}
