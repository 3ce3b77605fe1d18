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

    @JvmStatic
    fun create(category: Int, channelName: String): AbstractRtcEngine =
        if (category == CATEGORY_AGORA) AgoraEngine(channelName) else RtcRoomController(channelName)

    @JvmStatic
    @Synchronized
    fun getRtcVideo(): RTCVideo = rtcVideo ?: RTCVideo.createRTCVideo(
        App.getContext(), InstallSp.getInstance().getRtcAppId(CATEGORY_VOLCANO), volcanoHandler, null, null
    ).also { rtcVideo = it }

    @JvmStatic
    @Synchronized
    fun getRtcEngine(): RtcEngine = rtcEngine ?: RtcEngine.create(
        App.getContext(), InstallSp.getInstance().getRtcAppId(CATEGORY_AGORA), agoraHandler
    ).also { rtcEngine = it }

    /** The Volcano engine's listeners. */
    @JvmStatic
    fun getEventDispatcher(): ReleasableListenerSet = volcanoHandler

    /** The Agora engine's listeners. */
    @JvmStatic
    fun getAgoraDispatcher(): ReleasableListenerSet = agoraHandler
}
