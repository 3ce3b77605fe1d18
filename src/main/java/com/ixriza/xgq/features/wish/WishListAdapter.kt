/*
 * Binds the rows of a wish list. Each row shows the gift's image and name, a progress bar and an
 * "got/needed" count, a completed badge, a title with the display index, and a nested horizontal
 * list of top givers. That nested list is run by `WishGiveRankAdapter`. It keeps three reusable
 * `WishUserItem` slots, each with a medal picked by its index, and shows a placeholder image for
 * any slot with no user. The give button is visible and forwards the row to the item click
 * listener only when `isSelf` is false.
 */
package com.ixriza.xgq.features.wish

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoSimpleEntity
import com.ixriza.xgq.data.entity.wish.WishGiftGiveUserEntity
import unnamed.BaseBindingAdapter
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.WishItemBinding
import unnamed.WishRankAvatarBinding
import unnamed.onClick

class WishListAdapter(private val isSelf: Boolean) : BaseBindingAdapter<WishListAdapter.WishViewHolder>() {

    class WishGiveRankAdapter : ClickableQuickAdapter<WishUserItem, RankViewHolder>() {
        private val slotCount = 3

        /**
         * Indices run 1..3 to match the medal mapping in `avatarRes`. These objects are created
         * once per rank adapter and changed in place on every `setGiveRankList` call.
         */
        private val avatarItems = (1..slotCount).map { WishUserItem(it, null) }

        /**
         * Setting the layout manager here makes any RecyclerView given this adapter lay out
         * horizontally.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayout.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            super.onAttachedToRecyclerView(recyclerView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
            return RankViewHolder(
                WishRankAvatarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun convert(helper: RankViewHolder, item: WishUserItem) {
            super.convert(helper, item)
            helper.binding.ivRankBg.setBackgroundResource(item.avatarRes)
            bindAvatar(item, helper.binding.ivAvatar, helper.binding.ivHolder)
        }

        fun setGiveRankList(giveRankList: List<WishGiftGiveUserEntity>?) {
            // Null and empty lists are treated alike: all three slots are shown as placeholders.
            if (giveRankList == null || giveRankList.isEmpty()) {
                // clear avatars left from an earlier binding of this row
                avatarItems.forEach { it.userInfo = null }
                setNewData(avatarItems)
                return
            }
            // always show at least slotCount entries, padding with empty slots
            val count = maxOf(giveRankList.size, slotCount)
            val ranked = ArrayList<WishUserItem>(count)
            (0 until count).forEach {
                // List position 0 maps to the slot with index 1, so positions 0–2 get medals
                // v1–v3. Positions beyond 2 get new items with index 3, 4 and so on, and all of
                // them fall to the v3 medal. Those extra items are not kept between calls.
                val slot = avatarItems.getOrElse(it) { WishUserItem(it) }
                // Padded positions past the end of the list get a null user.
                slot.userInfo = giveRankList.getOrNull(it)?.userInfo
                ranked.add(slot)
            }
            setNewData(ranked)
        }

        private fun bindAvatar(
            item: WishUserItem,
            ivAvatar: CustomImageView,
            ivHolder: ImageView
        ) {
            // Both visibilities are set on every bind because row views are recycled, and either
            // state may be left over.
            val user = item.userInfo
            if (user == null) {
                ivHolder.visibility = View.VISIBLE
                ivAvatar.visibility = View.GONE
                return
            }
            ivAvatar.visibility = View.VISIBLE
            ivHolder.visibility = View.GONE
            ivAvatar.loadAvatar(user.avatar)
        }
    }

    class WishViewHolder(binding: WishItemBinding) : BaseBindingViewHolder<WishItemBinding>(binding)
    class RankViewHolder(binding: WishRankAvatarBinding) :
        BaseBindingViewHolder<WishRankAvatarBinding>(binding)

    /**
     * Equality and hash use both the index and the user. Two slots are equal only when they hold
     * the same position and the same user.
     */
    class WishUserItem(private val index: Int, var userInfo: UserInfoSimpleEntity? = null) {

        /**
         * Index 1 maps to v1, index 2 to v2, and any other index, including padded positions, maps
         * to v3.
         */
        val avatarRes: Int
            get() = when (index) {
                1 -> R.mipmap.ic_wish_medal_v1
                2 -> R.mipmap.ic_wish_medal_v2
                else -> R.mipmap.ic_wish_medal_v3
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WishUserItem) return false
            if (index != other.index) return false

            return userInfo == other.userInfo
        }

        override fun hashCode(): Int {
            return index.hashCode() * 31 + (userInfo?.hashCode() ?: 0)
        }


        override fun toString(): String {
            return "WishUserItem(index=$index, userInfo=$userInfo)"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishViewHolder {
        val binding = WishItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WishViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: WishViewHolder, item: WishAdapterItem) {
        super.convert(helper, item)
        // Rows without an entity or gift data bind nothing beyond `super.convert`.
        if (item.wishEntity == null) {
            return
        }
        val gift = item.getGiftData()?:return
        helper.binding.ivImage.load(gift.imgLarge)
        helper.binding.tvGiftName.text = gift.getgName()
        // Example: `numGet` 3 and `num` 10 give a bar filled 3 of 10 and the text "3/10".
        helper.binding.progressBar.max = item.getNum()
        helper.binding.progressBar.progress = item.getNumGet()
        helper.binding.tvProgress.text = "${item.getNumGet()}/${item.getNum()}"
        // The rank adapter is created once per row view and reused on rebinds, so the divider is
        // added only on that first bind.
        val adapter: WishGiveRankAdapter? = (helper.binding.recyclerView.adapter as? WishGiveRankAdapter)
        if (adapter == null) {
            val rankAdapter = WishGiveRankAdapter()
            helper.binding.recyclerView.adapter = rankAdapter
            helper.binding.recyclerView.addLinearDivider(0, 2f, 0);
            rankAdapter.setGiveRankList(item.wishEntity?.giveRankList)
        } else {
            adapter.setGiveRankList(item.wishEntity?.giveRankList)
        }

        // `INVISIBLE` rather than `GONE` keeps the button's space, so rows keep the same layout in
        // both modes.
        if (!isSelf) {
            helper.binding.btnGive.onClick {
                getOnItemClickListener()?.onItemClick(item)
            }
            helper.binding.btnGive.visibility = View.VISIBLE
        } else {
            helper.binding.btnGive.visibility = View.INVISIBLE
        }
        helper.binding.ivWishCompleted.visibility = if (!item.isFinish()) View.GONE else View.VISIBLE
        helper.binding.tvWishTitle.text = "心愿${item.getDisplayIndex()} 守护榜"
    }
}
