/*
 * Shows up to four rule texts, a top text and three titled sections, received as Intent string
 * extras that Launcher.start or startWithReward puts in. onCreate reads all four. If every text is
 * null or empty, the page shows its empty view. Otherwise bindTexts fills each TextView and hides
 * any section whose text is empty, together with its title.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bramelix.yingsi.core.bo.mine.MakerScoreInfoRewardEntity
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityMakerScoreRuleBinding

/**
 * 积分规则页面（带有奖励规则）
 */
class MakerScoreRuleActivity : BaseLayoutActivity() {
    private var topText: String? = null
    private var decText: String? = null
    private var handText: String? = null
    private var incText: String? = null
    private lateinit var binding: ActivityMakerScoreRuleBinding

    val decTitleTextView: TextView
        get() = binding.decTitleTv

    val decTextView: TextView
        get() = binding.decTv

    val handTitleTextView: TextView
        get() = binding.handTitleTv

    val handTextView: TextView
        get() = binding.handTv

    val incTitleTextView: TextView
        get() = binding.incTitleTv

    val incTextView: TextView
        get() = binding.incTv

    val topTextView: TextView
        get() = binding.topTv

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives null, which TextUtils.isEmpty treats the same as an empty string.
        topText = intent.getStringExtra(Launcher.INTENT_TOP_TEXT)
        decText = intent.getStringExtra(Launcher.INTENT_DEC_TEXT)
        handText = intent.getStringExtra(Launcher.INTENT_HAND_TEXT)
        incText = intent.getStringExtra(Launcher.INTENT_INC_TEXT)

        if (isRuleEmpty) {
            // 显示空消息
            showEmpty()
        } else {
            // 展示规则内容
            bindTexts()
        }
    }

    override fun createLayoutView(): View {
        binding = ActivityMakerScoreRuleBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * True only when all four texts are empty; a single non-empty text, such as incText alone, is
     * enough to show content.
     */
    private val isRuleEmpty: Boolean
        get() = TextUtils.isEmpty(topText)
                && TextUtils.isEmpty(decText)
                && TextUtils.isEmpty(handText)
                && TextUtils.isEmpty(incText)

    /**
     * The top text has no title view, so it is hidden alone, while each other section hides its
     * text and title together. With only decText set, the top, hand and inc views become GONE and
     * the dec section stays.
     */
    fun bindTexts() {
        topTextView.text = topText
        hideIfEmpty(topText, topTextView)

        decTextView.text = decText
        hideIfEmpty(decText, decTextView, decTitleTextView)

        handTextView.text = handText
        hideIfEmpty(handText, handTextView, handTitleTextView)

        incTextView.text = incText
        hideIfEmpty(incText, incTextView, incTitleTextView)
    }

    /**
     * Returns at once for non-empty text. For null or empty text, it sets every given view to
     * GONE.
     */
    fun hideIfEmpty(text: String?, vararg views: View) {
        if (!TextUtils.isEmpty(text)) {
            return
        }
        if (views.isNotEmpty()) {
            for (v in views) {
                v.visibility = View.GONE
            }
        }
    }

    companion object Launcher {
        private const val INTENT_TOP_TEXT = "rule_top_text"
        private const val INTENT_DEC_TEXT = "rule_dec_text"
        private const val INTENT_HAND_TEXT = "rule_hand_text"
        private const val INTENT_INC_TEXT = "rule_inc_text"

        /**
         * Any text may be null; the page then hides that section, or shows its empty view if all
         * four are null.
         */
        fun start(context: Context, topText: String?, decText: String?, handText: String?, incText: String?) {
            val intent = Intent(context, MakerScoreRuleActivity::class.java).apply {
                putExtra(INTENT_TOP_TEXT, topText)
                putExtra(INTENT_DEC_TEXT, decText)
                putExtra(INTENT_HAND_TEXT, handText)
                putExtra(INTENT_INC_TEXT, incText)
            }
            context.startActivity(intent)
        }

        fun startWithReward(context: Context, data: MakerScoreInfoRewardEntity?) {
            // A null entity opens nothing.
            if (data == null) return
            start(context, data.topList, data.decList, data.handList, data.incList)
        }
    }
}
