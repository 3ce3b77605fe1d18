/*
 * Shows a bottom sheet for sharing an invite: two buttons send the current share content to WeChat
 * chat or WeChat timeline through ShareHelper, and a third saves the selected invite bitmap to the
 * gallery. Callers set shareEntity, currentItem and descItem after construction, and the click
 * handlers and the shareBitmap getter read them only when a button is tapped. shareType decides
 * whether the save button is shown and whether sharing sends the bitmap or the plain share entity.
 */
package com.bramelix.yingsi.ui.dialogs

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.bo.ShareEntity
import com.bramelix.yingsi.core.bo.ShareInfoEntity
import com.bramelix.yingsi.core.bo.ShareTextEntity
import com.bramelix.yingsi.ui.activitys.activity.invite2.InviteUserShareTermActivity2
import unnamed.CollectionUtils
import unnamed.GalleryImageSaver
import unnamed.MultiFrameBinding
import unnamed.ShareHelper
import unnamed.SharePlatform
import unnamed.ToastUtils
import unnamed.Logger3
import unnamed.throttleClick

class InviteUserShareDialog(private val mContext: Activity, private val shareType: String) :
    BaseBottomDialog(mContext) {
    /**
     * Assigned in provideContentView; the init block reads it, so that method must have run before
     * init does.
     */
    private lateinit var binding: MultiFrameBinding

    /**
     * Notified before each WeChat share, but not when the save button is tapped.
     */
    private var mOnClickListener: View.OnClickListener? = null
    var shareEntity: ShareEntity? = null
    /**
     * Index into shareEntity.textList that picks which bitmap is saved or shared; an out-of-range
     * value makes shareBitmap null.
     */
    var currentItem: Int = 0
    var descItem: InviteUserShareTermActivity2.DescItem? = null

    override fun provideContentView(): View {
        binding = MultiFrameBinding.inflate(layoutInflater)
        return binding.root
    }

    private var mToastText = "分享成功"

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        mOnClickListener = onClickListener
    }

    fun setToastText(toastText: String) {
        if (!TextUtils.isEmpty(toastText)) {
            this.mToastText = toastText
        }
    }

    init {
        // Only the "webpage" type hides the save-to-gallery button.
        val webPage = "webpage" == shareType
        if (webPage) {
            binding.frameTop.visibility = View.GONE
        } else {
            binding.frameTop.visibility = View.VISIBLE
        }

        binding.frameBottom.throttleClick {
            mOnClickListener?.onClick(it)
            // shareEntity must be set before a share button is tapped, since the !! throws on
            // null.
            share(SharePlatform.WECHAT, shareEntity!!.weChat)
        }
        binding.frameMiddle.throttleClick {
            mOnClickListener?.onClick(it)
            share(SharePlatform.WECHAT_TIMELINE, shareEntity!!.weChatCircle)
        }
        binding.frameTop.throttleClick {
            val bitmap = this@InviteUserShareDialog.shareBitmap
            if (bitmap == null) {
                ToastUtils.show("保存失败")
            } else {
                val shareType = this.shareType
                val descKey = descItem?.tag
                // For shareType "image", tag "a" and invite code "X" this gives "share_image_a_X";
                // a null descItem or shareEntity puts "null" into the name.
                val fileName: String = "share_" + shareType + "_" + descKey + "_" + shareEntity?.getInviteCode()
                val saved: Boolean = GalleryImageSaver.saveImageToGallery(context, bitmap, fileName)
                if (saved) {
                    ToastUtils.show("已保存到相册")
                } else {
                    ToastUtils.show("保存失败")
                }
            }
            // The dialog closes whether or not the save worked.
            this.dismiss()
        }
        binding.contentRelative.throttleClick {
            this.dismiss()
        }
    }

    private fun share(shareItem: SharePlatform, shareInfoEntity: ShareInfoEntity) {
        // Only "image" shares send the bitmap, and only this path dismisses the dialog once the
        // share has started.
        if ("image" == shareType) {
            ShareHelper.shareMap(mContext, shareItem, shareInfoEntity.getShareData(), shareBitmap)
            this.dismiss()
        } else {
            ShareHelper.shareImage(mContext, shareItem, shareInfoEntity)
        }
    }

    // Bitmap of the currently selected text entry, or null when unavailable
    private val shareBitmap: Bitmap?
        get() {
            try {
                val shareEntity = this.shareEntity ?: return null
                val textList = shareEntity.textList
                if (CollectionUtils.isEmpty(textList)) {
                    return null
                }
                // Indexing past the end of the list throws, and the catch below turns that into
                // null.
                val entity: ShareTextEntity = textList[currentItem] ?: return null
                return entity.shareBitmap
            } catch (e: Exception) {
                Logger3.error(e)
                return null
            }
        }
}
