/*
 * Builds an auto-hiding dialog for a player who is out. It looks up the member by the uid in its
 * arguments, then stacks a seat-number caption, the avatar and an identity badge in a centered
 * vertical layout. One MarginLayoutParams object is changed between views, and each view takes a
 * copy, so each view keeps the values set just before it. show() does nothing when the game
 * manager has no status info.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bramelix.yingsi.common.widget.CustomImageView
import com.megvii.meglive_sdk.R
import com.ixriza.xgq.features.game.spy.SpyGameManager

/**
 * 出局的用户信息弹层
 *
 */
class SpyGameSeatFragment @JvmOverloads constructor(context: Context? = null) : AutoHideDialog(context) {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // A missing uid defaults to -1. If GameState has no member for the uid, error() throws
        // IllegalStateException and no view is built.
        val uid = requireArguments().getLong("extra_uid", -1L)
        val userInfo = GameState.getMember(uid) ?: error("没有用户信息")
        val type = userInfo.type//身份

        val margin = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val seatNum = userInfo.seatNum
        val outTips = TextView(context).apply {
            text = "${seatNum}号出局"
            setTextColor(getColorCompat(R.color.sg_color_314_1))
            textSize = 18f
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.MarginLayoutParams(margin)
        }
        val imageView = CustomImageView(requireContext()).apply {
            // These sizes reach this view through the copy below; the badge later overwrites them
            // on the shared object.
            margin.width = resources.getDimensionPixelSize(R.dimen.sg_w_150)
            margin.height = resources.getDimensionPixelSize(R.dimen.sg_w_150)
            margin.topMargin = resources.getDimensionPixelSize(R.dimen.sg_w_19)
            margin.bottomMargin = resources.getDimensionPixelSize(R.dimen.sg_w_10)
            layoutParams = ViewGroup.MarginLayoutParams(margin)
        }
        imageView.loadAvatar(userInfo.userInfo)

        val typeTipsView = TextView(requireContext()).apply {
            setTextColor(getColorCompat(R.color.white))
            textSize = 16f
            gravity = Gravity.CENTER
            minWidth = resources.getDimensionPixelSize(R.dimen.sg_w_35)
            minHeight = resources.getDimensionPixelSize(R.dimen.sg_w_7)

            // Eight radii, an x and y pair for each corner, all set to half the minimum height,
            // round the ends fully at that height.
            val radii = FloatArray(8).apply {
                this.fill(minHeight / 2f)
            }

            val shape = ShapeDrawable(RoundRectShape(radii, null, null))
            shape.paint.style = Paint.Style.FILL
            text = GameState.getTypeLabel(type)
            // Type 2 gets its own background colour, and every other type uses the normal one.
            if (type == 2) {
                shape.paint.color = getColorCompat(R.color.sg_color_318)
            }else{//普通背景色
                shape.paint.color = getColorCompat(R.color.sg_color_315)
            }
            background = shape
            // Resets the avatar's size and margins, so the badge wraps its text with no vertical
            // margin.
            margin.width = ViewGroup.LayoutParams.WRAP_CONTENT
            margin.height = ViewGroup.LayoutParams.WRAP_CONTENT
            margin.topMargin = 0
            margin.bottomMargin = 0
            layoutParams = ViewGroup.MarginLayoutParams(margin)
        }

        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(outTips)
            addView(imageView)
            addView(typeTipsView)
            minimumWidth = resources.getDimensionPixelSize(R.dimen.sg_w_233)
            minimumHeight = resources.getDimensionPixelSize(R.dimen.sg_w_162)
        }
    }

    companion object {
        fun show(context: Context, uId: Long) {
            val manager = SpyGameManager
            if (manager.statusInfo == null) return
            // timeResult is multiplied by 1000 for the auto-hide delay; for example, 5 gives 5000.
            SpyGameSeatFragment(context).apply {
                arguments = bundleOf("extra_uid" to uId)
            }.showWithAutoHide(manager.timeConfigOrDefault().timeResult * 1000L)
        }
    }
}
