/*
 * Static entry points that report camera open and close through BpeaManager, with the caller's
 * cert and a fixed event name for each.
 */
package unnamed

import com.bytedance.bpea.basics.BPEAException
import com.bytedance.bpea.basics.Cert
import kotlin.jvm.JvmStatic

class CameraPolicyManager {
    companion object {

        @JvmStatic
        @Throws(BPEAException::class)
        fun reportCameraOpen(cert: Cert?) {
            BpeaManager.report(cert, "camera_open")
        }

        @JvmStatic
        @Throws(BPEAException::class)
        fun reportCameraClose(cert: Cert?) {
            BpeaManager.report(cert, "camera_close")
        }
    }
}
