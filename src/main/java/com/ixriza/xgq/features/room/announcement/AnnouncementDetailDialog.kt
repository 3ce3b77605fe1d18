/*
 * Shows a room's announcement in a dialog, either as a read-only card or, for the room owner after
 * a fetch, as an editable text field that saves through RoomAnnouncementRepository. The launcher
 * creates the dialog, stores the room start entity, puts an optional announcement in the
 * arguments, lets the caller adjust the dialog, then shows it. initView picks the path: a supplied
 * announcement is displayed directly, otherwise it is fetched and the owner check picks editor or
 * detail. The fetch and the save share one Subscription field, which is unsubscribed on dismiss.
 */
package com.ixriza.xgq.features.room.announcement

import rx.Subscription
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.ixriza.xgq.data.entity.room.RoomAnnouncementResultEntity
import unnamed.AnnouncementDetailBinding
import unnamed.AnnouncementEditorBinding
import unnamed.AvatarItemBinding
import unnamed.BaseDialogFragment
import unnamed.RoomAnnouncementRepository
import unnamed.ToastUtils
import unnamed.findUserAtPosition
import unnamed.isSelfOwner
import unnamed.throttleClick
import unnamed.subscribeWithLoading

class AnnouncementDetailDialog @JvmOverloads constructor(
    context: Context? = null
) : BaseDialogFragment(context) {

    companion object AnnouncementDetailDialogLauncher {
        fun show(
            context: Context,
            roomStartInfo: RoomStartEntity,
            announcement: RoomAnnouncementResultEntity? = null,
            event: ((AnnouncementDetailDialog)->Unit)? = null
        ): AnnouncementDetailDialog {
            val dialog = AnnouncementDetailDialog(context)
            dialog.setRoomStartEntity(roomStartInfo)
            // The key must match the one read back with getParcelable in initView.
            dialog.arguments = bundleOf(
                "extra_announcement" to announcement
            )
            // The callback runs before show(), so the caller can configure the dialog before it
            // appears.
            if (event != null) event(dialog)
            dialog.show()
            return dialog
        }
    }

    /**
     * Must be set before initView runs; if it is null, initView returns with no content and no
     * close handler.
     */
    private var roomStartEntity: RoomStartEntity? = null

    /**
     * Holds only the latest request: starting a save replaces the fetch reference, so dismiss
     * unsubscribes only the most recent one.
     */
    private var subscription: Subscription? = null

    override fun initView(savedInstanceState: Bundle?) {
        // These early returns also skip the close-button and dismiss-listener setup below.
        val roomStartEntity = roomStartEntity
            ?: return
        val roomInfo = roomStartEntity.roomInfo
            ?: return
        val announcementEntity = arguments?.getParcelable<RoomAnnouncementResultEntity>("extra_announcement")
        // With a supplied announcement the read-only view is used even when the viewer is the
        // owner.
        if (announcementEntity != null) {
            showDetail(roomStartEntity, announcementEntity.announcement)
        } else {
            subscription = RoomAnnouncementRepository.fetchAnnouncement(roomInfo.rmId).subscribeWithLoading {
                setSuccessCallback {
                    val currentAnnouncement = it?.announcement
                    // The room owner gets an editable announcement, everyone else a read-only view
                    if (roomStartEntity.isSelfOwner()) {
                        showEditor(roomStartEntity, currentAnnouncement)
                    } else {
                        showDetail(roomStartEntity, currentAnnouncement)
                    }
                }
            }
        }

        // The owner cannot dismiss by back press or outside touch, only by the close button or a
        // successful save.
        if (roomStartEntity.isSelfOwner()) {
            isCancelable = false
        }
        binding.closeButton.throttleClick {
            dismiss()
        }
        addOnDismissListener {
            subscription?.unsubscribe()
        }
    }

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog spans the full width, and its height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private lateinit var binding: AnnouncementDetailBinding
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = AnnouncementDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun showEditor(entity: RoomStartEntity, announcement: String?) {
        binding.titleText.text = "公告"
        val editorBinding = AnnouncementEditorBinding.inflate(layoutInflater)
        // Each call appends a new child, and the container is never cleared.
        binding.container.addView(editorBinding.root)
        editorBinding.input.setText(announcement)
        editorBinding.submit.throttleClick {
            // Whitespace-only input is trimmed to empty, so the click is ignored without feedback.
            val textContent = editorBinding.input.text.trim()
            if (textContent.isEmpty()) {
                return@throttleClick
            }
            val roomInfo = entity.roomInfo
                ?: return@throttleClick
            subscription = RoomAnnouncementRepository.saveAnnouncement(
                roomInfo.rmId, textContent.toString()).subscribeWithLoading {
                setSuccessCallback {
                    ToastUtils.showAppToast("发布成功")
                    dismiss()
                }
                // On failure the dialog stays open for another try; a null message produces the
                // toast text "null".
                setFailCallback {
                    ToastUtils.showAppToast(it.message.toString())
                }
            }
        }
    }

    private fun showDetail(entity: RoomStartEntity, announcement: String?) {
        binding.titleText.text = "房间公告详情"
        val containerBinding = AvatarItemBinding.inflate(layoutInflater)
        binding.container.addView(containerBinding.root)
        // A null or empty announcement shows fixed placeholder text instead.
        containerBinding.firstText.text = if (announcement.isNullOrEmpty()) "暂无公告" else announcement
        containerBinding.thirdText.text = entity.roomInfo?.title
        // If no user is found, the name is blank and the avatar layout receives null.
        val rmUserInfo = entity.findUserAtPosition(1)
        containerBinding.secondText.text = rmUserInfo?.showUserName ?: ""
        containerBinding.avatarLayout.setUserInfo(rmUserInfo)
    }

    /**
     * The launcher calls this before show(), so the entity is in place when initView runs.
     */
    fun setRoomStartEntity(entity: RoomStartEntity?) {
        roomStartEntity = entity
    }

}
