/*
 * Shows a bottom dialog that offers to take a photo, choose from the album or cancel. It reports
 * the tapped option as a position number to one registered listener, then dismisses itself.
 * Construction fills in an optional extra title and picks an example image and a tips margin from
 * the stored gender. AvatarUploadClickListener turns positions 1 and 2 into camera and album calls
 * on an AvatarUpload, and createAndShow builds the dialog, attaches that listener and shows it.
 */
package com.ixriza.xgq.features.home.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramelix.yingsi.common.dialog.BaseBottomDialog
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.xgq.R
import com.ixriza.xgq.features.personal.AvatarUpload
import unnamed.DialogChoiceAvatarPhotoBinding
import unnamed.setOnSingleClickListener

class ChoiceAvatarPhotoDialog @JvmOverloads constructor(context: Context, extendTitleText: String? = "") : BaseBottomDialog(context) {

    // Set in provideContentView(), which runs during the base constructor
    private lateinit var binding: DialogChoiceAvatarPhotoBinding
    /**
     * Holds at most one listener; a later setOnItemClickListener call replaces it, and with null
     * the clicks only dismiss the dialog.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    private fun clickView(view: View, position: Int) {
        mOnItemClickListener?.onItemClick(view, position)
    }

    /**
     * Positions are fixed: 1 for take photo, 2 for album, 3 for cancel, and on each tap the
     * listener runs before dismiss().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTakePhoto.setOnSingleClickListener(listener = {
            clickView(it, 1)
            dismiss()
        })

        binding.tvChooseAlbum.setOnSingleClickListener(listener = {
            clickView(it, 2)
            dismiss()
        })

        binding.tvCancel.setOnSingleClickListener(listener = {
            clickView(it, 3)
            dismiss()
        })
    }

    init {
        // Null or empty text keeps whatever the layout already shows for the extra title.
        if (!TextUtils.isEmpty(extendTitleText)) {
            binding.tvExtendTitle.text = extendTitleText
        }

        // Gender 1 gets the man example image and a dp_42 top margin on ivTips3, and any other
        // value gets the woman image and dp_48.
        if (1 == UserInfoSp.getInstance().gender) {
            binding.ivExample.setImageResource(R.drawable.ic_photo_sex_man)
            val myInfoParams = binding.ivTips3.layoutParams as ConstraintLayout.LayoutParams
            myInfoParams.topMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dp_42)
            binding.ivTips3.layoutParams = myInfoParams
        } else {
            binding.ivExample.setImageResource(R.drawable.ic_photo_sex_woman)
            val myInfoParams = binding.ivTips3.layoutParams as ConstraintLayout.LayoutParams
            myInfoParams.topMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dp_48)
            binding.ivTips3.layoutParams = myInfoParams
        }
    }

    override fun provideContentView(): View {
        binding = DialogChoiceAvatarPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    class AvatarUploadClickListener(private val avatarUpload: AvatarUpload) :
            OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            // Position 3 (cancel) and any other value do nothing here, since the dialog dismisses
            // itself anyway.
            when (position) {
                1 -> {
                    avatarUpload.takePicture()
                }

                2 -> {
                    avatarUpload.pickFromAlbum()
                }

                else -> {
                }
            }
        }
    }

    companion object {
        fun createAndShow(avatarUpload: AvatarUpload): ChoiceAvatarPhotoDialog {
            val choiceDialog = ChoiceAvatarPhotoDialog(avatarUpload.activity)
            choiceDialog.setOnItemClickListener(AvatarUploadClickListener(avatarUpload))
            choiceDialog.show()
            return choiceDialog
        }
    }
}
