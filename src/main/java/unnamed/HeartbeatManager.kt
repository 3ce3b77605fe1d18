package unnamed

import android.os.Handler
import android.os.Looper
import com.bramelix.yingsi.core.bo.HeartbeatResultEntity
import com.bramelix.yingsi.core.events.room.RoomFullGiftEvent
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.xgq.data.events.app.GlobalNoticeEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * Sends the heartbeat (xgq/heartbeat) when AppService asks and then every heartbeatTime seconds of
 * the system config while logged in. The ids of the last full-server gift and global notice seen
 * are sent back so that only newer ones come; what comes is posted as events, and a room invite is
 * offered through InviteDialogManager.
 */
class HeartbeatManager private constructor() {
    var active = false

    private var lastGiftId = 0L
    private var lastNoticeId = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val repeat = Runnable { sendHeartbeat() }

    fun sendHeartbeat() {
        handler.removeCallbacks(repeat)
        if (!AccountApi.isLogin()) {
            return
        }
        handler.postDelayed(repeat, SystemConfigSp.getInstance().heartbeatTime * 1000L)
        AppApi.sendHeartbeat(0, false, active, lastGiftId, lastNoticeId, UUID.randomUUID().toString(),
            object : ApiCallback<HeartbeatResultEntity> {
                override fun onSuccess(code: Int, msg: String?, data: HeartbeatResultEntity?) {
                    data?.let { onResult(it) }
                }

                override fun onFailure(e: Throwable) {
                    Logger3.d("heartbeat failed: ${e.message}")
                }
            })
    }

    private fun onResult(result: HeartbeatResultEntity) {
        result.noticeGiftList?.forEach {
            lastGiftId = maxOf(lastGiftId, it.uggrId)
            EventBus.getDefault().post(RoomFullGiftEvent(it))
        }
        result.noticeGlobalList?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach { lastNoticeId = maxOf(lastNoticeId, it.gnrId) }
            EventBus.getDefault().post(GlobalNoticeEvent(list))
        }
        if (result.inviteJoinRoom != null || result.inviteUpRoom != null) {
            InviteDialogManager.showInviteDialog(result)
        }
    }

    companion object {
        private val INSTANCE = HeartbeatManager()

        @JvmStatic
        fun instance(): HeartbeatManager = INSTANCE
    }
}
