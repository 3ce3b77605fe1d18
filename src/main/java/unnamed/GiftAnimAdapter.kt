/*
 * Shows incoming gifts as a RecyclerView list with the newest at the top. addGift merges a gift
 * equal to a listed one by adding its count, refreshing and animating the row's count text if
 * visible, and moving the entry to position 0; a new gift is inserted at 0. Each entry owns a
 * RemoveTask posted on the handler 4000 ms ahead, and each repeat cancels and reposts it, so an
 * entry disappears 4 seconds after its last update. Merge errors are printed and reported to
 * MobclickAgent instead of thrown. After every merge, a scroll to position 0 is posted 10 ms
 * later.
 */
package unnamed

import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.App
import com.bramelix.yingsi.R
import com.bramelix.yingsi.core.bo.room.RoomGiftAnimItemEntity
import com.umeng.analytics.MobclickAgent

class GiftAnimAdapter(val recyclerView: RecyclerView, val layoutManager: LinearLayoutManager) : RecyclerView.Adapter<GiftAnimAdapter.GiftViewHolder>() {
    /**
     * Handler() binds to the looper of the thread that builds the adapter, so removal and scroll
     * tasks all run on that thread.
     */
    private val handler = Handler()
    private val giftItems = mutableListOf<RoomGiftAnimItemEntity>()
    private val enterAnimation = AnimationUtils.loadAnimation(App.getContext(), R.anim.gift_count_enter)

    fun addGift(item: RoomGiftAnimItemEntity) {
        try {
            mergeGift(item)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            MobclickAgent.reportError(App.getContext(), throwable)
        }
    }

    override fun getItemCount(): Int {
        return giftItems.size
    }

    private fun mergeGift(item: RoomGiftAnimItemEntity) {
        // Matching uses the entity's equals, so an incoming item can match a stored one that is a
        // different instance.
        if (giftItems.contains(item)) {//已经存在这个礼物
            val indexOf = giftItems.indexOf(item)
            val anim = giftItems[indexOf]
            // The stored entry keeps the running total, for example 3 plus an incoming 2 gives 5
            // and the text "x5".
            anim.count = anim.count + item.count
            // Null when the row is not laid out; the view update is then skipped and the new count
            // appears at the next bind.
            val giftView = layoutManager.findViewByPosition(indexOf)
            giftView?.also {
                val giftCount = it.findViewById<TextView>(R.id.giftCount)
                giftCount.text = "x${anim.count}"
                giftCount.startAnimation(enterAnimation)
            }
            //如果不在最顶部,交换到最顶部
            if (indexOf != 0) {
                // Removing and reinserting keeps the other items in order; a move from 2 to 0
                // shifts the old entries at 0 and 1 to 1 and 2.
                giftItems.removeAt(indexOf)
                giftItems.add(0, anim)
                notifyItemMoved(indexOf, 0)
            }
            // Uses the task stored on the existing entry, so only the item passed in first ever
            // gets a RemoveTask.
            handler.removeCallbacks(anim.mRemoveTask)
            handler.postDelayed(anim.mRemoveTask, 4000)
        } else {
            item.mRemoveTask = RemoveTask(this, item)
            handler.postDelayed(item.mRemoveTask, 4000)

            giftItems.add(0, item)
            notifyItemInserted(0)
        }
        // Posted rather than run now, so the scroll happens in a later handler message, after the
        // insert or move notification.
        handler.postDelayed({ recyclerView.scrollToPosition(0) }, 10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift, parent, false))
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val animItem = giftItems[position]
        val userInfo = animItem.userInfo

        holder.avatarStrokeBg.setBackgroundResource(if (userInfo.isVip == 1) R.drawable.avatar_stroke_vip else R.drawable.avatar_stroke_normal)

        holder.avatarView.loadAvatar(userInfo)
        holder.userLabel.setUserInfo(userInfo)
        holder.vipIcon.visibility = if (userInfo.isVip == 1) View.VISIBLE else View.GONE

        holder.nickname.text = userInfo.nickName

        // Builds giftDesc followed by the target nickname; with a 6-character giftDesc and a
        // 4-character nickname, gold covers 0–6 and white covers 6–10.
        val giftDesc = holder.itemView.resources.getString(R.string.gift_sent_to_format, animItem.gift.getgName())
        val nickNameText = "$giftDesc${animItem.targetNickname}"
        val spannableStringBuilder = SpannableStringBuilder(nickNameText)
        val goldSpan = ForegroundColorSpan(GOLD_COLOR)
        val whiteSpan = ForegroundColorSpan(WHITE_COLOR)

        val usernameStart = 0
        val usernameEnd = giftDesc.length

        val infoTopicStart = usernameEnd
        val infoTopicEnd = nickNameText.length
        spannableStringBuilder.setSpan(goldSpan, usernameStart, usernameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(whiteSpan, infoTopicStart, infoTopicEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        holder.giftText.text = spannableStringBuilder

        holder.giftCount.text = "x${animItem.count}"
        holder.giftIcon.load(GiftImageUrls.getIconUrl(animItem.gift))
    }

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemGiftBinding.bind(itemView)

        val avatarStrokeBg: View
            get() = binding.avatarStrokeBg
        val avatarView
            get() = binding.avatarView
        val giftCount: TextView
            get() = binding.giftCount
        val giftIcon
            get() = binding.giftIcon
        val giftText: TextView
            get() = binding.giftText
        val nickname
            get() = binding.nickname
        val userLabel
            get() = binding.userLabel
        val vipIcon
            get() = binding.vipIcon
    }

    /**
     * Looks the item up by index when it runs because moves may have changed its position; if it
     * is already gone (-1), nothing happens.
     */
    class RemoveTask(val adapter: GiftAnimAdapter, val item: RoomGiftAnimItemEntity) : Runnable {
        override fun run() {
            val indexOf = adapter.giftItems.indexOf(item)
            if (indexOf >= 0) {
                adapter.giftItems.removeAt(indexOf)
                adapter.notifyItemRemoved(indexOf)
            }
        }
    }

    companion object {
        /**
         * Parsed once and shared by every bind.
         */
        private val WHITE_COLOR = Color.parseColor("#FFFFFF")
        private val GOLD_COLOR = Color.parseColor("#FFC700")
    }
}
