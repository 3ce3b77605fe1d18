/*
 * Room fragment that adds only a factory, which creates an instance with its start data attached.
 */
package unnamed

import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter.RoomStartData
import com.ixriza.xgq.features.room.room.RoomLiveBaseFragment

open class BlindDateRoomFragment3 : RoomLiveBaseFragment() {

    companion object{
        /**
         * Start data is set before the fragment is returned.
         */
        fun newInstance(data: RoomStartData): BlindDateRoomFragment3 {
            val roomFragment = BlindDateRoomFragment3()
            roomFragment.setStartData(data)
            return roomFragment
        }
    }
}
