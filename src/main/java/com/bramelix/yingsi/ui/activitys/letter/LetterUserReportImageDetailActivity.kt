/*
 * Shows the local upload files passed in the launch intent as a swipeable full-screen gallery. The
 * user can delete the current image after confirming, and the list, shortened or not, goes back as
 * the activity result. createIntent packs the list and the start position, and onCreate reads them
 * back, binds ImagePagerAdapter to the pager and tab strip, and wires the back and delete buttons.
 * mFileList is the shared state: the adapter reads it, deletion changes it in place, and
 * onBackPressed returns it under the same "upload_file_list" key.
 */
package com.bramelix.yingsi.ui.activitys.letter

import androidx.viewpager.widget.PagerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bramelix.yingsi.R
import com.bramelix.yingsi.common.dialog.ConfirmDeleteMediaDialog
import com.bramelix.yingsi.core.bo.cos.UploadFileEntity
import com.bramelix.yingsi.ui.widget.HackyViewPager
import com.bramelix.yingsi.util.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.CollectionUtils
import unnamed.LetterImageDetailBinding
import unnamed.singleClick

class LetterUserReportImageDetailActivity : BaseLayoutActivity() {


    /**
     * Owned by this screen: deletions change this list in place, and this same list is handed back
     * to the caller.
     */
    lateinit var mFileList: ArrayList<UploadFileEntity>
    /**
     * Holds only the start page from the intent and is not updated on swipes, so deletion reads
     * viewPager.currentItem instead.
     */
    var currentPosition = 0
    lateinit var binding : LetterImageDetailBinding
    lateinit var mItemViewAdapter: ImagePagerAdapter

    private val deleteBtn: ImageView
        get() {
           return binding.deleteBtn
        }

    private val viewPager: HackyViewPager
        get() = binding.viewPager

    private val smartTabLayout: SmartTabLayout
        get() = binding.smartTabView

    val backBtn: ImageView
        get() = binding.backBtn

    override fun useToolbar(): Boolean {
        return false
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The back button and deleting the last image both end here, so the caller gets RESULT_OK
        // with the current list even if nothing was deleted.
        val intent = Intent()
        intent.putExtra("upload_file_list", mFileList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun removeFileAt(index: Int) {
        mFileList.removeAt(index)
    }

    private fun showDeleteConfirmDialog() {
        // The lambda does the deletion, and the dialog decides when to call it.
        ConfirmDeleteMediaDialog(this) { deleteCurrentImage() }.show()
    }

    private fun deleteCurrentImage() {
        // Removes the page being viewed. For example, with three images and page 1 shown, the list
        // keeps the former items 0 and 2.
        removeFileAt(viewPager.currentItem)
        // Removing the last image closes the screen and returns the empty list, so an empty pager
        // is never refreshed.
        if (CollectionUtils.isEmpty(mFileList)) {
            onBackPressed()
        } else {
            // getItemPosition answers POSITION_NONE, so this rebuilds every page and the removed
            // image's view does not stay on screen.
            mItemViewAdapter.notifyDataSetChanged()
            // Re-binds the tab strip so its tabs match the shorter list, and hides it once one
            // image remains.
            updateTabVisibility()
        }
        // The toast is shown in both branches, including after the screen has begun finishing.
        showToast("已删除")
    }


    override fun createLayoutView(): View {
        binding = LetterImageDetailBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFileList = getFileListFromIntent(this.getIntent())
        currentPosition = getIntent().getIntExtra("position", 0)
        mItemViewAdapter = ImagePagerAdapter()
        viewPager.adapter = mItemViewAdapter
        // Set only after the adapter is attached, since the pager needs a count before it can move
        // to this page.
        viewPager.currentItem = currentPosition
        updateTabVisibility()
        backBtn.singleClick {
            onBackPressed()
        }
        deleteBtn.singleClick {
            showDeleteConfirmDialog()
        }
    }

    fun updateTabVisibility() {
        // Calling setViewPager again rebuilds the tabs from the adapter's current count. The strip
        // shows only when there is more than one image.
        smartTabLayout.setViewPager(viewPager)
        if (mFileList.size > 1) {
            smartTabLayout.visibility = View.VISIBLE
        } else {
            smartTabLayout.visibility = View.GONE
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            fileList: ArrayList<UploadFileEntity>, position: Int
        ): Intent {
            val intent = Intent(context, LetterUserReportImageDetailActivity::class.java)
            intent.putExtra("upload_file_list", fileList)
            intent.putExtra("position", position)
            return intent
        }

        fun getFileListFromIntent(intent: Intent): ArrayList<UploadFileEntity> {
            // Reads back the list that createIntent stored under the same key, so any caller must
            // supply it there.
            return intent.getSerializableExtra("upload_file_list") as ArrayList<UploadFileEntity>
        }
    }

    inner class ImagePagerAdapter() : PagerAdapter() {

        override fun getCount(): Int {
            return CollectionUtils.size(mFileList)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        // 返回 POSITION_NONE (-2)，刷新时所有页面都会重新创建
        override fun getItemPosition(`object`: Any): Int {
            return -2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page is inflated fresh and added here, and destroyItem removes that same view,
            // which is why isViewFromObject compares the view itself.
            val view = layoutInflater.inflate(R.layout.listview_weitoo_item_select_photo, container, false)
            val photoView = view.findViewById<View>(R.id.photo_view) as PhotoView
            val fileEntity = mFileList[position]
            container.addView(view)
            // The stored path is loaded as a local file by adding the file scheme in front.
            ImageLoader.loadIntoView(photoView, "file://" + fileEntity.filepath, com.megvii.meglive_sdk.R.color.black)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }


    }


}
