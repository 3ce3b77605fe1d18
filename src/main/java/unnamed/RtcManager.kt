package unnamed

import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.sp.InstallSp
import com.ixriza.lib.rtc.agora.AgoraRtcEventHandler
import com.ixriza.lib.rtc.volcano.VolcanoRtcEventHandler
import com.ss.bytertc.engine.RTCVideo
import io.agora.rtc.RtcEngine

/**
 * The app's RTC back ends. A room's category picks one: 1 is Agora, any other Volcano. Each back
 * end has one engine, made on first use with the app id the server gave for its category
 * (RoomRepository.setRtcConfig), and one event handler that passes engine callbacks to the room
 * listeners registered with it.
 */
object RtcManager {
    private const val CATEGORY_AGORA = 1
    private const val CATEGORY_VOLCANO = 2

    private val volcanoHandler = VolcanoRtcEventHandler()
    private val agoraHandler = AgoraRtcEventHandler()
    private var rtcVideo: RTCVideo? = null
    private var rtcEngine: RtcEngine? = null
    private var volcanoAppId: String? = null
    private var agoraAppId: String? = null

    @JvmStatic
    fun create(category: Int, channelName: String): AbstractRtcEngine =
        if (category == CATEGORY_AGORA) AgoraEngine(channelName) else RtcRoomController(channelName)

    @JvmStatic
    @Synchronized
    fun getRtcVideo(): RTCVideo = rtcVideo ?: RTCVideo.createRTCVideo(
        App.getContext(), appId(CATEGORY_VOLCANO).also { volcanoAppId = it }, volcanoHandler, null, null
    ).also { rtcVideo = it }

    @JvmStatic
    @Synchronized
    fun getRtcEngine(): RtcEngine = rtcEngine ?: RtcEngine.create(
        App.getContext(), appId(CATEGORY_AGORA).also { agoraAppId = it }, agoraHandler
    ).also { rtcEngine = it }

    /** The server gave new app ids: an engine made with an old one is dropped and made again on next use. */
    @JvmStatic
    @Synchronized
    fun onConfigChanged() {
        if (rtcVideo != null && volcanoAppId != appId(CATEGORY_VOLCANO)) {
            RTCVideo.destroyRTCVideo()
            rtcVideo = null
        }
        if (rtcEngine != null && agoraAppId != appId(CATEGORY_AGORA)) {
            RtcEngine.destroy()
            rtcEngine = null
        }
    }

    /** The user signed out: both engines go. */
    @JvmStatic
    @Synchronized
    fun release() {
        if (rtcVideo != null) RTCVideo.destroyRTCVideo()
        if (rtcEngine != null) RtcEngine.destroy()
        rtcVideo = null
        rtcEngine = null
    }

    private fun appId(category: Int): String = InstallSp.getInstance().getRtcAppId(category)

    /** The Volcano engine's listeners. */
    @JvmStatic
    fun getEventDispatcher(): ReleasableListenerSet = volcanoHandler

    /** The Agora engine's listeners. */
    @JvmStatic
    fun getAgoraDispatcher(): ReleasableListenerSet = agoraHandler
}
