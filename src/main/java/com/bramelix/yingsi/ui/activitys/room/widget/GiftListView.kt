/*
 * Shows one grid of gifts, five per row, inside a multi-state container that switches between
 * loading, content and error views. Items come either from GiftListManager through the
 * one-argument showGiftData or as a ready list through the two-argument one. Both paths then
 * re-apply the stored gift id through setCurGiftItemId, so the wanted gift gets selected once
 * items exist. Adapter selection events go to the listener from setOnGiveGiftListener.
 */
package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bramelix.yingsi.common.widget.CustomRecyclerView
import com.bramelix.yingsi.core.bo.mine.BackpackEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.ixriza.app.lib.widget.MultiStateView
import me.drakeet.multitype.Items
import unnamed.CollectionUtils
import unnamed.GiftBackpackAdapter2
import unnamed.GiftListManager
import unnamed.GiftListViewBinding
import unnamed.Logger3
import unnamed.ViewClickListener

class GiftListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val binding: GiftListViewBinding = GiftListViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Selecting a gift reports it through onSelectGift, while an unselect event for a gift passes
     * that gift to onGiveGift; backpack unselect events do nothing. Each callback uses !!, so a
     * listener must be set before any selection event.
     */
    private val mAdapter = GiftBackpackAdapter2(object : GiftBackpackAdapter2.SelectionListener {

        override fun onGiftUnselected(giftItem: GiftItemEntity) {
            mOnGiveGiftListener!!.onGiveGift(giftItem)
        }

        override fun onBackpackUnselected(backpack: BackpackEntity) {

        }

        override fun onGiftSelected(giftItem: GiftItemEntity) {
            mOnGiveGiftListener!!.onSelectGift(giftItem)
        }

    })

    /**
     * Stored so the selection can be re-applied after items load; a value below 1 means select the
     * first item.
     */
    private var mCurGiftItemId: Long = 0
    /**
     * Remembered so the error view's retry reloads with the same flag.
     */
    private var isAddFriend = false

    private var mOnGiveGiftListener: GiftDialog.GiftGiveListener? = null

    val curGiftItem: GiftItemEntity
        get() = mAdapter.selectedGift

    val mMultiStateView: MultiStateView
        get() = binding.giftMultiStateView

    val mRecyclerView: CustomRecyclerView
        get() = binding.giftRecyclerView

    init {
        mRecyclerView.layoutManager = GridLayoutManager(context, 5)
        mRecyclerView.adapter = mAdapter

        mMultiStateView.errorView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showGiftData(isAddFriend)
            }
        })
    }

    fun setOnGiveGiftListener(onGiveGiftListener: GiftDialog.GiftGiveListener?) {
        mOnGiveGiftListener = onGiveGiftListener
    }

    /**
     * Selects the gift with the given id and scrolls to it; falls back to the first item.
     */
    fun setCurGiftItemId(giftItemId: Long) {
        mCurGiftItemId = giftItemId

        val items = mAdapter.items
        val itemCount = items.size
        if (itemCount == 0) {
            return
        }

        // An id below 1, including the default 0, skips the search and selects the first item if
        // it is a gift.
        if (giftItemId < 1) {
            val item = items[0]
            if (item is GiftItemEntity) {
                mAdapter.setSelectedGift(item)
            }

            return
        }

        // With gift ids [5, 7, 9], asking for 9 selects it at index 2 and scrolls there. Asking
        // for 3 finds nothing, so index stays 0 and the else branch selects the first item. A
        // match at index 0 also lands there and reselects the same item without scrolling.
        var index = 0
        for (i in 0 until itemCount) {
            val item = items[i]
            if (item is GiftItemEntity) {
                val giftItemEntity = item
                if (giftItemEntity.getgId() == giftItemId) {
                    mAdapter.setSelectedGift(giftItemEntity)
                    index = i
                    break
                }
            }
        }

        if (index > 0) {
            val pos = index
            // Posted so the scroll runs after the RecyclerView has handled the newly set items.
            mRecyclerView.post {
                mRecyclerView.scrollToPosition(pos)
            }

        } else {
            val item = items[0]
            if (item is GiftItemEntity) {
                mAdapter.setSelectedGift(item)
            }
        }

    }

    fun showGiftData(isAddFriend: Boolean) {
        this.isAddFriend = isAddFriend

        Logger3.log("showGiftData: %s", isAddFriend)

        // The loading view stays until the callback picks content or error; on success the
        // manager's full gift list replaces the adapter items.
        showLoadingView()
        GiftListManager.getInstance().loadGifts(isAddFriend, object : GiftListManager.LoadCallback {
            override fun onSuccess() {
                showContentView()
                mAdapter.setItems(Items(GiftListManager.getInstance().allGifts))
                setCurGiftItemId(mCurGiftItemId)
            }

            override fun onFailure() {
                showErrorView()
                GiftListManager.getInstance().loaded = false
            }
        })
    }

    fun showGiftData(isAddFriend: Boolean, giftList: List<GiftItemEntity>?) {
        this.isAddFriend = isAddFriend

        showContentView()
        // A null list throws here; an empty list shows an empty content view and no selection is
        // attempted.
        mAdapter.setItems(Items(giftList!!))
        if (CollectionUtils.isNotEmpty(giftList)) {
            setCurGiftItemId(mCurGiftItemId)
        }

    }

    private fun showLoadingView() {
        mMultiStateView.showLoadingView()
    }

    private fun showContentView() {
        mMultiStateView.showContentView()
    }

    private fun showErrorView() {
        mMultiStateView.showErrorView()
    }

}
