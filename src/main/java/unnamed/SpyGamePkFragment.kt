/*
 * Shows a short-lived dialog that sets two spy-game players against each other. The companion show
 * call does nothing while SpyGameManager is inactive. Otherwise it stores the two user ids in the
 * arguments and calls showWithAutoHide with 3000. createContentView reads the ids back, looks up
 * each player in GameState, and builds a centered row of seat card, VS image and seat card over a
 * background with a fixed minimum size.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.bramelix.yingsi.common.widget.CustomImageView
import com.ixriza.xgq.features.game.spy.SpyGameManager

/**
 *谁是卧底 PK界面
 */
class SpyGamePkFragment @JvmOverloads constructor(
    context: Context? = null,
) : AutoHideDialog(context) {

    companion object {
        fun show(context: Context, userIds: LongArray) {
            if (!SpyGameManager.active) {
                return
            }
            SpyGamePkFragment(context).apply {
                arguments = bundleOf(
                    "extra_user_ids" to userIds
                )
            }.showWithAutoHide(3000)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Requires arguments holding an array of at least two ids, as show supplies; a missing
        // array or a shorter one makes view creation throw.
        val userIds = arguments?.getLongArray("extra_user_ids")!!
        // An id with no member fails with an IllegalStateException carrying the given message.
        val member1 = checkNotNull(GameState.getMember(userIds[0])) {
            "PK玩家不存在"
        }
        val member2 = checkNotNull(GameState.getMember(userIds[1])) {
            "PK玩家不存在"
        }

        val dimension = getDimenPixelSize(R.dimen.live_pk_seat_width)
        // These are shared base params, and each card copies them, so a margin set on one card
        // does not reach the other.
        val seatUserItemParams = MarginLayoutParams(dimension, MarginLayoutParams.WRAP_CONTENT)
        val member1Binding = SeatItemBinding.inflate(inflater).apply {
            val layoutParams = MarginLayoutParams(seatUserItemParams).apply {
                val marginPixelSize = getDimenPixelSize(R.dimen.live_pk_seat_user_gap_anti)
                // A negative right margin pulls the VS image left under this card, and elevation
                // and translationZ of 1 draw the card above it.
                rightMargin = -marginPixelSize
            }
            root.layoutParams = layoutParams
            root.translationZ = 1.0f
            root.elevation = 1.0f
            tvSeatNum.text = "${member1.seatNum}号"
            ivAvatar.loadAvatar(member1.userInfo.avatar)
        }
        val member2Binding = SeatItemBinding.inflate(inflater).apply {
            val layoutParams = MarginLayoutParams(seatUserItemParams).apply {
                val marginPixelSize = getDimenPixelSize(R.dimen.live_pk_seat_user_gap_anti)
                // Mirrors the first card: a negative left margin overlaps the VS image from the
                // right.
                leftMargin = -marginPixelSize
            }
            root.layoutParams = layoutParams
            root.translationZ = 1.0f
            root.elevation = 1.0f
            tvSeatNum.text = "${member2.seatNum}号"
            ivAvatar.loadAvatar(member2.userInfo.avatar)
        }

        val context = requireContext()
        val ivVsTxt = CustomImageView(context).apply {
            val itemHeight = getDimenPixelSize(R.dimen.live_pk_seat_item_height)
            val vsTxtParams = MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight
            )
            layoutParams = vsTxtParams
            setImageResource(R.drawable.ic_spy_game_pk)
        }
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(member1Binding.root)
            addView(ivVsTxt)
            addView(member2Binding.root)
            setBackgroundResource(R.drawable.bg_live_pk_seat_vs)

            minimumWidth = resources.getDimensionPixelSize(R.dimen.live_pk_seat_vs_width)
            minimumHeight = resources.getDimensionPixelSize(R.dimen.live_pk_seat_vs_height)
        }
    }

}
