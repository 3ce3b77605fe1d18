/*
 * Shows a horizontally scrolling row of fan-master entries, each drawn as an avatar with the
 * user's display name. The view builds its own layout manager and adapter in init, and callers
 * push entries in through setData. A tap on a row goes from the adapter's item click listener to
 * BlindDateRoomStarter, which is asked to open that entry's room.
 */
package com.ixriza.xgq.features.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.ixriza.xgq.data.entity.dynamic.DynamicFansMasterEntity
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter
import unnamed.AvatarAnimBinding
import unnamed.BaseBindingViewHolder
import unnamed.ClickableQuickAdapter
import unnamed.throttleClick

class DynamicLiveFansMasterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomRecyclerView(context, attrs, defStyleAttr) {

    private val mAdapter: Adapter = Adapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = mAdapter

        // The listener receives the tapped entity and passes on its rmId, its user's uId converted
        // with toLong, and its isPrivate flag.
        mAdapter.setOnItemClickListener {
            BlindDateRoomStarter.startRoomByIds(
                context,
                it.rmId,
                it.userInfo.uId.toLong(),
                it.isPrivate
            )
        }
    }

    class Adapter : ClickableQuickAdapter<DynamicFansMasterEntity, DynamicFansMasterHolder>() {
        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DynamicFansMasterHolder {
            val binding = AvatarAnimBinding.inflate(LayoutInflater.from(parent.context))
            return DynamicFansMasterHolder(binding)
        }

        override fun convert(holder: DynamicFansMasterHolder, item: DynamicFansMasterEntity) {
            super.convert(holder, item)
            val userInfo: UserInfoEntity = item.userInfo
            holder.binding.avatarLayout.setUserInfo(userInfo)
            holder.binding.secondText.text = userInfo.showUserName
            // The handler is reattached on every bind, so a recycled row reports the entity it
            // shows now rather than the one it was first bound to.
            holder.itemView.throttleClick {
                getOnItemClickListener()?.onItemClick(item)
            }
        }
    }

    class DynamicFansMasterHolder(binding: AvatarAnimBinding) :
        BaseBindingViewHolder<AvatarAnimBinding>(binding)


    /**
     * Hands the list to setNewData, which replaces the entries shown before.
     */
    fun setData(list: List<DynamicFansMasterEntity>) {
        mAdapter.setNewData(list)
    }
}
