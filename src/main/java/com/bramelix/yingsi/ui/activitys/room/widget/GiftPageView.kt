package com.bramelix.yingsi.ui.activitys.room.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.bramelix.yingsi.core.bo.GiftItemListV2
import com.bramelix.yingsi.core.bo.TabGiftEntity
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.GiftDialog
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator
import com.ixriza.app.lib.widget.MultiStateView
import unnamed.CollectionUtils
import unnamed.GiftPageAdapter
import unnamed.GiftPageViewBinding
import unnamed.Logger3
import unnamed.TimerManager
import unnamed.ViewClickListener

class GiftPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val binding: GiftPageViewBinding = GiftPageViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Room tabs by key; a later tab with the same key replaces an earlier one.
     */
    private val mRoomGiftMap = SparseArray<TabGiftEntity>()

    private var mGiftItemList: GiftItemListV2? = null
    private var mRoomGiftItemList: GiftItemListV2? = null

    private var mGiftListViews: MutableList<View> = ArrayList()

    private var mOnGiveGiftListener: GiftDialog.GiftGiveListener? = null

    private var mCurGiftItemId: Long = 0
    private var isAddFriend = false
    private var isInRoom = false

    val mViewPager: ViewPager
        get() = binding.giftPageViewPager

    val mMultiStateView: MultiStateView
        get() = binding.giftPageMultiStateView

    val mIndicator: XgqViewPagerIndicator
        get() = binding.giftPageIndicator

    val curGiftItem: GiftItemEntity?
        get() {
            // Empty before the first successful load or when every tab had no gifts.
            if (CollectionUtils.isEmpty(mGiftListViews)) {
                return null
            }

            // mGiftListViews and the pager adapter are built from the same list, so the pager
            // position indexes it directly.
            val giftListView = mGiftListViews[mViewPager.currentItem] as GiftListView?
            return giftListView?.curGiftItem
        }

    init {
        mIndicator.setSelectedTextSize(16)
        mIndicator.setNormalTextSize(14)

        mMultiStateView.errorView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                showGiftData(isAddFriend, isInRoom)
            }
        })

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Reports the selected gift of the newly shown page, which may be null.
                mOnGiveGiftListener!!.onSelectGift(curGiftItem)
            }
        })
    }

    fun setOnGiveGiftListener(onGiveGiftListener: GiftDialog.GiftGiveListener?) {
        mOnGiveGiftListener = onGiveGiftListener
    }

    /**
     * Only affects pages built afterwards; existing pages keep their items.
     */
    fun setRoomGiftItemList(roomGiftItemList: GiftItemListV2?) {
        this.mRoomGiftItemList = roomGiftItemList

        mRoomGiftMap.clear()
        if (roomGiftItemList != null && CollectionUtils.isValid(roomGiftItemList)) {
            val tabGiftList = roomGiftItemList.list
            for (tabGiftEntity in tabGiftList) {
                mRoomGiftMap.put(tabGiftEntity.key, tabGiftEntity)
            }
        }
    }

    /**
     * Pages are built from the current mRoomGiftMap and mCurGiftItemId, so set both before
     * loading.
     */
    private fun doShowGiftListPage(giftItemList: GiftItemListV2, isAddFriend: Boolean, isInRoom: Boolean) {
        mGiftItemList = giftItemList

        val tabGiftList = giftItemList.list
        val pageCount = tabGiftList.size

        val itemTitles = ArrayList<String>()
        val itemViews = ArrayList<View>()

        for (i in 0 until pageCount) {
            val tabGiftEntity = tabGiftList[i]
            val title = tabGiftEntity.name

            // Room-specific gifts of the same tab go in front of the common ones
            val roomTabGiftEntity = mRoomGiftMap.get(tabGiftEntity.key)
            val giftItems = tabGiftEntity.getGiftList(isAddFriend, isInRoom)
            if (roomTabGiftEntity != null) {
                val roomGiftItems = roomTabGiftEntity.getGiftList(isAddFriend, isInRoom)
                if (CollectionUtils.isNotEmpty(roomGiftItems)) {
                    giftItems.addAll(0, roomGiftItems)
                }
            }

            // Tabs left empty after merging get no page, so page positions can differ from tab
            // positions.
            if (CollectionUtils.isEmpty(giftItems)) {
                continue
            }

            val giftListView = GiftListView(context)
            giftListView.setOnGiveGiftListener(object : GiftDialog.GiftGiveListener {
                override fun onSelectGift(giftItem: GiftItemEntity) {
                    mOnGiveGiftListener!!.onSelectGift(giftItem)
                }

                override fun onGiveGift(giftItem: GiftItemEntity) {
                    mOnGiveGiftListener!!.onGiveGift(giftItem)
                }
            })
            // Set before the items so the first selection uses the remembered id.
            giftListView.setCurGiftItemId(mCurGiftItemId)
            giftListView.showGiftData(isAddFriend, giftItems)

            // A tab with a null name throws here.
            itemTitles.add(title!!)
            itemViews.add(giftListView)
        }

        // Replaced together with the adapter so curGiftItem indexes the new pages.
        mGiftListViews = itemViews
        mViewPager.adapter = GiftPageAdapter(itemTitles.toTypedArray(), itemViews)
        mIndicator.setViewPager(mViewPager)
        // Reports the initial selection once pages exist; the value is null when no page was
        // built.
        mOnGiveGiftListener!!.onSelectGift(curGiftItem)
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

    fun showGiftData(isAddFriend: Boolean, isInRoom: Boolean) {
        this.isAddFriend = isAddFriend
        this.isInRoom = isInRoom

        Logger3.log("showGiftData: $isAddFriend")

        showLoadingView()
        TimerManager.getInstance().loadGiftItems(object : TimerManager.Callback {
            override fun onLoadSucceeded(giftItemList: GiftItemListV2) {
                showContentView()
                doShowGiftListPage(giftItemList, isAddFriend, isInRoom)
            }

            override fun onLoadFailed() {
                showErrorView()
                // The timer manager is cleared after a failure; the error view then retries with
                // the last flags.
                TimerManager.getInstance().clear()
            }
        })

    }

    /**
     * Only stored; it takes effect the next time pages are built.
     */
    fun setCurGiftItemId(giftItemId: Long) {
        mCurGiftItemId = giftItemId
    }

}
