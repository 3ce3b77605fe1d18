/*
 * Multi-type adapter for a room's user list, with one binder registered per item class. Taps on
 * either kind of user row are forwarded to the click listener.
 */
package unnamed

import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity

class RoomUserListAdapter(roomProvider: RoomController?) : MultiTypeBaseAdapter() {

    private var listener: OnUserClickListener? = null

    init {
        // The listener is read when a tap happens, so it may be set after construction; while it
        // is null, taps are ignored.
        register(UserInfoEntity::class.java, AudienceUserAdapter { v: UserInfoEntity? ->
            listener?.onUserClick(v)
        })
        register(RoomUserInfoItemEntity::class.java, RoomUserInfoAdapter(roomProvider) { v: UserInfoEntity? ->
            listener?.onUserClick(v)
        })
        register(PlaceholderEntity::class.java, PlaceholderAdapter())
        register(StringHolder::class.java, SessionAdapter.TitleBinder())
    }

    fun interface OnUserClickListener {
        fun onUserClick(userInfo: UserInfoEntity?)
    }

    fun setUserClickListener(listener: OnUserClickListener?) {
        this.listener = listener
    }


}
