/*
 * Shows a list of album photos full screen in a swipeable pager with a tab indicator, built from
 * intent extras written by start(). The activity and PhotoPagerAdapter share one list instance.
 * Deleting the current photo calls UserApi, and on success it posts DeleteLifePhotoEvent, removes
 * the entry from that shared list and refreshes the pager and indicator. Because getItemPosition
 * returns POSITION_NONE, each refresh rebuilds every page from the updated list. The screen closes
 * once the last photo has been removed.
 */
package com.bramelix.yingsi.ui.activitys.home

import androidx.viewpager.widget.PagerAdapter
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.ConfirmDeleteMediaDialog
import com.bramelix.yingsi.core.bo.home.UserAlbumEntity
import com.bramelix.yingsi.core.events.DeleteLifePhotoEvent
import com.bramelix.yingsi.ui.widget.HackyViewPager
import com.bramelix.yingsi.util.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ApiCallback
import unnamed.CollectionUtils
import unnamed.Logger3
import unnamed.ResourceUtils
import unnamed.TabLayoutBinding
import unnamed.UserApi
import unnamed.onSingleClick

class LifePhotoDetailActivity : BaseLayoutActivity() {

    var pagerAdapter: PhotoPagerAdapter? = null
    var photoList: ArrayList<UserAlbumEntity?>? = null
    var currentPosition = 0
    /**
     * Read from the "isOnlyShow" extra, default true, and used to show both the delete button and
     * the pending-review tip.
     */
    var onlyShow = false

    /**
     * Runs only after a successful delete. The tab layout is bound to the pager again so its
     * indicator count matches the shortened list. An empty list closes the screen, and any
     * exception, such as an out-of-range index, is logged instead of thrown.
     */
    private fun removeItem(currentPosition: Int) {
        try {
            photoList!!.removeAt(currentPosition)
            pagerAdapter!!.notifyDataSetChanged()
            smartTabLayout.setViewPager(viewPager)
            if (photoList!!.size == 0) {
                finish()
            }
        } catch (ex: Exception) {
            Logger3.error("removeItem：$ex")
        }
    }

    private fun initDefaults() {

    }

    lateinit var binding: TabLayoutBinding

    val smartTabLayout: SmartTabLayout
        get() {
            return binding.tabLayout
        }

    val viewPager: HackyViewPager
        get() {
            return binding.viewPager
        }

    private fun initViews() {
        if (onlyShow) {
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }
        // A missing extra becomes an empty list so the adapter always gets a list to share.
        if (photoList == null) {
            photoList = ArrayList<UserAlbumEntity?>()
        }
        // The adapter receives this same list instance, so removals done in removeItem are what
        // the pager sees.
        pagerAdapter = PhotoPagerAdapter(activity, photoList!!, onlyShow)
        viewPager.adapter = pagerAdapter
        // The starting page is set before the indicator is bound, so the indicator opens on the
        // chosen photo.
        viewPager.currentItem = currentPosition
        smartTabLayout.setViewPager(viewPager)
        if (photoList != null) {
            // The indicator is shown only when there is more than one photo, for example hidden
            // for one photo and shown for three.
            if (photoList!!.size > 1) {
                smartTabLayout.visibility = View.VISIBLE
            } else {
                smartTabLayout.visibility = View.GONE
            }
        } else {
            smartTabLayout.visibility = View.GONE
        }

        binding.imageLeft.onSingleClick {
            close()
        }
        binding.imageRight.onSingleClick {
            confirmDelete()
        }
    }

    val deleteButton: ImageView
        get() {
            return binding.imageRight
        }

    private fun close() {
        finish()
    }

    private fun confirmDelete() {
        showDeleteDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written by start().
        currentPosition = intent.getIntExtra("b_key_position", 0)
        onlyShow = intent.getBooleanExtra("isOnlyShow", true)
        // The cast is unchecked, and a null extra is handled later in initViews.
        photoList = intent.getSerializableExtra("b_key_data") as ArrayList<UserAlbumEntity?>?
        initViews()
        initDefaults()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun useToolbar(): Boolean {
        return false
    }

    class PhotoPagerAdapter(
        val context: Activity,
        val mList: List<UserAlbumEntity?>,
        val isOnlyShow: Boolean
    ) :
        PagerAdapter() {
        /**
         * Each page's key object is its own root view, returned from instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Every entry reached here must be non-null because of entity!!. The image loads with
         * black as the placeholder. The review tip shows only in isOnlyShow mode and only when
         * review is 0.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.imgs_item_photo_detail, null)
            val photoView = view.findViewById<PhotoView>(R.id.photoview)
            val imageView = view.findViewById<RelativeLayout>(R.id.examing_tip)!!
            val entity = mList[position]
            ImageLoader.loadIntoView(photoView, entity!!.image, R.color.black)
            if (isOnlyShow) {
                if (entity.review == 0) {
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            } else {
                imageView.visibility = View.GONE
            }
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return CollectionUtils.size(mList)
        }

        /**
         * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
         * after a removal the later photos move down one index.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }


    override fun createLayoutView(): View {
        binding = TabLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    fun showDeleteDialog() {
        ConfirmDeleteMediaDialog(asContext()) {
            // The position is read when the user confirms, so it is the photo on screen at that
            // moment that gets deleted.
            val currentItem = viewPager.currentItem
            deleteLifePhoto(currentItem, photoList!![currentItem])
        }.show()
    }


    /**
     * A null entity does nothing. On failure the progress is dismissed and the error message is
     * toasted. On success the event is posted with the position and id before the entry is removed
     * locally.
     */
    fun deleteLifePhoto(position: Int, entity: UserAlbumEntity?) {
        entity?.let {
            showProgressMessage("")
            UserApi.deleteAlbumItem(entity.uamId, object : ApiCallback<Any?> {
                override fun onFailure(throwable: Throwable) {
                    dismissProgress()
                    showToast(throwable.message)
                }

                override fun onSuccess(code: Int, message: String, result: Any?) {
                    dismissProgress()
                    showToast(ResourceUtils.getString(R.string.delete_success))
                    EventBus.getDefault().post(DeleteLifePhotoEvent(position, entity.getUamId()))
                    removeItem(position)
                }
            })
        }
    }

    companion object {

        /**
         * 进入生活图片大图浏览
         * context 上下文
         * datas 图片集合
         * position 选中 下标如 0,1
         * isOnlyShow 删除按钮是否显示
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context, datas: ArrayList<UserAlbumEntity?>?,
            position: Int, isOnlyShow: Boolean = true
        ) {
            val intent = Intent(context, LifePhotoDetailActivity::class.java)
            // The caller's list is filtered in place before being put into the intent.
            intent.putExtra("b_key_data", filterAddButton(datas))
            intent.putExtra("b_key_position", position)
            intent.putExtra("isOnlyShow", isOnlyShow)
            context.startActivity(intent)
        }

        /**
         * 过滤添加按钮
         */
        fun filterAddButton(datas: ArrayList<UserAlbumEntity?>?): ArrayList<UserAlbumEntity?>? {
            // Removes entries whose isAddButton is true and keeps null entries. For example,
            // [photoA, add, photoB] becomes [photoA, photoB]. The same list instance, or null, is
            // returned.
            datas?.let {
                if (datas.size > 0) {
                    val iterator = datas.iterator()
                    while (iterator.hasNext()) {
                        val entity = iterator.next()
                        entity?.let {
                            if (entity.isAddButton) {
                                iterator.remove()
                            }
                        }
                    }
                }
                return datas
            }
            return datas
        }
    }


}
