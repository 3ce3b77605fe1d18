/*
 * Lists the users waiting to go on the mic in a room, fetched from RoomRequests with the room's
 * last sync time. Init binds the title and content layouts, fills the VIP tip and button from the
 * saved user info, then starts the first load; retry loads again. Each load rewrites the waiting
 * count in the title, the empty text and the applied mark. The applied mark appears only when the
 * current user is among the waiters. The VIP button closes the dialog and opens the VIP page URL
 * from the system config.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.room.RoomApplyUpList
import com.bramelix.yingsi.core.bo.room.RoomRequestRecordEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp

import me.drakeet.multitype.Items

import unnamed.ApiCallback
import unnamed.AppLinkHelper
import unnamed.CollectionUtils
import unnamed.RequestListAdapter
import unnamed.RequestListBinding
import unnamed.RoomController
import unnamed.RoomRequests
import unnamed.TextPairBinding
import unnamed.ViewClickListener

class BlindDateRoomRequestListDialog(
    context: Activity, roomStatus: RoomController
) : BlindDateBaseDialog(context) {
    private lateinit var titleBinding: TextPairBinding
    private lateinit var binding: RequestListBinding
    private val mRoomStatus: RoomController

    private val mAdapter: RequestListAdapter

    init {
        // The base dialog has put the title and content layouts in its containers by then.
        titleBinding = TextPairBinding.bind(titleView)
        binding = RequestListBinding.bind(contentView)
        mRoomStatus = roomStatus

        mAdapter = RequestListAdapter(roomStatus)
        getMRecyclerView().setAdapter(mAdapter)

        // A stored value of 1 counts as VIP; any other value shows the button that leads to the
        // VIP page.
        if (UserInfoSp.getInstance().getIsVip() == 1) {
            getMBtnBeVipView().setVisibility(View.GONE)
            getMTipTextView().setText("你已经是会员了，可享受优先上麦特权")
        } else {
            getMTipTextView().setText("会员优先上麦，")
            getMBtnBeVipView().setVisibility(View.VISIBLE)
        }
        getMBtnBeVipView().setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                this@BlindDateRoomRequestListDialog.dismiss()
                // The page URL is read at click time, not when the dialog is built.
                AppLinkHelper.open(context, SystemConfigSp.getInstance().getVipH5Url())
            }
        })
        loadData()
    }

    private fun getMEmptyTextView(): TextView {
        return binding.emptyText
    }

    private fun getMTipTextView(): TextView {
        return binding.tipText
    }

    private fun getMTitleTextView(): TextView {
        return titleBinding.primaryText
    }

    private fun getMBtnBeVipView(): TextView {
        return binding.btnBeVip
    }

    private fun getMBtnApplyedTextView(): TextView {
        return binding.btnTextApplyed
    }

    private fun getMRecyclerView(): CustomRecyclerView {
        return binding.recyclerView
    }

    private fun loadData() {
        // Every load, the first one and each retry, covers the list with the loading view until
        // the reply arrives.
        showLoadingView()
        RoomRequests.getRoomApplyUpList(
            mRoomStatus.getLastSyncTime(),
            object : ApiCallback<RoomApplyUpList?> {
                override fun onSuccess(code: Int, message: String, data: RoomApplyUpList?) {
                    showContentView()
                    // A null reply and an empty list are handled alike: rows cleared, empty text
                    // shown, title count set to 0 and the applied mark hidden.
                    if (data == null || CollectionUtils.isEmpty(data.getList())) {
                        getMAdapter().setItems(Items())
                        getMEmptyTextView().setVisibility(View.VISIBLE)
                        getMTitleTextView().setText(
                            String.format(
                                "当前等待%d人",
                                0
                            )
                        )
                        getMBtnApplyedTextView().setVisibility(View.GONE)
                        return
                    }

                    val list = data.getList()
                    // Three waiters, for example, put 3 into the title format.
                    getMTitleTextView().setText(
                        String.format(
                            "当前等待%d人", list!!.size
                        )
                    )
                    getMEmptyTextView().setVisibility(View.GONE)
                    // A new Items list built here replaces the adapter's list on each load.
                    val allData = Items()
                    allData.addAll(list)
                    getMAdapter().setItems(allData)
                    if (hasSelf(list)) {
                        getMBtnApplyedTextView().setVisibility(View.VISIBLE)
                    } else {
                        getMBtnApplyedTextView().setVisibility(View.GONE)
                    }
                }

                override fun onError(throwable: Throwable) {
                    showErrorView()
                }
            })
    }

    // Whether the current user is already waiting in the request list.
    private fun hasSelf(list: List<RoomRequestRecordEntity>): Boolean {
        // Scans in order and stops at the first entry whose user reports isSelf; an empty list
        // yields false.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.getUserInfo().isSelf()) {
                return true
            }
        }
        return false
    }

    fun getMAdapter(): RequestListAdapter {
        return mAdapter
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.blind_date_layout_dialog_text_pair_list
    }

    override fun onRetry() {
        // The base retry handling runs before the reload starts.
        super.onRetry()
        loadData()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.request_list
    }
}
