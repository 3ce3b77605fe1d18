/*
 * Shows a horizontally auto-playing carousel of room ad images and turns a tap on one into either
 * an in-room dialog or an opened link. The view starts hidden. While it is attached to a window,
 * it listens on the event bus for room start info, and that info's ad list replaces the pages and
 * decides visibility. The adapter binds each ad's icon to an image page and forwards taps through
 * its itemClick callback to handleAdClick. Only the last dialog opened here is tracked, and a
 * dialog-type tap is ignored while that dialog is still showing.
 */
package com.ixriza.xgq.features.room.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserConfigAdEntity
import com.bramelix.yingsi.ui.activitys.room.dialog.BlindDateBrowserDialog
import com.ixriza.xgq.data.events.room.RoomStartInfoEvent
import com.ixriza.xgq.features.activity.activity_520.Activity520H5Dialog
import com.ixriza.xgq.features.room.manager.RoomManager
import com.ixriza.xgq.features.room.turntable.TurntableWebViewDialog
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLinkHelper
import com.zhpan.bannerview.BaseViewHolder as BannerViewHolder
import unnamed.ContextUtils
import unnamed.Dialog2
import unnamed.EventBusHelper
import unnamed.isHiddenRoom
import unnamed.onThrottleClick

class RoomAdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BannerViewPager<UserConfigAdEntity>(context, attrs, defStyle) {
    private val mAdapter = BannerAdapter()
    /**
     * Holds the last applied ads and is used only to compare urls against the next update; the
     * pages themselves are refreshed from the incoming list.
     */
    private val mData = ArrayList<UserConfigAdEntity>(4)
    /**
     * Holds the one dialog opened from an ad. Each new dialog replaces it, and it is checked so
     * that a second dialog-type tap cannot stack another dialog on top.
     */
    private var mCurDialog: Dialog2? = null

    init {
        // Stays hidden until an update brings at least one ad.
        visibility = View.GONE
        if (context is FragmentActivity) {
            // Registers the pager with the activity lifecycle; onDetachedFromWindow removes it
            // again.
            context.lifecycle.addObserver(this)
        }
        setAdapter(mAdapter)
        setAutoPlay(true)
        setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        setScrollDuration(1500)
        setInterval(3000)
        // Pages auto-advance every 3000 ms with a 1500 ms scroll, and these settings are applied
        // before create() builds the pager.
        create()

        // The callback is read only when a page is tapped, so assigning it after create() is
        // enough; an unset lateinit would throw at that tap.
        mAdapter.itemClick = { ad ->
            handleAdClick(ad, context)
        }
    }

    private fun updateAdList(data: List<UserConfigAdEntity>) {
        // Skip the refresh when every ad url is unchanged
        if (mData.size == data.size) {
            // Compares urls position by position, and an ad with a null url never counts as a
            // match. Example: old [a, b] and new [a, c] give matchSize 1, not 2, so the pages are
            // replaced. Two empty lists match with 0, so visibility is left as it was.
            var matchSize = 0
            mData.forEachIndexed { index, ad ->
                if (ad.url?.equals(data[index].url) == true) {
                    matchSize++
                }
            }
            if (matchSize == data.size) return
        }
        mData.clear()
        mData.addAll(data)
        refreshData(data)
        visibility = if (data.isEmpty()) View.GONE else VISIBLE
    }

    private fun handleAdClick(ad: UserConfigAdEntity, context: Context) {
        // Without a hosting activity, no dialog or link can be opened, so the tap is dropped.
        val activity = ContextUtils.getActivity(context) ?: return
        val url = ad.url ?: ""
        // showType 1 opens an in-room dialog chosen by a substring of the url path; any other
        // value hands the url to AppLinkHelper.
        if (ad.showType == 1) {
            if (mCurDialog?.isShowing == true) return
            if (url.contains("/prizeWheel/")) {
                mCurDialog = TurntableWebViewDialog.newInstance(activity, url)
                mCurDialog?.show()
            } else if (url.contains("/cardActivity/")) {
                val dlg = Activity520H5Dialog.newInstance(activity, url)
                dlg.listener = object : Activity520H5Dialog.GiftBoxListener {
                    // The selected gift box id becomes reportAdDuration's argument.
                    override fun onGiftBoxSelected(gId: Long) = reportAdDuration(gId)
                }
                mCurDialog = dlg
                dlg.show()
            } else {
                mCurDialog = BlindDateBrowserDialog(activity, url, ad.showSet)
                mCurDialog?.show()
            }
        } else {
            AppLinkHelper.openLink(activity, url)
        }
    }

    private fun reportAdDuration(duration: Long) {
        // Does nothing when no room holder exists; otherwise it sends to the user returned by
        // getPosAUserInfo, passing the value as the third argument.
        RoomManager.getInstance().roomHolder?.apply {
            sendGiftTo(RoomManager.getInstance().getPosAUserInfo(), false, duration)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so room start events arrive only
        // while the view is attached.
        EventBusHelper.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBusHelper.getDefault().unregister(this)
        (context as? FragmentActivity)?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartInfoEvent(event: RoomStartInfoEvent) {
        // An event without room start data leaves the banner untouched.
        val roomStart = event.roomStart ?: return
        updateAdList(roomStart.adRoomList ?: emptyList())
        // Runs after updateAdList, which may have just made the banner visible, so a hidden room
        // ends up hidden regardless of its ads.
        if (roomStart.roomInfo.isHiddenRoom) {
            visibility = View.GONE
        }
    }

    class ImageViewHolder(val imageView: CustomImageView) : BannerViewHolder<UserConfigAdEntity>(imageView)

    class BannerAdapter : BaseBannerAdapter<UserConfigAdEntity>() {
        lateinit var itemClick: (UserConfigAdEntity) -> Unit
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.room_ad_banner_item_view
        }

        override fun bindData(
            holder: BannerViewHolder<UserConfigAdEntity>,
            c: UserConfigAdEntity,
            position: Int,
            pageSize: Int
        ) {
            // Only ImageViewHolder pages are bound, and createViewHolder returns nothing else.
            holder.takeIf { it is ImageViewHolder }?.run {
                val imageViewHolder = this as ImageViewHolder
                imageViewHolder.imageView.load(c.icon)
                imageViewHolder.imageView.onThrottleClick(1000L) {
                    itemClick(c)
                }
            }
        }

        override fun createViewHolder(
            parent: ViewGroup,
            itemView: View?,
            viewType: Int
        ): BannerViewHolder<UserConfigAdEntity> {
            // The page is built in code, and the itemView argument is not used.
            val image = CustomImageView(parent.context)
            image.ratioWH = 1f
            image.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            return ImageViewHolder(image)
        }
    }
}
