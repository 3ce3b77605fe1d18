package unnamed

public interface FrameAnimationListener {
    /**
     * 开始
     *
     */
    public fun onStart()

    /**
     * 结束
     *
     */
    public fun onFinished()

    /**
     * 回调进度
     * @param frame 播放的帧位置
     * @param percentage  百分比
     */
    public fun onFrameProgress(frame: Int, percentage: Double)

    public fun onPause()
}
