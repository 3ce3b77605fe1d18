/*
 * A room live fragment whose factory creates an instance and hands the given room start data to
 * setStartData before returning it.
 */
package unnamed

import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter

open class BlindDateRoomFragment2 : AbstractRoomLiveFragment() {

    companion object {

        fun newInstance(data: BlindDateRoomStarter.RoomStartData): BlindDateRoomFragment2 {
            return BlindDateRoomFragment2().apply {
                setStartData(data)
            }
        }

    }

}
