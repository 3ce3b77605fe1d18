/*
 * Plays the room's couple and angel rule SVGA animations on one view for testing, one rule per
 * button tap. Each button steps through its own rule list, angel rules from AngelResourceManager
 * and couple rules from CoupleRuleRepository, with its own index that wraps back to the start.
 * playSvga builds a new SvgaAnimationHelper for every play, passes two fixed sample users into the
 * animation, and logs parse success or failure through SvgaParseListener.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.os.Bundle
import android.view.View
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.bo.room.RoomCoupleRuleImageEntity
import com.opensource.svgaplayer.SVGAImageView
import com.ixriza.app.lib.base.BaseLayoutActivity
import java.net.URL
import unnamed.AngelResourceManager
import unnamed.CoupleRuleRepository
import unnamed.DebugTestSVGAAnimBinding
import unnamed.Logger3
import unnamed.SvgaAnimationHelper
import unnamed.onThrottleClick

class DebugTestSVGAAnimActivity : BaseLayoutActivity() {

    lateinit var binding: DebugTestSVGAAnimBinding
    val svgaImageView: SVGAImageView get() = binding.sgvaImageView
    private var svgaPlayer: SvgaAnimationHelper? = null

    override fun createLayoutView(): View {
        binding = DebugTestSVGAAnimBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        initData10()
    }

    fun initViews() {
        // Both buttons go to onViewClicked, which picks the rule list by view id.
        binding.coupleButton.onThrottleClick {
            onViewClicked(it)
        }
        binding.angelButton.onThrottleClick {
            onViewClicked(it)
        }
    }

    /**
     * Next index to play in each list. It is advanced after every play and reset to 0 at the end
     * of the list, so a list of three plays 0, 1, 2, 0.
     */
    private var couplePosition: Int = 0
    private var anglePosition: Int = 0

    fun initData10() {
    }

    // 示例播放 cp炫舞规则动画
    fun playSvga(roomCoupleRuleImageEntity: RoomCoupleRuleImageEntity, type: Int) {
        // A new helper with the rule's font colour is created for each play and replaces the
        // previous one.
        svgaPlayer = SvgaAnimationHelper(this, svgaImageView, roomCoupleRuleImageEntity.fontColor)
        var user1 = UserInfoEntity()
        user1.gender = 1
        user1.nickName = "清风明月"

        var user2 = UserInfoEntity()
        user2.gender = 2
        user2.nickName = "天龙部分翻翻更改"
        user2.avatar = "http://img.example/user/avatar.jpg"

        svgaPlayer!!.setCallback(SvgaParseListener())

        try {
            // The URL is built only as a check on gifUrl. A malformed value throws
            // MalformedURLException, which the catch logs, and no animation is loaded for that
            // rule.
            URL(roomCoupleRuleImageEntity.gifUrl)
            // Type 1 loads the angel animation from its local SVGA path, and any other type loads
            // the couple animation; both get the same two sample users.
            if (type == 1) {
                svgaPlayer!!.loadAngelAnimationForUsers(
                    user1,
                    user2,
                    roomCoupleRuleImageEntity.angelSvgaLocalPath,
                    null
                )
            } else {
                svgaPlayer!!.loadCoupleAnimationForUsers(
                    user1,
                    user2,
                    roomCoupleRuleImageEntity.coupleSvgaLocalPath,
                    null
                )
            }
        } catch (e: Exception) {
            Logger3.d("e = $e")
        }
    }

    fun playNextAngelRule() {
        val roomAngleRuleList = AngelResourceManager.instance.coupleRules
        // A missing rule set or an empty list is only logged, and the index stays where it was.
        if (roomAngleRuleList == null) {
            Logger3.e("roomAngleRuleList = $roomAngleRuleList")
            return
        }
        val list = roomAngleRuleList.list
        if (list.isNullOrEmpty()) {
            Logger3.e("list = $list")
            return
        }
        // The entry is asserted non-null, so a null element throws instead of being skipped.
        val roomCoupleRuleImageEntity = list[anglePosition]
        playSvga(roomCoupleRuleImageEntity!!, 1)

        anglePosition++
        if (anglePosition >= list.size) {
            anglePosition = 0
        }
    }

    fun playNextCoupleRule() {
        val roomCoupleRuleList = CoupleRuleRepository.instance.coupleRules
        if (roomCoupleRuleList == null) {
            Logger3.e("roomCoupleRuleList = $roomCoupleRuleList")
            return
        }
        val list = roomCoupleRuleList.list
        if (list.isNullOrEmpty()) {
            Logger3.e("list = $list")
            return
        }
        val roomCoupleRuleImageEntity = list[couplePosition]
        playSvga(roomCoupleRuleImageEntity!!, 2)

        couplePosition++
        if (couplePosition >= list.size) {
            couplePosition = 0
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.angel_button -> playNextAngelRule()

            R.id.couple_button -> playNextCoupleRule()
        }
    }

    /**
     * Only logs the result; it does not affect playback or the indices.
     */
    class SvgaParseListener : SvgaAnimationHelper.AnimationListener {
        override fun onSuccess() {
            Logger3.e("onParseComplete()")
        }

        override fun onFailure() {
            Logger3.e("onParseError()")
        }
    }

    companion object
}
