/*
 * Shows a vertically auto-scrolling banner of one room user's wishes and stays hidden until a load
 * returns a non-empty list. addToParent picks the user from the room entity, places the view in a
 * parent (constrained when it is a ConstraintLayout) and starts the first load. Every reload goes
 * through the private getWishList, which is triggered by lifecycle resume and by gift-success,
 * room-message and wish-update events that the bus delivers on the main thread. Tapping a page
 * opens a wish list dialog, and a click on an item there sends that gift through the current room.
 */
package com.ixriza.xgq.features.room.wish

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.core.events.room.RoomGiveGiftSuccessEvent
import com.bramelix.yingsi.core.events.room.RoomMessageEvent
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.wish.WishEntity
import com.ixriza.xgq.data.events.WishUpdateEvent
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.wish.WishListDialog
import com.zhpan.bannerview.BannerViewPager

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppEventBus
import com.zhpan.bannerview.BaseViewHolder as BaseBannerViewHolder
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.GiftAndRoomMessages
import unnamed.LayoutBannerRoomWishItemBinding
import androidx.lifecycle.LifecycleOwner
import unnamed.launchRequest
import unnamed.RoomStateUtils
import unnamed.ToastUtils
import unnamed.WishRepository
import unnamed.onSingleClick

class RoomWishBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver,
    WishListDialog.OnWishItemClickListener {

    /**
     * Request coroutines run here on the main dispatcher. Detaching cancels only the children, so
     * the scope stays usable after reattaching, while removeFromParent cancels the scope itself.
     */
    private val mScope = MainScope()
    /**
     * Holds the in-flight load so that getWishList can drop new triggers while it is active.
     */
    private var mJob: Job? = null
    /**
     * The last loaded list. checkCompleted compares against it by position, and onRoomMessageEvent
     * uses it to decide whether an incoming gift matters.
     */
    private var mWishList = mutableListOf<WishEntity>()
    /**
     * Built and added as a child on first access, which is the first successful non-empty load or
     * removeFromParent. It is also registered as an observer of the host activity's lifecycle.
     */
    private val mBannerViewPager by lazy { createViewPager(context, attrs, defStyleAttr) }
    private lateinit var mWishUser: UserInfoEntity
    private var mWishListDialog: WishListDialog? = null
    /**
     * True only after a non-empty list arrived; onResume retries while it is false.
     */
    private var mIsLoadWishSuccess = false
    private lateinit var mRoomStartEntity: RoomStartEntity

    init {
        // Starts hidden and becomes visible only when a load returns wishes.
        visibility = GONE
    }

    // Shows a toast for every wish that was open before and is finished in the new list.
    private fun checkCompleted(newList: List<WishEntity>) {
        // Items are paired by index, so with an old list of A open and B open and a new list of A
        // finished and B open, only A's toast shows. If the order shifted, the gift ids differ and
        // no toast appears.
        mWishList.forEachIndexed { index, oldItem ->
            if (oldItem.isFinish != 1) {
                val newItem = newList.getOrNull(index)
                if (newItem != null && newItem.isFinish == 1) {
                    newItem.giftData?.let { newGiftData ->
                        oldItem.giftData?.let { oldGiftData ->
                            if (newGiftData.getgId() == oldGiftData.getgId()) {
                                ToastUtils.showLongCenteredToast("心愿：${newGiftData.getgName()} 已达成！")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createViewPager(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ): BannerViewPager<WishEntity> {
        // also runs setupViewPager, which configures the pager and adds it to this frame, before
        // apply registers it with the activity lifecycle.
        return BannerViewPager<WishEntity>(context, attrs, defStyleAttr).also(::setupViewPager)
            .apply {
                (context as? FragmentActivity)?.lifecycle?.addObserver(this)
            }
    }

    private fun setupViewPager(bannerViewPager: BannerViewPager<WishEntity>) {
        // The click closes any earlier dialog first so that only one is open. It reads mWishUser,
        // which addToParent sets before any load can fill pages.
        val adapter = BannerAdapter().also { adapter ->
            adapter.itemClick = {
                mWishListDialog?.dismiss()
                mWishListDialog = WishListDialog.Companion.newInstance(
                    bannerViewPager.context, mWishUser
                )
                mWishListDialog?.setListener(this)
                mWishListDialog?.show()
            }
        }
        bannerViewPager.apply {
            setAdapter(adapter)
            // Pages scroll vertically every 3000 ms with a 1500 ms transition and no indicator;
            // create() comes after all settings.
            setAutoPlay(true)
            setIndicatorView(null)
            setIndicatorVisibility(GONE)
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setScrollDuration(1500)
            setInterval(3_000)
            create()
        }
        addView(
            bannerViewPager,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * The observer is removed even when there is no parent, but the scope is cancelled and the
     * loop stopped only when the parent is a ViewGroup.
     */
    fun removeFromParent() {
        val group = parent
        (context as? FragmentActivity)?.lifecycle?.removeObserver(this)
        if (group is ViewGroup) {
            mScope.cancel()
            mBannerViewPager.stopLoop()
            group.removeView(this)
        }
    }

    fun addToParent(
        context: Context, parent: ViewGroup, roomStartEntity: RoomStartEntity
    ) {
        // Reset so that onResume keeps retrying until this room's wishes have loaded.
        this.mIsLoadWishSuccess = false
        mRoomStartEntity = roomStartEntity

        // Uses the user at position 1 of the room. If there is none, the method returns before
        // attaching or loading.
        mWishUser = RoomStateUtils.getUserAt(
            mRoomStartEntity, 1
        ) ?: return
        (context as? FragmentActivity)?.lifecycle?.addObserver(this)
        // A view can have only one parent, and adding it to a second one throws
        // IllegalStateException.
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }
        val defaultWidth = resources.getDimensionPixelSize(R.dimen.w_120)
        val defaultHeight = resources.getDimensionPixelSize(R.dimen.h_183)

        val params = MarginLayoutParams(defaultWidth, defaultHeight)
        if (parent is ConstraintLayout) {
            params.rightMargin = resources.getDimensionPixelSize(R.dimen.w_18)
            params.topMargin = resources.getDimensionPixelSize(R.dimen.h_60)
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.h_60)
            parent.addView(this, params)
            // ConstraintSet addresses views by id, so an id is generated after the view is added.
            val id = generateViewId()
            this.id = id
            val set = ConstraintSet()
            // Cloning copies the constraints of every existing child, so applyTo keeps the
            // siblings' layout.
            set.clone(parent)
            // Pinning both top and bottom centres the view
            // vertically within its margins.
            set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.applyTo(parent)
        } else {
            parent.addView(this, params)
        }
        getWishList()
    }

    fun getWishList() {
        // Does nothing until addToParent has set a user.
        if (!::mWishUser.isInitialized) return
        getWishList(mWishUser.uId.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so events stop arriving after detach.
        AppEventBus.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        mJob?.cancel()
        // Cancels running loads but leaves the scope alive for a later reattach.
        mScope.coroutineContext.cancelChildren()
        AppEventBus.getInstance().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Retries on resume when the last load failed or returned an empty list.
        if (::mWishUser.isInitialized && !mIsLoadWishSuccess) {
            getWishList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiveGiftSuccessEvent(event: RoomGiveGiftSuccessEvent?) {
        // Closes the dialog, whose progress counts are now out of date, before reloading.
        mWishListDialog?.dismiss()
        getWishList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomMessageEvent(event: RoomMessageEvent) {
        val msg = event.entity
        // A wish-set message always reloads, even when nothing is loaded yet.
        if (msg.isWishSet) {
            getWishList()
            return
        }
        if (mWishList.isEmpty() && !mIsLoadWishSuccess) {
            return
        }
        if (msg.isTypeGift || msg.isTypeGiftMulti) {
            // Reload only when the received gift is one of the wished gifts.
            msg.content?.gift?.let { gift ->
                for (wish in mWishList) {
                    if (wish.gId == gift.gId) {
                        getWishList()
                        break
                    }
                }
            }
        }
    }

    private fun getWishList(wishUserId: Long) {
        // A trigger that arrives mid-request is dropped, not queued.
        if (mJob?.isActive == true) return
        // checkCompleted runs before the list is cleared because it reads the old items.
        mJob = launchRequest(mScope, {
                WishRepository.getWishEntities(wishUserId)
            },
            onFail = { mIsLoadWishSuccess = false },
            onSuccess = { result ->
                val list = result.list!!
                checkCompleted(list)
                mWishList.clear()
                mWishList.addAll(list)
                if (list.isNotEmpty()) {
                    mBannerViewPager.refreshData(list)
                    mIsLoadWishSuccess = true
                    visibility = VISIBLE
                } else {
                    mIsLoadWishSuccess = false
                    visibility = GONE
                }
            })
    }

    /**
     * Sends the wish's gift id, or 0 when the wish or its gift is missing, and only while a room
     * exists.
     */
    override fun onWishItemClick(wish: WishEntity?, wishUser: UserInfoEntity?) {
        if (RoomManager.getInstance().hasRoom()) {
            RoomManager.getInstance().roomHolder?.sendGift(
                wishUser, wish?.giftData?.getgId() ?: 0L
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishUpdateEvent(event: WishUpdateEvent) {
        // Acts only when room info is present. It announces the new wish set with the room id and
        // user id, then reloads.
        mRoomStartEntity.roomInfo?.let { room ->
            GiftAndRoomMessages.sendWishSet(room.rmId, mWishUser.uId.toLong())
            getWishList()
        }
    }

    class BannerAdapter : com.zhpan.bannerview.BaseBannerAdapter<WishEntity>() {
        /**
         * Assigned in setupViewPager before any data is bound.
         */
        lateinit var itemClick: (WishEntity) -> Unit
        override fun getLayoutId(viewType: Int) = R.layout.layout_banner_room_wish_item
        override fun createViewHolder(
            parent: ViewGroup, itemView: View, viewType: Int
        ) = BannerViewHolder(LayoutBannerRoomWishItemBinding.bind(itemView))

        @SuppressLint("SetTextI18n")
        override fun bindData(
            holder: BaseBannerViewHolder<WishEntity>, data: WishEntity, position: Int, pageSize: Int
        ) {
            // Other holder types and wishes without gift data are skipped.
            if (holder !is BannerViewHolder) return
            val giftData = data.giftData ?: return
            val binding = holder.binding
            binding.ivWishGift.load(giftData.imgLarge)
            // A finished wish shows the name, X and the target count; an open one shows progress,
            // for example 3/10.
            binding.tvWishInfo.text = if (data.isFinish == 1) {
                "${giftData.getgName()}X${data.num} 达成"
            } else {
                "${giftData.getgName()} ${data.numGet}/${data.num}"
            }
            // The listener is set on every bind so that a click uses this page's current wish.
            onSingleClick(holder.itemView) {
                itemClick(data)
            }
        }
    }

    class BannerViewHolder(val binding: LayoutBannerRoomWishItemBinding) :
        BaseBannerViewHolder<WishEntity>(binding.root)
}
