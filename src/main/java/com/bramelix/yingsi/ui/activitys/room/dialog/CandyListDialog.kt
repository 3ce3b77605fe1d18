/*
 * Lists candy records inside a pull-to-refresh layout. On open it sizes the list and starts a
 * load. Each load requests records with the room's last sync time. A non-empty result replaces the
 * adapter items and resizes the list. On error it falls back to the list passed to the
 * constructor. Pull-to-refresh runs the same request.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bramelix.yingsi.common.dialog.BaseCenterDialog
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout
import com.bramelix.yingsi.core.bo.room.CandyRecordList
import me.drakeet.multitype.Items
import unnamed.ApiCallback
import unnamed.CandyListBinding
import unnamed.CandyRecordAdapter
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.RoomController
import unnamed.RoomRequests
import unnamed.ToastUtils
import unnamed.ViewClickListener

class CandyListDialog(context: Context, roomStatus: RoomController, candyRecordList: CandyRecordList) : BaseCenterDialog(context), SwipeRefreshLayout.OnRefreshListener {

    private val mAdapter: CandyRecordAdapter
    private val mHandler = Handler()
    private val mRoomStatus: RoomController
    private val mCandyRecordList: CandyRecordList

    private lateinit var binding: CandyListBinding

    init {
        this.mRoomStatus = roomStatus
        this.mCandyRecordList = candyRecordList

        mBtnClose.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                dismiss()
            }
        })
        mRefreshLayout.setOnRefreshListener(this)

        mAdapter = CandyRecordAdapter(this, roomStatus)
        mRecyclerView.adapter = mAdapter

        // Initial height of three rows
        run {
            // 54 × 3 = 162 dp, converted to pixels, before any data arrives.
            val layoutParams = mRefreshLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(context, (54 * 3).toFloat())
            mRefreshLayout.layoutParams = layoutParams
        }

        loadData()
    }

    private fun doLoadData() {
        RoomRequests.getCandyRecords(mRoomStatus.getLastSyncTime(), object : ApiCallback<CandyRecordList> {
            override fun onSuccess(code: Int, message: String, list: CandyRecordList?) {
                // The spinner is stopped before the null and empty checks, so it turns off even
                // when nothing changes.
                mRefreshLayout.isRefreshing = false

                if (list == null) return

                // An empty result keeps the previous items and height.
                if (CollectionUtils.isNotEmpty(list)) {
                    val items = Items(list.list)
                    mAdapter.setItems(items)
                    setListContentHeight(items)
                }
            }

            // On error the toast shows, and the constructor list is shown only if it is non-empty.
            override fun onError(throwable: Throwable) {
                mRefreshLayout.isRefreshing = false
                ToastUtils.showAppToast(throwable.message)
                if (CollectionUtils.isNotEmpty(mCandyRecordList)) {
                    val items = Items(mCandyRecordList.list)
                    mAdapter.setItems(items)
                    setListContentHeight(items)
                }
            }
        })
    }

    private val mBtnClose: ImageView
        get() = binding.btnClose

    private val mRecyclerView: CustomRecyclerView
        get() = binding.recyclerView

    private val mRefreshLayout: CustomSwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    private fun loadData() {
        // The spinner is switched on through the Handler, queued on the constructing thread's
        // looper. The request itself starts immediately.
        mHandler.post { mRefreshLayout.isRefreshing = true }
        doLoadData()
    }

    private fun setListContentHeight(items: Items) {
        val layoutParams = mRefreshLayout.layoutParams
        val height = 54
        // Rows are capped at five. For example, 2 items give 108 dp and 8 items give 5 × 54 = 270
        // dp.
        layoutParams.height = DensityUtils.dp2px(context, (height * Math.min(items.size.toDouble(), 5.0).toInt()).toFloat())
        mRefreshLayout.layoutParams = layoutParams
    }

    /**
     * The layout already shows its own spinner on a pull, so this skips loadData and requests
     * directly.
     */
    override fun onRefresh() {
        doLoadData()
    }

    override fun provideContentView(): View {
        binding = CandyListBinding.inflate(layoutInflater)
        return binding.root
    }
}
