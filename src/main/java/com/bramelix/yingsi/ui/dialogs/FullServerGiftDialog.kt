/*
 * Shows a top dialog announcing a gift. init builds a sentence from the sender's nickname, the
 * matchmaker's label and nickname, the receiver's nickname and the gift name. It turns the two
 * avatar tokens into 20dp image spans and loads the large gift image. init reads its views through
 * binding, so provideContentView must already have run, or the lateinit access throws. The button
 * closes the dialog and starts the room by ids; the dismiss listener then tells
 * FullServerGiftManager to reset if the user went to the room, or to show the next queued gift
 * otherwise.
 */
package com.bramelix.yingsi.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.common.dialog.BaseTopDialog
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.FullServerGiftEntity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.DensityUtils
import unnamed.FullServerGiftBinding
import unnamed.FullServerGiftManager
import unnamed.SpannableBuilder

class FullServerGiftDialog(context: Context, entity: FullServerGiftEntity) :
    BaseTopDialog(context) {
    private lateinit var binding: FullServerGiftBinding

    private val fullGiftTextView: TextView
        get() = binding.fullGiftText
    private val btnToFullRoomView: View
        get() = binding.btnToFullGiftRoom
    private val fullGiftImageView: CustomImageView
        get() = binding.fullGiftImage


    companion object{
        private var sIndex = 0
        const val AVATAR_1 = "{AVATAR1}"
        const val AVATAR_2 = "{AVATAR2}"
        /**
         * AVATAR_1 sits at index 0, and the four %s slots take the sender, the matchmaker label
         * plus name, the receiver and the gift name, in that order.
         */
        const val GIFT_FORMAT = "$AVATAR_1\u2018%s\u2019在%s房间中送给$AVATAR_2\u2018%s\u2019\u300C%s\u300D"
    }

    private var isToFullGiftRoom: Boolean = false

    init {
        val avatar1 = entity.avatar1
        val avatar2 = entity.avatar2
        val userInfoSend = entity.getUserInfoSend()
        val makerInfo = entity.getMakerInfo()
        // Gender 1 picks the first label; any other value picks the second.
        val sex = if (makerInfo.getGender() == 1) "月老" else "红娘"
        val string =
            String.format(GIFT_FORMAT,userInfoSend.getNickName(),String.format("%s%s", sex, makerInfo.getNickName())
                ,entity.getGetGiftNickname(), entity.giftItem.getgName())
        val indexAvatar2: Int = string.indexOf(AVATAR_2)
        // Because AVATAR_1 opens the format, its span runs from 0 to its length, 9 characters.
        val indexAvatar1End: Int = AVATAR_1.length
        val indexAvatar2End: Int = indexAvatar2 + AVATAR_2.length
        val ssBuilder = SpannableStringBuilder(string)

        // the avatar placeholders are replaced by image spans
        val widthHeight: Int = DensityUtils.dpToPx(context, 20f)
        var drawable: Drawable? = null

        drawable = BitmapDrawable(avatar1)
        drawable.setBounds(0, 0, widthHeight, widthHeight)
        ssBuilder.setSpan(SpannableBuilder.SpanDrawable(drawable), 0, indexAvatar1End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without a second avatar, a zero-sized transparent drawable still replaces the token, so
        // the token's text is not drawn.
        if (avatar2 != null) {
            drawable = BitmapDrawable(avatar2)
            drawable.setBounds(0, 0, widthHeight, widthHeight)
        } else {
            drawable = ColorDrawable(Color.TRANSPARENT)
            drawable.setBounds(0, 0, 0, 0)
        }
        ssBuilder.setSpan(SpannableBuilder.SpanDrawable(drawable), indexAvatar2, indexAvatar2End, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        fullGiftTextView.setText(ssBuilder)
    btnToFullRoomView.setOnClickListener(View.OnClickListener { v ->  dismiss()
            // The dismiss listener reads this flag to choose between resetting the manager and
            // advancing its queue.
            isToFullGiftRoom = true
            val made = entity.getMakerInfo()
            BlindDateRoomStarter.startRoomByIds(v.getContext(), entity.getRmId().toLong(), made.getUId().toLong(), entity.getIsPrivate(), 0, entity.getgId().toLong())
        })
        fullGiftImageView.load(entity.giftItem.getImgLarge())
        setOnDismissListener(DialogInterface.OnDismissListener { _ ->  if (isToFullGiftRoom) {
            FullServerGiftManager.getInstance().reset()
        } else {
            FullServerGiftManager.getInstance().showNextQueued()
        } })
    }

    override fun provideContentView(): View {
        binding = FullServerGiftBinding.inflate(layoutInflater)
        return binding.root
    }
}
