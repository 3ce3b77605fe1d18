/*
 * Shows a user's level as a small bold white number on a badge background whose drawable depends
 * on the level range. setUserInfo is the only public entry. It clears the text, hides the view
 * when the user or its level object is missing, and otherwise passes the level to setLevel, which
 * picks the padding and background.
 */
package com.bramelix.yingsi.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.UserLevelEntity
import unnamed.getColorCompat

class UserLevelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    init {
        setTextColor(getColorCompat(this, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        gravity = Gravity.CENTER_VERTICAL
        typeface = Typeface.DEFAULT_BOLD
    }


    /**
     * Levels below 1 hide the view. The ranges are 1-10, 11-20, then steps of five up to 50, and
     * anything above 50 reuses the 46-50 drawable. Example: level 23 at a density of 2 shows "23"
     * with 34 px of left padding and the 21-25 background.
     */
    private fun setLevel(level: Int) {
        if (level < 1) {
            text = ""
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val content: String = level.toString()
        text = content
        val density: Float = resources.displayMetrics.density
        setPadding((17 * density).toInt(), 0, 0, 0)
        // The lowest range replaces the 17dp padding set just above with 18dp.
        if (level <= 10) {
            setPadding((18 * density).toInt(), 0, 0, 0)
            setBackgroundResource(R.drawable.v2_user_level_1b2432_why)
            return
        }
        if (level <= 20) {
            setBackgroundResource(R.drawable.v2_user_level_105abb_why)
            return
        }
        if (level <= 25) {
            setBackgroundResource(R.drawable.v2_user_level_3018ca_why)
            return
        }
        if (level <= 30) {
            setBackgroundResource(R.drawable.v2_user_level_830bd7_why)
            return
        }
        if (level <= 35) {
            setBackgroundResource(R.drawable.v2_user_level_b700c6_why)
            return
        }
        if (level <= 40) {
            setBackgroundResource(R.drawable.v2_user_level_b30054_why)
            return
        }
        if (level <= 45) {
            setBackgroundResource(R.drawable.v2_user_level_af0202_why)
            return
        }
        if (level <= 50) {
            setBackgroundResource(R.drawable.v2_user_level_5e0202_why)
            return
        }
        setBackgroundResource(R.drawable.v2_user_level_5e0202_why)
    }

    fun setUserInfo(userInfo: UserInfoEntity?) {
        text = ""
        if (userInfo == null) {
            visibility = View.GONE
            return
        }
        val userLevel: UserLevelEntity = userInfo.userLevel ?: run {
            visibility = View.GONE
            return
        }
        setLevel(userLevel.level)
    }
}
