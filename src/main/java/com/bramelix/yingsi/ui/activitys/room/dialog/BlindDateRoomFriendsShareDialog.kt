/*
 * Builds a bottom sheet for sharing a blind-date room to WeChat, and fills its texts and reward
 * badges from the ShareEntity it is given. When the entity carries share texts, a horizontal list
 * lets the user pick one. The friend and timeline buttons send the picked item's bitmap through
 * ShareHelper. The dialog dismisses itself before each share and reads the target activity from
 * ActivityTracker at click time.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.ShareEntity
import com.bramelix.yingsi.core.bo.ShareTextEntity

import unnamed.CollectionUtils
import unnamed.LoadingDialog
import unnamed.RoomController
import unnamed.ShareHelper
import unnamed.SharePlatform
import unnamed.ShareItemBinding
import unnamed.ViewClickListener

class BlindDateRoomFriendsShareDialog(
    context: Context,
    private val mRoomStatus: RoomController,
    private val mShareEntity: ShareEntity
) : BaseBottomDialog(context) {

    /**
     * Stays null when the entity has no share texts; the two share buttons then only dismiss the
     * dialog.
     */
    private var mMyAdapter: ShareTextAdapter? = null

    init {
        val tvShareText = findViewById<TextView>(R.id.tvShareText)
        val tvTitle = findViewById<TextView>(R.id.confirmBtn)
        val tvRoseCircle = findViewById<TextView>(R.id.roseCircleText)
        val tvRoseWechat = findViewById<TextView>(R.id.rosesWeChatText)
        val mRecyclerView = findViewById<CustomRecyclerView>(R.id.recyclerView)

        val mTextList = mShareEntity.getTextList()
        // Only a non-empty list gets an adapter, so the adapter's default selection at index 0
        // always points to a real item.
        if (!CollectionUtils.isEmpty(mTextList)) {
            mRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            mMyAdapter = ShareTextAdapter(mTextList!!)
            mRecyclerView.setAdapter(mMyAdapter)
        } else {
            mRecyclerView.setVisibility(View.GONE)
        }
        tvShareText.setText(mShareEntity.getText())
        tvTitle.setText(mShareEntity.getTitle())

        // Both counts fall back to 0 on failure, which hides the matching badge below.
        val rosesWeChat = getShareRoseWechat()
        val rosesTimeline = getShareRoseTimeline()

        if (rosesWeChat > 0) {
            tvRoseWechat.setVisibility(View.VISIBLE)
            // A reward of 3, for example, shows as "x3".
            tvRoseWechat.setText("x" + rosesWeChat)
        } else {
            tvRoseWechat.setVisibility(View.GONE)
        }

        if (rosesTimeline > 0) {
            tvRoseCircle.setVisibility(View.VISIBLE)
            tvRoseCircle.setText("x" + rosesTimeline)
        } else {
            tvRoseCircle.setVisibility(View.GONE)
        }

        findViewById<View>(R.id.tvShareToLFriend)
            .setOnClickListener {
                // Dismissing comes first, so the dialog closes even when no adapter exists and the
                // handler returns early.
                this@BlindDateRoomFriendsShareDialog.dismiss()
                // A null result is passed on to ShareHelper as is.
                val topActivity: Activity? = ActivityTracker.helper.getCurrentActivity()
                val adapter = mMyAdapter ?: return@setOnClickListener
                // Sends the friend share data with the bitmap of the text the user picked, or of
                // the first text if none was tapped.
                ShareHelper.shareMap(
                    topActivity,
                    SharePlatform.WECHAT,
                    mShareEntity.getWeChat().getShareData(),
                    adapter.getSelectedItem()!!.getShareBitmap()
                )
            }
        findViewById<View>(R.id.tvShareToLFriendCircle)
            .setOnClickListener {
                this@BlindDateRoomFriendsShareDialog.dismiss()
                val topActivity: Activity? = ActivityTracker.helper.getCurrentActivity()
                val adapter = mMyAdapter ?: return@setOnClickListener
                // Same flow as the friend button, but with the timeline platform and the entity's
                // timeline share data.
                ShareHelper.shareMap(
                    topActivity,
                    SharePlatform.WECHAT_CIRCLE,
                    mShareEntity.getWeChatCircle().getShareData(),
                    adapter.getSelectedItem()!!.getShareBitmap()
                )
            }
        val dismissListener = View.OnClickListener { v ->
            this@BlindDateRoomFriendsShareDialog.dismiss()
        }
        findViewById<View>(R.id.ivClose).setOnClickListener(dismissListener)
    }

    // Reward for sharing to the WeChat timeline; 0 when it is not configured.
    private fun getShareRoseTimeline(): Int {
        // Any exception thrown along the getter chain is caught and reported as no reward.
        return try {
            mShareEntity.getWeChatCircle().getData().getReward()
        } catch (e: Exception) {
            0
        }
    }

    // Reward for sharing to a WeChat friend; 0 when it is not configured.
    private fun getShareRoseWechat(): Int {
        return try {
            mShareEntity.getWeChatMiniPro().getData().getReward()
        } catch (e: Exception) {
            0
        }
    }

    private fun shareRoom(shareType: Int) {
        dismiss()
        // Unlike the share buttons, this path stops when the tracker has no top activity.
        val topActivity = ActivityTracker.helper.getTopActivity() ?: return
        // Type 0 sends the mini-program share; any other value shares the whole entity to the
        // timeline.
        if (shareType == 0) {
            ShareHelper.shareMiniProgram(topActivity, mShareEntity.getWeChatMiniPro())
        } else {
            ShareHelper.share(topActivity, SharePlatform.WECHAT_CIRCLE, mShareEntity)
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.blind_date_dialog_room_share
    }

    fun hideAss() {
        LoadingDialog.dismiss()
    }

    fun showAss() {
        // Nothing is shown when the tracker returns no top activity.
        val topActivity: Activity = ActivityTracker.helper.getTopActivity() ?: return
        LoadingDialog.show(topActivity)
    }

    /**
     * Shows each share text as its bitmap and tracks one selected position, drawing a border on
     * that item only.
     */
    class ShareTextAdapter(mTextList: List<ShareTextEntity?>) :
        RecyclerView.Adapter<ShareTextAdapter.ShareItemHolder>() {
        private val items: List<ShareTextEntity?>

        /**
         * Starts at 0, so the first item counts as selected until the user taps another.
         */
        private var selectedPosition = 0

        fun getSelectedItem(): ShareTextEntity? {
            return items[selectedPosition]
        }

        init {
            items = mTextList
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ShareItemHolder {
            val view =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.blind_date_share_item_text, viewGroup, false)
            return ShareItemHolder(view)
        }

        override fun onBindViewHolder(holder: ShareItemHolder, position: Int) {
            val shareTextEntity = items.get(position)
            // INVISIBLE rather than GONE keeps the border's space in the layout for unselected
            // items.
            if (position == selectedPosition) {
                holder.getSelectedBorder().setVisibility(View.VISIBLE)
            } else {
                holder.getSelectedBorder().setVisibility(View.INVISIBLE)
            }
            holder.getShareImage().setImageBitmap(shareTextEntity!!.getShareBitmap())
            holder.getShareImage().setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(v: View) {
                    // The position captured at bind time becomes the selection; rebinding every
                    // item then clears the old border and draws the new one.
                    selectedPosition = position
                    notifyDataSetChanged()
                }
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class ShareItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = ShareItemBinding.bind(itemView)
            fun getShareImage(): ImageView {
                return binding.shareImage
            }

            fun getSelectedBorder(): ImageView {
                return binding.selectedBorder
            }
        }
    }
}
