/*
 * Shows a timed dialog with a three-column grid of avatars and seat numbers for chosen members of
 * the current spy game. Launcher.show puts the user ids into the arguments and opens the dialog
 * with an auto-hide duration. initView then reads those ids, filters the member list in
 * SpyGameManager.statusInfo by them, and binds the result to the grid. initView uses the binding
 * stored by createContentView, so createContentView must have run first.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.xgq.data.entity.game.spy.SpyGameMemberEntity
import com.ixriza.xgq.features.game.spy.SpyGameManager

/**
 * 谍战显示房间内成员位置信息
 */
class SpyGameMemberDialog(context: Context? = null) : AutoHideDialog(context) {
    private lateinit var binding: DialogSpyGameMemberBinding

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Both !! expect the ids from show() and a game status that still exists. If the status
        // was cleared after show checked it, a NullPointerException is thrown here.
        val userIds = requireArguments().getLongArray(EXTRA_UIDS)!!
        val entity = SpyGameManager.statusInfo!!

        // With no member list, the grid gets neither an adapter nor the spacing decoration.
        val memberList = entity.memberList ?: return
        // Members keep the order of the game's list, not the order of userIds, and ids with no
        // matching member are simply absent.
        val filter = memberList.filter { userIds.contains(it.uId) }
        val adapter = MemberAdapter(filter.toMutableList())
        adapter.addTo(binding.recyclerView)

        // The column count of 3 must match the GridLayoutManager in addTo; the two sizes are read
        // from the dp_10 and dp_69 dimension resources.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                getDimenPixelSize(R.dimen.dp_10),
                getDimenPixelSize(R.dimen.dp_69)
            )
        )
    }

    /**
     * Stores the binding for initView and returns its root as the dialog's content.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return DialogSpyGameMemberBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    private class MemberViewHolder(binding: SeatItemBinding) :
        BaseBindingViewHolder<SeatItemBinding>(binding)

    private class MemberAdapter(data: MutableList<SpyGameMemberEntity>) :
        ClickableQuickAdapter<SpyGameMemberEntity, MemberViewHolder>(data) {


        override fun convert(holder: MemberViewHolder, item: SpyGameMemberEntity) {
            super.convert(holder, item)
            with(holder.binding) {
                ivAvatar.loadAvatar(item.userInfo.avatar)
                // The seat number gets the 号 suffix; for example, seatNum 5 shows as "5号".
                tvSeatNum.text = "${item.seatNum}号"
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val inflate = SeatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MemberViewHolder(inflate)
        }

        fun addTo(recyclerView: RecyclerView) {
            // Set before bindToRecyclerView runs; three columns to match GridSpacingItemDecoration.
            val layoutManager = GridLayoutManager(recyclerView.context, 3)
            recyclerView.layoutManager = layoutManager
            bindToRecyclerView(recyclerView)
        }
    }

    companion object Launcher {
        private const val EXTRA_UIDS = "extra_user_ids"
        fun show(context: Context, uIds: LongArray) {
            val gameManager = SpyGameManager
            // Nothing is shown when there is no game status, so initView's statusInfo!! isn't
            // reached in that case.
            gameManager.statusInfo ?: return

            val dialog = SpyGameMemberDialog(context)
            dialog.arguments = bundleOf(
                EXTRA_UIDS to uIds
            )
            // More than four ids keep the dialog up for 4000 ms instead of 3000 ms; for example,
            // five ids give 4000, and four give 3000.
            val post = uIds.size > 4
            val mostDurationMs = if (post) 4000L else 3000L
            dialog.showWithAutoHide(mostDurationMs)
        }
    }
}
