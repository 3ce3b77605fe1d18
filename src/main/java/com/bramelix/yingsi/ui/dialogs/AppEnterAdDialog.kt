/*
 * Shows a centred popup ad that the user cannot dismiss with the back key or by tapping outside
 * it. The image is sized to the screen width, and its height follows the entity's height-to-weight
 * ratio. Tapping the image closes the dialog, then opens the entity's url in the current activity,
 * or shares its shareData when the url is empty. The close button only dismisses the dialog.
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramelix.yingsi.ActivityTracker
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.AppEnterPopupEntity
import unnamed.AppEnterAdBinding
import unnamed.AppLinkHelper
import unnamed.DensityUtils
import unnamed.Logger3
import unnamed.ScreenUtils
import unnamed.ShareHelper
import unnamed.ViewClickListener

class AppEnterAdDialog(context: Context, entity: AppEnterPopupEntity) : BaseCenterDialog(context) {
    private val mAdImageView: CustomImageView
        get() = binding.adImage
    private val mBtnCancel: ImageView
        get() = binding.btnCancel
    /**
     * The getters above read this binding, and the init block uses them, so provideContentView
     * must already have assigned it before the init block runs, or the lateinit access throws.
     */
    private lateinit var binding: AppEnterAdBinding

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The image is 92dp narrower than the screen; for example, a 1080px screen at density 3
        // gives 1080 - 276 = 804px.
        val layoutWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 92f)
        // The 1f factor forces float division, so the height keeps the entity's aspect ratio; for
        // example, height 400 and weight 300 with width 804 give 1072px.
        val layoutHeight = 1f * entity.height / entity.weight * layoutWidth
        val adLayoutParams = LinearLayout.LayoutParams(layoutWidth, layoutHeight.toInt())
        adLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        mAdImageView.apply {
            layoutParams = adLayoutParams
            load(entity.imgUrl)
        }
        Logger3.log("image: ${entity.imgUrl}")

        mAdImageView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // The dialog closes before any navigation, so it is gone even when no activity is
                // found below.
                dismiss()
                val activity = ActivityTracker.ActivityStack.currentActivity() ?: return
                val url = entity.url
                // An empty or null url falls back to sharing, and when shareData is also null the
                // tap only closes the dialog.
                if (TextUtils.isEmpty(url)) {
                    entity.shareData?.let {
                        ShareHelper.shareMiniProgram(activity, it)
                    }
                } else {
                    AppLinkHelper.openLink(activity, url)
                }
            }
        })
        mBtnCancel.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })
    }

    override fun provideContentView(): View {
        binding = AppEnterAdBinding.inflate(layoutInflater)
        return binding.root
    }
}
