/*
 * Shows the result of picking up candy in a room. A positive getGemNum shows the gain panel with
 * the count; otherwise the finished panel is shown. The title text is set in both cases. The
 * send-wish button closes the dialog and builds a chat message carrying candyGet.blessText.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.core.bo.room.CandyGetEntity
import com.bramelix.yingsi.core.bo.room.CandyRecordEntity
import unnamed.FrameItemBinding
import unnamed.GiftAndRoomMessages
import unnamed.RoomController
import unnamed.userAngleData
import unnamed.ViewClickListener

class CandyGetDialog(context: Context, roomStatus: RoomController, candyRecord: CandyRecordEntity?, candyGet: CandyGetEntity) : BaseCenterDialog(context) {

    private lateinit var binding: FrameItemBinding

    init {
        // Both panels are hidden first so that exactly one is made visible below.
        mCandyGetLayout.visibility = View.GONE
        mCandyFinishLayout.visibility = View.GONE

        // For example, getGemNum 3 shows "x3" in the gain panel, while 0 or a negative count shows
        // the finished panel instead.
        if (candyGet.getGemNum > 0) {
            mCandyGetLayout.visibility = View.VISIBLE
            mRoseNumView.text = "x" + candyGet.getGemNum
        } else {
            mCandyFinishLayout.visibility = View.VISIBLE
        }
        mCandyGetTitleView.text = candyGet.text

        mBtnClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })

        mBtnSendWish.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
                // The message is built from the room's last sync time and its userAngleData, after
                // the dialog has already been dismissed.
                GiftAndRoomMessages.buildChatMessage(roomStatus.getLastSyncTime(), roomStatus.userAngleData, candyGet.blessText)
            }
        })
    }

    private val mCandyGetTitleView: TextView
        get() = binding.titleText

    private val mRoseNumView: TextView
        get() = binding.leftText

    private val mBtnClose: ImageView
        get() = binding.imageView

    private val mBtnSendWish: TextView
        get() = binding.rightText

    private val mCandyGetLayout: View
        get() = binding.leftLayout

    private val mCandyFinishLayout: View
        get() = binding.rightLayout

    override fun provideContentView(): View {
        binding = FrameItemBinding.inflate(layoutInflater)
        return binding.root
    }
}
