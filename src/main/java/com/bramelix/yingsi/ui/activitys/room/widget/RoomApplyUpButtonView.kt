/*
 * Renders the room's apply-to-go-on-mic button in one of two states, using the enable flag, room
 * info, card entity and applicant count stored on the view. Each public setter stores its inputs
 * and then calls updateRoomApplyText. That method rebuilds the background, the visible layout and
 * the texts from the stored values alone. The order of setter calls does not matter, except that
 * room info must be set before the button is rendered enabled.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.BlindDateCardEntity
import com.bramelix.yingsi.core.bo.RoomInfoEntity

import unnamed.Logger3
import unnamed.RoomApplyUpButtonBinding

class RoomApplyUpButtonView : FrameLayout {

    private val binding = RoomApplyUpButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Only the setButtonEnable overloads change this flag, and it chooses between the apply layout
     * and the applied layout.
     */
    var isApplyEnable: Boolean = true
        private set

    /**
     * Assigning these fields directly does not redraw anything; the view changes only when
     * updateRoomApplyText runs.
     */
    var mRoomInfo: RoomInfoEntity? = null
    var mCardEntity: BlindDateCardEntity? = null
    var mApplyNum: Int = 0


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    val mApplyLayout: View
        get() = binding.applyLayout

    val mApplyText: TextView
        get() = binding.applyText

    val mApplyUpCost: TextView
        get() = binding.applyUpCost

    val mApplyedLayout: View
        get() = binding.applyedLayout

    val mApplyedText: TextView
        get() = binding.applyedText

    val mApplyedUserNum: TextView
        get() = binding.applyedUserNum

    val mBtnLayout: View
        get() = binding.btnLayout

    fun setButtonEnable(enable: Boolean, applyNum: Int) {
        mApplyNum = applyNum
        this.isApplyEnable = enable
        updateRoomApplyText()
    }

    /**
     * Resets the count to 0, so the disabled state hides the applicant number.
     */
    fun setButtonEnable(enable: Boolean) {
        mApplyNum = 0
        isApplyEnable = enable
        updateRoomApplyText()
    }

    fun setRoomInfo(roomInfo: RoomInfoEntity?, cardEntity: BlindDateCardEntity?) {
        this.mRoomInfo = roomInfo
        this.mCardEntity = cardEntity
        updateRoomApplyText()
    }

    fun updateRoomApplyText() {
        Logger3.log("updateRoomApplyText: $isApplyEnable")
        if (this.isApplyEnable) {
            mBtnLayout.setBackgroundResource(R.drawable.bg_btn_mic_apply_gradient_blue)
        } else {
            mBtnLayout.setBackgroundResource(R.drawable.bg_btn_mic_apply_grey)
        }
        if (this.isApplyEnable) {
            mApplyLayout.setVisibility(View.VISIBLE)
            mApplyedLayout.setVisibility(View.GONE)
            // Requires setRoomInfo to have supplied a non-null room, or the !! throws; the value
            // is read even when the card branch does not use it.
            val upMoney = mRoomInfo!!.upMoney
            // A card whose hasCard is true takes priority over the price: its name replaces the
            // button text and the cost line shows a fixed free-to-go-on-mic label.
            if (mCardEntity != null && mCardEntity!!.hasCard()) {
                val card = mCardEntity!!
                mApplyText.setText(card.showName)
                mApplyUpCost.setVisibility(View.VISIBLE)
                mApplyUpCost.setText("免费上麦")
                // Clears the coin icon that the paid branch may have set earlier on this same
                // TextView.
                mApplyUpCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                mApplyText.setText(R.string.ys_room_btn_apply)
                // For example, upMoney 30 shows "30" with the coin icon, while 0 or less hides the
                // cost line.
                if (upMoney > 0) {
                    mApplyUpCost.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_yingyuan_1, 0, 0, 0)
                    mApplyUpCost.setVisibility(View.VISIBLE)
                    mApplyUpCost.setText(upMoney.toString())
                } else {
                    mApplyUpCost.setVisibility(View.GONE)
                }
            }
        } else {
            mApplyLayout.setVisibility(View.GONE)
            mApplyedLayout.setVisibility(View.VISIBLE)
            // For example, applyNum 5 formats the count string with 5, while 0 hides it.
            if (mApplyNum > 0) {
                mApplyedUserNum.setVisibility(View.VISIBLE)
                mApplyedUserNum.setText(getContext().getString(R.string.ys_room_apply_user_number, mApplyNum))
            } else {
                mApplyedUserNum.setVisibility(View.GONE)
            }
        }
    }
}
