/*
 * Builds a centred dialog that lists who a gift can go to: one entry for every seat, then each
 * occupied seat whose user is not the current user. The init block reads the room's seat fields in
 * a fixed order, wraps each in a SeatItem and hands the list to SeatAdapter. A row click goes to
 * the adapter's listener, which dismisses the dialog and then passes the chosen user to the outer
 * listener. A null user means every seat. The lateinit binding is set in provideContentView and
 * must exist before init reads mRecyclerView, or the access throws.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.widget.AvatarLayout

import unnamed.AvatarItemBinding
import unnamed.RecyclerLayoutBinding
import unnamed.RoomHelper
import unnamed.RoomUserMapper
import unnamed.ViewClickListener

class BlindDateRoomSendGiftSelectDialog(context: Context, private val roomInfo: RoomInfoEntity,
                                        listener: OnSeatSelectedListener?
) : BaseCenterDialog(context) {

    /**
     * pos is the room position code given to add, or -1 for the all-seats entry. seatNum is 0 for
     * that entry and otherwise comes from RoomUserMapper. userInfo is null only for the all-seats
     * entry.
     */
    class SeatItem(val pos: Int, val seatNum: Int, val userInfo: UserInfoEntity?)

    class SeatAdapter(private val seatList: List<SeatItem>, private val listener: OnSeatSelectedListener) : RecyclerView.Adapter<SeatAdapter.SeatViewHolder>() {

        class SeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding = AvatarItemBinding.bind(itemView)
            val nickname: TextView get() = binding.firstText
            val giftUser: TextView get() = binding.secondText
            val avatarLayout: AvatarLayout get() = binding.avatarLayout
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_send_gift_select_seat, parent, false)
            return SeatViewHolder(view)
        }

        override fun getItemCount(): Int {
            return seatList.size
        }

        /**
         * Visibility is set in both branches because holders are recycled, so a row that showed
         * the all-seats entry must get its nickname and avatar back.
         */
        override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
            val seatItem = seatList[position]

            val userInfo = seatItem.userInfo
            if (userInfo == null) {
                holder.giftUser.text = "全麦送礼"
                holder.nickname.visibility = View.GONE
                holder.avatarLayout.visibility = View.GONE
            } else {
                // The owner check runs first, so a position that passes both checks gets the owner
                // label.
                if (RoomHelper.isOwnerSeat(seatItem.pos)) {
                    holder.giftUser.text = "管理员"
                } else if (RoomHelper.isAngelSeat(seatItem.pos)) {
                    holder.giftUser.text = "贵宾"
                } else {
                    // A seat with seatNum 3 reads "3号".
                    holder.giftUser.text = String.format("%d号", seatItem.seatNum)
                }

                holder.nickname.visibility = View.VISIBLE
                holder.avatarLayout.visibility = View.VISIBLE

                holder.nickname.text = userInfo.nickName
                holder.avatarLayout.setUserInfo(userInfo)
            }

            // The click sends this row's userInfo, so the all-seats row sends null to the
            // listener.
            holder.itemView.setOnClickListener(object : ViewClickListener() {
                override fun onViewClick(view: View) {
                    listener.onSeatSelected(userInfo)
                }
            })
        }

    }

    private val mRecyclerView: CustomRecyclerView get() = binding.recyclerView

    init {
        val seatList = ArrayList<SeatItem>()

        // first entry sends to every seat; the rest are the mic positions in display order
        seatList.add(SeatItem(-1, 0, null))
        // The add calls run in display order and empty seats leave no gap, so code 21 sits between
        // 1 and 2 in the list.
        add(seatList, 1, roomInfo.posAInfo)
        add(seatList, 21, roomInfo.posXInfo)
        add(seatList, 2, roomInfo.posBInfo)
        add(seatList, 3, roomInfo.posCInfo)
        add(seatList, 4, roomInfo.posDInfo)
        add(seatList, 5, roomInfo.posEInfo)
        add(seatList, 6, roomInfo.posFInfo)
        add(seatList, 7, roomInfo.posGInfo)
        add(seatList, 8, roomInfo.posHInfo)
        add(seatList, 9, roomInfo.posIInfo)

        add(seatList, 31, roomInfo.posJInfo)
        add(seatList, 32, roomInfo.posKInfo)
        add(seatList, 33, roomInfo.posLInfo)
        add(seatList, 34, roomInfo.posMInfo)
        add(seatList, 35, roomInfo.posNInfo)


        // The lambda converts to OnSeatSelectedListener. When the outer listener is null, a click
        // only dismisses the dialog.
        mRecyclerView.adapter = SeatAdapter(seatList) { userInfo ->
            dismiss()
            listener?.onSeatSelected(userInfo)
        }
    }

    /**
     * Skips empty seats and the current user's own seat. For example, if posBInfo is the current
     * user, the list has no row for position 2.
     */
    private fun add(seatList: MutableList<SeatItem>, pos: Int, userInfo: UserInfoEntity?) {
        if (userInfo != null && !userInfo.isSelf) {
            seatList.add(SeatItem(pos, RoomUserMapper.seatNumOf(roomInfo, pos), userInfo))
        }
    }

    private lateinit var binding: RecyclerLayoutBinding

    override fun provideContentView(): View {
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * It is declared as a fun interface so that the adapter callback at construction can be a
     * plain lambda.
     */
    fun interface OnSeatSelectedListener {
        fun onSeatSelected(userInfo: UserInfoEntity?)
    }

}
