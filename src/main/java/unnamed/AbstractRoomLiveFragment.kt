/*
 * Declares an abstract fragment that extends RoomLiveBaseFragment and adds no members of its own.
 */
package unnamed

import com.ixriza.xgq.features.room.room.RoomLiveBaseFragment

abstract class AbstractRoomLiveFragment : RoomLiveBaseFragment()
