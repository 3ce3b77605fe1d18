/*
 * Subclasses RoomLiveBaseFragment and adds only a factory that attaches the room start data to a
 * new instance before returning it.
 */
package unnamed

import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import com.ixriza.xgq.features.room.room.RoomLiveBaseFragment

class BlindDateRoomFragment : RoomLiveBaseFragment() {

    companion object {

        fun newInstance(data: BlindDateRoomStarter.RoomStartData): BlindDateRoomFragment {
            return BlindDateRoomFragment().also { it.setStartData(data) }
        }
    }
}
