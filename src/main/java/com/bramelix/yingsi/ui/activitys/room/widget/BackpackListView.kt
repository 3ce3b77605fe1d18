/*
 * Shows the user's backpack items in a four-column grid inside a multi-state container, loading
 * them through UserApi.fetchBackpack. Every fetch goes through showBackpackData, which callers,
 * pull-to-refresh and taps on the error or empty view all trigger. The fetch callback stops the
 * refresh spinner and switches the container to the empty, error or content state. After a
 * successful load, the adapter keeps its current selection if that backpack is still in the list,
 * and otherwise moves it to the first entry. When the adapter reports a backpack as unselected,
 * the registered OnGiveBackpackListener is told, so setOnGiveBackpackListener has to be called
 * before that can happen.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout
import com.bramelix.yingsi.core.bo.mine.BackpackDataEntity
import com.bramelix.yingsi.core.bo.mine.BackpackEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.ixriza.app.lib.widget.MultiStateView

import me.drakeet.multitype.Items

import unnamed.ApiCallback
import unnamed.BackpackListBinding
import unnamed.CollectionUtils
import unnamed.GiftBackpackAdapter2
import unnamed.UserApi
import unnamed.ViewClickListener

/**
 * 房间礼物-背包用户
 *
 */
class BackpackListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated and attached to this FrameLayout during construction, so the view accessors below
     * can already be read in init.
     */
    private val binding = BackpackListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val mRefreshLayout: CustomSwipeRefreshLayout
        get() = binding.backpackRefreshLayout

    val mMultiStateView: MultiStateView
        get() = binding.backpackMultiStateView

    val mRecyclerView: CustomRecyclerView
        get() = binding.backpackRecyclerView

    private val mAdapter: GiftBackpackAdapter2

    /**
     * Delegates to the adapter, so it reflects whatever selection updateSelectedBackpack last set.
     */
    val backpack: BackpackEntity
        get() = mAdapter.selectedBackpack

    private var mOnGiveBackpackListener: OnGiveBackpackListener? = null

    init {
        mRefreshLayout.setOnRefreshListener { showBackpackData() }

        mRecyclerView.layoutManager = GridLayoutManager(context, 4)
        // Only the backpack-unselected callback does anything; the two gift callbacks are empty.
        // The listener is dereferenced with !!, so it must be registered before the adapter fires
        // this event.
        mAdapter = GiftBackpackAdapter2(object : GiftBackpackAdapter2.SelectionListener {
            override fun onGiftUnselected(giftItem: GiftItemEntity) {
            }

            override fun onBackpackUnselected(backpack: BackpackEntity) {
                mOnGiveBackpackListener!!.onGiveBackpack(backpack)
            }

            override fun onGiftSelected(giftItem: GiftItemEntity) {
            }
        })
        mRecyclerView.setAdapter(mAdapter)

        mMultiStateView.errorView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showBackpackData()
            }
        })

        mMultiStateView.emptyView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showBackpackData()
            }
        })

    }

    private fun showContentView() {
        mMultiStateView.showContentView()
    }

    private fun showErrorView() {
        mMultiStateView.showErrorView()
    }

    private fun showLoadingView() {
        mMultiStateView.showLoadingView()
    }


    fun setOnGiveBackpackListener(onGiveBackpackListener: OnGiveBackpackListener?) {
        mOnGiveBackpackListener = onGiveBackpackListener
    }

    fun showBackpackData() {

        // The loading state is shown only when the adapter has no items yet, so a refresh over
        // existing content keeps the current grid visible while the request runs.
        if (CollectionUtils.isEmpty(mAdapter.getItems())) {
            showLoadingView()
        }

        UserApi.fetchBackpack("", object :
            ApiCallback<BackpackDataEntity> {
            override fun onSuccess(code: Int, message: String, data: BackpackDataEntity?) {
                // Cleared before any branch, so the spinner stops whether the result is null,
                // empty or filled.
                mRefreshLayout.isRefreshing = false
                if (data == null) {
                    mMultiStateView.showEmptyView()
                    return
                }

                if (CollectionUtils.isEmptyData(data)) {
                    mMultiStateView.showEmptyView()
                } else {
                    showContentView()

                    val lists = data.getList()
                    mAdapter.setItems(Items(lists))

                    // 判断当前是否已经选中的礼物非背包内的礼物，则默认第一个
                    val giftEntity = mAdapter.selectedBackpack
                    // Example: if the previously selected backpack sits at position 2 of the new
                    // list, index becomes 2 and that entry stays selected; if it is null or
                    // absent, index stays 0 and the first entry is selected.
                    var index = 0
                    if (giftEntity != null && lists.contains(giftEntity)) {
                        index = lists.indexOf(giftEntity)
                    }

                    val entity = lists[index]
                    mAdapter.updateSelectedBackpack(entity, false)
                }
            }

            override fun onError(throwable: Throwable) {
                // On failure the error view replaces any content already shown; tapping it calls
                // showBackpackData again.
                mRefreshLayout.isRefreshing = false
                showErrorView()
            }
        })
    }


    interface OnGiveBackpackListener {
        fun onGiveBackpack(backpack: BackpackEntity?)
    }
}
