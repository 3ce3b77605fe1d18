/*
 * Shows a swipeable full-screen gallery of the image paths or URLs passed in the launching intent,
 * and can let the user delete the image on screen. The companion start methods put the list, the
 * start index and a delete flag into extras. onCreate reads them back before initViews builds a
 * MediaPagerAdapter over that same list. A delete goes through a confirmation dialog, then posts a
 * DeleteLocationMediaEvent with the path on the default EventBus, then removes the item from the
 * shared list and refreshes the pager and tab strip. Removing the last item finishes the activity.
 */
package com.bramelix.yingsi.ui.activitys.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.ConfirmDeleteMediaDialog
import com.bramelix.yingsi.core.bo.home.CircleInfoMediaEntity
import com.bramelix.yingsi.core.events.publish.DeleteLocationMediaEvent
import com.bramelix.yingsi.ui.widget.HackyViewPager
import com.bramelix.yingsi.util.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.CollectionUtils
import org.greenrobot.eventbus.EventBus
import unnamed.Logger3
import unnamed.TabLayoutBinding
import unnamed.clickWithTrigger

class DynamicMediaDetailActivity: BaseLayoutActivity() {

    private var mediaPaths: ArrayList<String>? = null
    private var adapter: MediaPagerAdapter? = null
    private var position = 0
    /**
     * When true, the delete button is shown. It is read from the intent and defaults to true when
     * the extra is missing.
     */
    private var isOnlyShow = false

    private lateinit var binding: TabLayoutBinding

    private val viewPager: HackyViewPager get() = binding.viewPager
    private val smartTabView: SmartTabLayout get() = binding.tabLayout
    private val deleteBtn: ImageView get() = binding.imageRight


    override fun useToolbar(): Boolean {
        return false
    }

    /*
     * 初始化数据
     * */
    private fun initPageData() {

    }

    /*
     * 初始化UI
     * */
    private fun initViews() {
        if (isOnlyShow) {
            deleteBtn.visibility = View.VISIBLE
        } else {
            deleteBtn.visibility = View.GONE
        }
        if (mediaPaths == null) {
            mediaPaths = ArrayList()
        }
        // The adapter holds this same list instance, so removals made in removeItem reach the
        // pager after notifyDataSetChanged.
        adapter = MediaPagerAdapter(activity, mediaPaths!!)
        viewPager.adapter = adapter
        // 设置当前的位置
        viewPager.currentItem = position
        // The tab strip draws one indicator per page. It is shown only when there are at least two
        // pages, so a single image or an empty list shows no indicators.
        smartTabView.setViewPager(viewPager)
        mediaPaths?.let {
            if (it.size > 1) {
                smartTabView.visibility = View.VISIBLE
            } else {
                smartTabView.visibility = View.GONE
            }
        } ?: run {
            smartTabView.visibility = View.GONE
        }

        binding.imageLeft.clickWithTrigger {
            closePage()
        }

        deleteBtn.clickWithTrigger {
            onDeleteClick()
        }
    }

    /**
     * Removes the page at position, then binds the tab strip again so it rebuilds its indicators
     * for the new count. Any exception is caught and logged rather than thrown to the caller.
     */
    private fun removeItem(position: Int) {
        try {
            mediaPaths!!.removeAt(position)
            adapter!!.notifyDataSetChanged()
            smartTabView.setViewPager(viewPager)
            // Once the last image is removed there is nothing left to show, so the page closes.
            if (mediaPaths!!.size == 0) {
                finish()
            }
        } catch (e: Exception) {
            Logger3.log("removeItem：$e")
        }
    }

    private fun showDeleteDialog() {
        ConfirmDeleteMediaDialog(this) {
            // The index is read when the dialog confirms, not when it opens, so it names the page
            // visible at that moment.
            val currentItem = viewPager.currentItem
            deleteMedia(currentItem, mediaPaths!![currentItem])
        }.show()
    }


    /**
     * An empty path is ignored: no event is posted and no page is removed.
     */
    fun deleteMedia(position: Int,path: String) {
        if (TextUtils.isEmpty(path)){
            return
        }
        // Subscribers learn which path was removed. The event is posted before the local list
        // changes.
        EventBus.getDefault().post(DeleteLocationMediaEvent(path))
        removeItem(position)
    }

    companion object {

        @JvmOverloads
        @JvmStatic
        // isOnlyShow false为直接显示图片
        fun start(context: Context, datas: ArrayList<String>?, position: Int, isOnlyShow: Boolean = true) {
            val intent = Intent(context, DynamicMediaDetailActivity::class.java).apply {
                putExtra("b_key_data", datas)
                putExtra("b_key_position", position)
                putExtra("isOnlyShow", isOnlyShow)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        // false为直接显示图片
        fun startWithEntities(context: Context, mediaList: List<CircleInfoMediaEntity>, position: Int) {
            val list = ArrayList<String>()
            // Maps each entity to its mediaImageUrl, keeping the order, and opens the gallery with
            // isOnlyShow false, so the delete button is hidden.
            mediaList.forEach { list.add(it.mediaImageUrl) }
            start(context, list, position, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = intent.getIntExtra("b_key_position", 0)
        // The default of true matches the default parameter of start.
        isOnlyShow = intent.getBooleanExtra("isOnlyShow", true)
        // A missing extra leaves this null. initViews then substitutes an empty list, giving zero
        // pages.
        mediaPaths = intent.getSerializableExtra("b_key_data") as ArrayList<String>?
        initViews()
        initPageData()
    }

    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.activity_zoomout, R.anim.activity_holder)
    }

    override fun applyExitAnimation() {
        overridePendingTransition(R.anim.activity_holder, R.anim.activity_zoomin)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createLayoutView(): View {
        binding = TabLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    fun closePage(){
        finish()
    }
    fun onDeleteClick() {
        showDeleteDialog()
    }



    /**
     * Builds one page per path, each holding a PhotoView. The root view of each page is the key
     * object, and isViewFromObject matches keys by identity.
     */
    class MediaPagerAdapter(private val context: Activity, private val mList: List<String>) : PagerAdapter() {



        override fun getCount(): Int {
            return CollectionUtils.size(mList)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without a parent and is added to the container explicitly
            // further down.
            val view = LayoutInflater.from(context).inflate(R.layout.item_dynamics_photo_view, null)
            val photoView = view.findViewById<PhotoView>(R.id.photoview)
            val viewLongTime = view.findViewById<RelativeLayout>(R.id.rl_bottom_btns)!!
            // This gallery always hides the bottom button row of the item layout.
            viewLongTime.visibility = View.GONE
            val imagePath = mList[position]
            Logger3.log("imagePath = $imagePath")
            ImageLoader.loadIntoView(photoView, imagePath, com.megvii.meglive_sdk.R.color.black)
            container.addView(view)
            return view
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager destroy and re-create every page on
            // notifyDataSetChanged, so a deleted image does not stay on screen with old content.
            return PagerAdapter.POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }


}
