/*
 * Invite-sharing page. It fetches the user's invite data, shows the posters as swipeable pages,
 * and lists promotional text below them. Each poster page shows the user's nickname, the invite
 * code and one QR code shared by all pages. A loaded response sets inviteInfo, and bindPosters
 * then creates posterAdapter. The WeChat, QQ and save buttons all go through onViewClick, which
 * captures the visible poster page as a bitmap and then shares it or saves it to the gallery. A
 * toolbar text menu opens the invite reward list in the in-app browser.
 */
package com.bramelix.yingsi.ui.activitys.mine

import androidx.viewpager.widget.PagerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.mine.InviteUserShareEntity
import com.bramelix.yingsi.core.bo.mine.InviteUserShareImageEntity
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.ui.activitys.h5.BrowserActivity
import com.bramelix.yingsi.ui.widget.adpagerview.CircleIndicator
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityInviteShareBinding
import unnamed.ApiCallback
import unnamed.BaseItemAdapter
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.FastClickChecker
import unnamed.GalleryImageSaver
import unnamed.QrCodeUtil
import unnamed.ScreenUtils
import unnamed.SharePlatform
import unnamed.ShareHelper
import unnamed.UserApi
import unnamed.ViewClickListener
import unnamed.ViewUtils
import unnamed.clickWithTrigger

class InviteShareActivity : BaseLayoutActivity() {
    companion object {}

    private lateinit var binding: ActivityInviteShareBinding

    /**
     * Assigned only inside bindPosters, so it stays uninitialised until a load succeeds;
     * onViewClick checks isInitialized before using it.
     */
    private lateinit var posterAdapter: PosterPagerAdapter
    /**
     * Holds the latest fetched response; it stays null until onSuccess runs.
     */
    private var inviteInfo: InviteUserShareEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        getToolbar().addRightTextMenu("邀请明细", object : ViewClickListener() {
            override fun onClick(v: View) {
                BrowserActivity.launcher.start(
                    this@InviteShareActivity,
                    SystemConfigSp.getInstance().inviteRewardListUrl
                )
            }
        })
        // Page width is the screen width minus 40dp on each side, and the height keeps a 288:382
        // ratio in integer pixels. For example, a 1080px screen at density 3 gives 1080 - 240 =
        // 840 wide and 840 * 382 / 288 = 1114 high, after truncation.
        val height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 40F) * 2) * 382 / 288

        getViewPager().apply {
            // The cast requires the pager's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.height = height
            setLayoutParams(layoutParams)
            // Sets a 20dp gap between pages, converted to whole pixels.
            pageMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, this@InviteShareActivity.resources.displayMetrics).toInt()
        }

        // Tapping the error view reruns the full fetch, loading state included.
        getMultiStateView().errorView.setOnClickListener(object : ViewClickListener() {
            override fun onClick(v: View) {
                retryLoad()
            }
        })
        // All three buttons share one handler, which branches on view id.
        clickWithTrigger(binding.tvWxShare, clickListener = this::onViewClick)
        clickWithTrigger(binding.tvQqShare, clickListener = this::onViewClick)
        clickWithTrigger(binding.tvSaveImage, clickListener = this::onViewClick)

        loadInviteData()
    }

    private fun loadInviteData() {
        showLoadingView()
        // On success the content is shown first, and then the response is stored and bound. On
        // failure only the error view is shown.
        UserApi.fetchInviteUserShare(object : ApiCallback<InviteUserShareEntity> {
            override fun onSuccess(code: Int, message: String, data: InviteUserShareEntity?) {
                showContent()
                setInviteInfo(data)
                showPosters()
            }

            override fun onFailure(throwable: Throwable) {
                showError()
            }
        })
    }

    override fun createLayoutView(): View {
        binding = ActivityInviteShareBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun showPosters() {
        bindPosters()
    }

    private fun retryLoad() {
        loadInviteData()
    }

    private fun setInviteInfo(entity: InviteUserShareEntity?) {
        inviteInfo = entity
    }

    private fun bindPosters() {
        // Requires a non-null response with a non-null poster list; the !! operators throw
        // otherwise.
        val item = inviteInfo!!.item
        val imageList = item.posterList

        // apply stores the new adapter in posterAdapter so that onViewClick can reach its cached
        // page views.
        getViewPager().adapter = PosterPagerAdapter(this, imageList!!, item.qrUrl, item.inviteCode).apply {
            posterAdapter = this
        }
        getViewPager().setPageTransformer(false, ScalePageTransformer())
        getIndicator().setCount(CollectionUtils.size(imageList))
        getIndicator().setViewPager(getViewPager())

        // The indicator is hidden when there are zero or one posters, since there is nothing to
        // swipe between.
        if (CollectionUtils.size(imageList) < 2) {
            getIndicator().visibility = View.GONE
        }
        getRecyclerView().adapter = TextListAdapter(item.textList)
    }

    fun onViewClick(view: View) {
        if (FastClickChecker.isFastClick()) {
            return
        }
        if (!::posterAdapter.isInitialized) {
            return
        }

        // Returns when the current position has no cached view yet, for example before the pager
        // has built that page.
        val currentView = posterAdapter.getPosterView(getViewPager().currentItem) ?: return
        val bitmap = ViewUtils.captureView(currentView)
        when (view.id) {
            R.id.tvQqShare -> {
                ShareHelper.shareMap(this, SharePlatform.QQ, inviteInfo!!.shareData, bitmap)
            }
            R.id.tvWxShare -> {
                ShareHelper.shareMap(this, SharePlatform.WECHAT, inviteInfo!!.shareData, bitmap)
            }
            R.id.tvSaveImage -> {
                // On success the toast says the image was saved to the album; on failure it says
                // the save failed.
                if (GalleryImageSaver.saveImageToGallery(this, bitmap, "")) {
                    showToast("已保存到相册")
                } else {
                    showToast("保存失败")
                }
            }
        }
    }

    private fun getViewPager() = binding.viewPager
    private fun getIndicator(): CircleIndicator = binding.indicator
    private fun getRecyclerView() = binding.recyclerView

    inner class PosterPagerAdapter(
        private val context: Context,
        private val posters: List<InviteUserShareImageEntity>,
        qrUrl: String?,
        private val inviteCode: String
    ) : PagerAdapter() {
        private val inflater = LayoutInflater.from(context)
        /**
         * Built once per adapter as a square of 70dp on each side and reused on every page.
         */
        private val qrBitmap: Bitmap =
            DensityUtils.dp2px(context, 70F).let {
                QrCodeUtil.createQrCode(
                    qrUrl,
                    it,
                    it
                )
            }
        /**
         * Maps a position to the view most recently inflated for it; instantiateItem overwrites
         * the entry whenever a page is rebuilt.
         */
        private val viewCache = SparseArray<View>()

        fun getPosterView(position: Int): View? {
            return viewCache[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        override fun getCount(): Int {
            return posters.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.yw_item_invite_share, container, false)
            viewCache.put(position, view)

            val data = posters[position]

            val ivImage = view.findViewById<CustomImageView>(R.id.ivImage)!!
            val tvName = view.findViewById<TextView>(R.id.tvName)!!
            val tvPhone = view.findViewById<TextView>(R.id.tvPhone)!!
            val ivQrc = view.findViewById<ImageView>(R.id.ivQrc)!!
            val tvCode = view.findViewById<TextView>(R.id.tvCode)!!

            ivQrc.setImageBitmap(qrBitmap)
            tvName.text = UserInfoSp.getInstance().nickname
            // tvPhone shows the invite code. tvCode is given only a text colour below.
            tvPhone.text = String.format("邀请码- %s", inviteCode)
            ivImage.load(data.url)


            // One colour is used for all three text fields so they match the poster background.
            val fontColor = resolveFontColor(data)
            tvName.setTextColor(fontColor)
            tvPhone.setTextColor(fontColor)
            tvCode.setTextColor(fontColor)

            container.addView(view)
            return view
        }

        /**
         * instantiateItem returns the page view itself, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, value: Any): Boolean {
            return view === value
        }


        /**
         * fontColor is expected as hex digits without '#'; for example, "FF0000" becomes
         * "#FF0000". Color.parseColor throws IllegalArgumentException on a value it cannot parse.
         * A null or empty value falls back to white for makers and the common black colour for
         * everyone else.
         */
        fun resolveFontColor(entity: InviteUserShareImageEntity): Int {
            val color = entity.fontColor ?: ""
            if (TextUtils.isEmpty(color)) {
                return if (isMaker()) resources.getColor(com.megvii.meglive_sdk.R.color.white) else resources.getColor(
                    R.color.yw_common_black
                )
            }
            return Color.parseColor("#$color")
        }

        fun isMaker(): Boolean {
            // Any positive isMaker value counts as a maker.
            return UserInfoSp.getInstance().isMaker > 0
        }
    }
    /**
     * Pages shrink as they move off centre, pivoting on their inner edge: pages to the left pivot
     * on the right edge, pages to the right on the left edge, and both on the vertical middle. For
     * example, position 0 gives scale 1, -0.5 gives 0.95 and 1 gives 0.9. The scale is not
     * clamped, so position 2 gives 0.8.
     */
    class ScalePageTransformer : ViewPager.PageTransformer{
        val minScale = 0.9F
        override fun transformPage(page: View, position: Float) {
            val scaleValue =  if (position < 0) {
                1 + (1 - minScale) * position
            } else{
                (minScale - 1) * position + 1
            }
            if (position < 0) {
                ViewCompat.setPivotX(page, page.width.toFloat())
            } else {
                ViewCompat.setPivotX(page, 0F);
            }
            ViewCompat.setPivotY(page, page.height / 2F);

            ViewCompat.setScaleX(page, scaleValue);
            ViewCompat.setScaleY(page, scaleValue);
        }
    }

    /**
     * Binds each string to the tvText view of its own row.
     */
    class TextListAdapter(data: List<String>) : BaseItemAdapter<String>(R.layout.yw_item_invite_share_text, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tvText, item)
        }
    }
}
