/*
 * Open room fragment whose factory builds an instance and passes the start data to setStartData
 * before returning it.
 */
package unnamed

import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter

open class BlindDateRoomFragment4 : AbstractRoomLiveFragment() {

    companion object {
        fun create(data: BlindDateRoomStarter.RoomStartData): BlindDateRoomFragment4 {
            val fragment = BlindDateRoomFragment4()
            fragment.setStartData(data)
            return fragment
        }
    }

}
