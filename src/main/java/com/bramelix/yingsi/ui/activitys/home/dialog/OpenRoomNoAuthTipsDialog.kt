package com.bramelix.yingsi.ui.activitys.home.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bramelix.yingsi.R

/**
 * Told to a user who is neither a matchmaker nor an anchor when they try to open a blind-date room.
 */
class OpenRoomNoAuthTipsDialog {
    companion object {
        @JvmStatic
        fun show(context: Context) {
            AlertDialog.Builder(context)
                .setMessage(R.string.open_room_no_auth_tips)
                .setPositiveButton(R.string.open_room_no_auth_ok, null)
                .show()
        }

        @JvmStatic
        fun showDialog(context: Context) = show(context)
    }
}
