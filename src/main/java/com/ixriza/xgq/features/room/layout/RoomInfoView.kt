package com.ixriza.xgq.features.room.layout

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity

/** The room's title and its host's name, shown at the top of the room. */
class RoomInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setRoomInfo(roomInfo: RoomInfoEntity?, host: UserInfoEntity?) {
        text = listOfNotNull(roomInfo?.title, host?.showUserName)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
    }
}
