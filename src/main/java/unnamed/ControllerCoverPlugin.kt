package unnamed

import android.content.Context
import android.os.Bundle

/**
 * The "controller_cover" receiver of the full-screen video player: the play controls over the video. The player in this build
 * (stubs' RelationAssist) renders nothing and dispatches no events to its group, so there is no
 * state for this receiver to follow.
 */
class ControllerCoverPlugin(val context: Context) : BaseReceiver() {
    override fun onGroupBound(group: ItemStore) {}
    override fun onPlayerAttached(player: AttachablePlayer?) {}
    override fun onPlayerDetached(player: DetachablePlayer?) {}
    override fun onCustomEvent(event: String?, bundle: Any?) {}
    override fun onProducerEvent(event: Int, bundle: Bundle?) {}
    override fun onReceiverEvent(event: Int, bundle: Bundle?) {}
    override fun onErrorEvent(event: Int, bundle: Bundle?) {}
    override fun onPlayerEvent(event: Int, bundle: Bundle?) {}
    override fun onRelease() {}
}
