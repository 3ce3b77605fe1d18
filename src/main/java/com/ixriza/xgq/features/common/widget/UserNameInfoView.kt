/*
 * Compound LinearLayout that inflates its layout into itself and fills a nickname, a
 * location/age/height line, a gender icon, a VIP badge and a grade view from a user entity.
 * setUser renders the full entity, while setUserSimple renders the reduced one and hides the
 * location line, VIP badge and grade. The styling setters only touch the nickname text or the
 * location line's visibility. setUser sets that visibility again from the formatted text, so an
 * earlier setLocalAgeHeightVisible call is overridden.
 */
package com.ixriza.xgq.features.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import unnamed.UserInfoTextFormatter
import unnamed.UserNameInfoBinding

class UserNameInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Passing this as the root attaches the inflated layout to this view, and the binding is made
     * from the view that inflate returns.
     */
    private val binding: UserNameInfoBinding =
        UserNameInfoBinding.bind(inflate(context, R.layout.user_name_info, this))

    fun setLocalAgeHeightVisible(been: Boolean) {
        binding.tvLocationAgeHeight.visibility = if (been) VISIBLE else GONE
    }

    fun setNickNameTextColor(@ColorRes color: Int) {
        binding.tvNickName.setTextColor(ResourcesCompat.getColor(resources, color, null))
    }

    /**
     * The dimension resource is turned into pixels and applied with the pixel unit, so the text
     * size is not scaled a second time.
     */
    fun setNickNameTextSize(@DimenRes size: Int) {
        binding.tvNickName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(size).toFloat()
        )
    }

    /**
     * The one-argument setTextSize reads the value as scaled pixels (sp), unlike
     * setNickNameTextSizePx.
     */
    fun setNickNameTextSize(size: Float) {
        binding.tvNickName.setTextSize(size)
    }

    fun setNickNameTextSizePx(size: Float) {
        binding.tvNickName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    @SuppressLint("SetTextI18n")
    fun setUser(user: UserInfoEntity?, isShowGrade: Boolean = true) {
        // A null user leaves whatever the view showed before unchanged.
        if (user == null) {
            return
        }
        binding.tvNickName.text = user.nickName
        val locationAgeHeight = UserInfoTextFormatter.formatDefaultPosAgeHeight(user)

        // The location line is hidden when the formatted text is null or empty.
        if (TextUtils.isEmpty(locationAgeHeight)) {
            binding.tvLocationAgeHeight.visibility = View.GONE
        } else {
            binding.tvLocationAgeHeight.visibility = View.VISIBLE
        }

        binding.tvLocationAgeHeight.text = locationAgeHeight

        //设置背景
        if (user.isVip == 1) {
            binding.tvLocationAgeHeight.setBackgroundResource(R.drawable.icon_is_vip_bg)
        } else {
            binding.tvLocationAgeHeight.setBackgroundResource(R.drawable.icon_no_vip_bg)
        }

        binding.ivGenderImageView.visibility = View.VISIBLE
        // Any gender value other than 2, including 0, gets the male icon here, unlike
        // setUserSimple.
        if (user.gender != 2) {
            //男士
            binding.ivGenderImageView.setImageResource(R.drawable.icon_micon)
        } else {
            //女士
            binding.ivGenderImageView.setImageResource(R.drawable.icon_ficon)

        }

        // When the user is a VIP with no vip object, the badge frame still shows but without level
        // text. A level of 3 shows "VIP3".
        if (user.isVip == 1) {
            binding.flVip.visibility = View.VISIBLE
            val vip = user.vip
            if (vip == null) {
                binding.tvVipLevel.visibility = View.GONE
            } else {
                binding.tvVipLevel.visibility = View.VISIBLE
                binding.tvVipLevel.text = "VIP" + vip.level
            }
        } else {
            binding.flVip.visibility = View.GONE
        }
        if (isShowGrade) {
            binding.matchMakerGrade.setUserInfoData(user)
        } else {
            binding.matchMakerGrade.visibility = GONE
        }
    }

    fun setUserSimple(user: UserInfoSimpleEntity?) {
        if (user == null) {
            return
        }
        binding.tvNickName.text = user.nickName

        binding.tvLocationAgeHeight.visibility = View.GONE

        // A gender of 0 hides the icon. A value of 1 or 2 picks an image below, and any other
        // nonzero value keeps the icon visible with the image it already had.
        if (user.gender != 0) {
            binding.ivGenderImageView.visibility = View.VISIBLE
        } else {
            //用户不返回性别
            binding.ivGenderImageView.visibility = View.GONE
        }
        if (user.gender == 1) {
            //男士
            binding.ivGenderImageView.setImageResource(R.drawable.icon_micon)
        } else if (user.gender == 2) {
            //女士
            binding.ivGenderImageView.setImageResource(R.drawable.icon_ficon)

        }

        binding.flVip.visibility = View.GONE
        binding.matchMakerGrade.visibility = GONE
    }

}
