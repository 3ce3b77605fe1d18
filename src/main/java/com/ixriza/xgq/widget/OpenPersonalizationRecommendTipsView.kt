package com.ixriza.xgq.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bramelix.yingsi.R
import com.ixriza.xgq.features.setting.SettingPersonalPrivacyActivity
import unnamed.Dimens
import unnamed.onClick

/**
 * Shown above the fate list while personalized recommendation is off; its button opens the
 * privacy setting where it is turned on.
 */
class OpenPersonalizationRecommendTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(Dimens.dp(16), Dimens.dp(8), Dimens.dp(16), Dimens.dp(8))
        addView(TextView(context).apply {
            setText(R.string.personalization_recommend_tips)
        }, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            setText(R.string.personalization_recommend_open)
            onClick { SettingPersonalPrivacyActivity.start(context) }
        })
    }

    companion object {
        @JvmStatic
        fun createView(context: Context): OpenPersonalizationRecommendTipsView =
            OpenPersonalizationRecommendTipsView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
    }
}
