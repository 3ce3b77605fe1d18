/*
 * Shows a bottom sheet for sharing a room, filled entirely from the given ShareEntity. It shows a
 * title, an optional list of share texts, reward counts for the mini-program and circle targets,
 * and two buttons. The init block binds the views, hides the text list when it is empty and shows
 * each reward label only when its reward is positive. Either button calls shareRoom, which
 * dismisses the sheet and then picks a ShareHelper call by type. showAss and hideAss show and hide
 * a LoadingDialog on the current activity.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.ShareEntity
import com.bramelix.yingsi.core.bo.ShareTextEntity

import unnamed.CollectionUtils
import unnamed.LoadingDialog
import unnamed.RoomController
import unnamed.ShareHelper
import unnamed.SharePlatform
import unnamed.ShareTextItemBinding

class BlindDateRoomShareDialog(context: Context, private val mRoomStatus: RoomController, private val mShareEntity: ShareEntity) : BaseBottomDialog(context) {

    override fun getContentLayout(): Int {
        return R.layout.dialog_room_share
    }

    /**
     * Each row shows its text in one of two places: type 3 uses tipText, and any other type uses
     * textLayout.
     */
    class ShareTextAdapter(private val textList: List<ShareTextEntity>) : RecyclerView.Adapter<ShareTextAdapter.ShareTextViewHolder>() {

        class ShareTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ShareTextItemBinding.bind(itemView)
            val text: TextView get() = binding.text
            val textIcon: CustomImageView get() = binding.textIcon
            val textLayout: View get() = binding.textLayout
            val tipText: TextView get() = binding.tipText
            val tvIconTips: TextView get() = binding.tvIconTips
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareTextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_share_text, parent, false)
            return ShareTextViewHolder(view)
        }

        override fun getItemCount(): Int {
            return textList.size
        }

        override fun onBindViewHolder(holder: ShareTextViewHolder, position: Int) {
            val shareTextEntity = textList[position]
            // Both text areas are hidden first because holders are recycled, and only the one for
            // this row's type is shown again.
            holder.textLayout.visibility = View.GONE
            holder.tipText.visibility = View.GONE

            if (shareTextEntity.type == 3) {
                holder.tipText.visibility = View.VISIBLE
                holder.tipText.text = shareTextEntity.text
            } else {
                holder.textLayout.visibility = View.VISIBLE
                holder.text.text = shareTextEntity.text
            }

            val icon = shareTextEntity.icon

            // An empty icon hides the icon as INVISIBLE rather than GONE, so the row keeps its
            // width and rows stay aligned.
            if (!TextUtils.isEmpty(icon)) {
                holder.textIcon.visibility = View.VISIBLE
                holder.textIcon.load(icon)
            } else {
                holder.textIcon.visibility = View.INVISIBLE
            }

            // The icon tip text is set on every row whether or not an icon is shown.
            holder.tvIconTips.text = shareTextEntity.iconTips
        }

    }

    init {

        val titleTextView = findViewById<TextView>(R.id.tv_room_title)
        val wechatRoseTextView = findViewById<TextView>(R.id.tv_send_rose_wechat);
        val circleRoseTextView = findViewById<TextView>(R.id.tv_send_rose_circle);

        val shareTextRecyclerView: CustomRecyclerView = findViewById(R.id.room_share_text_recycler_view)

        val shareTextList = mShareEntity.textList
        // The adapter is attached only when there are texts to show. Otherwise the whole recycler
        // is hidden.
        if (!CollectionUtils.isEmpty(shareTextList)) {
            shareTextRecyclerView.adapter = ShareTextAdapter(shareTextList!!)
        } else {
            shareTextRecyclerView.visibility = View.GONE
        }

        titleTextView.text = mShareEntity.title

        // Both reward lookups fall back to 0. A reward of 5 shows "x5", and 0 or less hides the
        // label.
        val shareRoseWechat = getShareRoseWechat()
        val shareRoseTimeline = getShareRoseTimeline()

        if (shareRoseWechat > 0) {
            wechatRoseTextView.visibility = View.VISIBLE
            wechatRoseTextView.text = "x$shareRoseWechat"
        } else {
            wechatRoseTextView.visibility = View.GONE
        }

        if (shareRoseTimeline > 0) {
            circleRoseTextView.visibility = View.VISIBLE
            circleRoseTextView.text = "x$shareRoseTimeline"
        } else {
            circleRoseTextView.visibility = View.GONE
        }


        // Type 0 shares the mini program, and any other type shares an image to the circle, so the
        // 4 here goes to the circle.
        findViewById<View>(R.id.tv_copy_link).setOnClickListener {
            shareRoom(0)
        }

        findViewById<View>(R.id.tv_copy_title).setOnClickListener {
            shareRoom(4)
        }

        val dismissListener = View.OnClickListener {
            dismiss()
        }
    }

    /**
     * Any exception while reading the nested circle reward is swallowed and leaves the result at
     * 0.
     */
    private fun getShareRoseTimeline(): Int {
        var shareRose = 0
        try {
            shareRose = mShareEntity.weChatCircle.data.reward
        } catch (ignored: Exception) {
        }

        return shareRose
    }

    /**
     * Reads the mini-program reward the same way, returning 0 if reading it throws.
     */
    private fun getShareRoseWechat(): Int {
        var shareRose = 0
        try {
            shareRose = mShareEntity.weChatMiniPro.data.reward
        } catch (ignored: Exception) {
        }
        return shareRose
    }

    /**
     * When there is no current activity, it returns without showing anything.
     */
    fun showAss() {
        val activity = ActivityTracker.getCurrentActivity() ?: return
        LoadingDialog.show(activity)
    }

    fun hideAss() {
        LoadingDialog.dismiss()
    }

    /**
     * The sheet is dismissed before the activity lookup, so if there is no current activity the
     * sheet closes and nothing is shared.
     */
    private fun shareRoom(shareType: Int) {
        dismiss()
        val activity = ActivityTracker.getCurrentActivity() ?: return
        if (shareType == 0) {
            ShareHelper.shareMiniProgram(activity, mShareEntity.weChatMiniPro)
        } else {
            ShareHelper.shareImage(activity, SharePlatform.WECHAT_CIRCLE
                , mShareEntity.weChatCircle)
        }
    }
}
