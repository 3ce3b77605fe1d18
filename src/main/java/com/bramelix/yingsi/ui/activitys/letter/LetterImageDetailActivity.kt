/*
 * Shows one or more images full screen in a swipeable pager, reading the path list from the intent
 * extra that start fills with a single path. Each page inflates a layout holding a PhotoView and
 * loads the image into it through ImageLoader. The close button finishes the activity.
 */
package com.bramelix.yingsi.ui.activitys.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bramelix.yingsi.R
import com.bramelix.yingsi.ui.widget.HackyViewPager
import com.bramelix.yingsi.util.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.ixriza.app.lib.base.BaseLayoutActivity
import unnamed.ActivityLetterImageDetailBinding
import unnamed.CollectionUtils
import unnamed.setOnSingleClickListener

class LetterImageDetailActivity : BaseLayoutActivity() {
    /**
     * Set once in onCreate from the extra and read by the adapter for page count and image paths.
     */
    private var filePaths: ArrayList<String>? = null

    private lateinit var binding: ActivityLetterImageDetailBinding
    private fun getViewPager(): HackyViewPager = binding.viewPager

    override fun useToolbar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        filePaths = intent.getStringArrayListExtra("file_list")

        getViewPager().adapter = ImagePagerAdapter()
        binding.close.setOnSingleClickListener { onViewClicked(it) }
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.close -> finish()
        }
    }

    override fun createLayoutView(): View {
        binding = ActivityLetterImageDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    private inner class ImagePagerAdapter : PagerAdapter() {
        /**
         * POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
         * change.
         */
        override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

        override fun getCount(): Int {
            return CollectionUtils.size(filePaths)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The page key is the inflated view itself, so it can be removed from the container
            // directly.
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = layoutInflater.inflate(
                R.layout.item_activity_letter_post,
                container,
                false
            )
            val imageView = view.findViewById<View>(R.id.image) as PhotoView

            // Relies on filePaths being non-null whenever getCount reports pages.
            val filePath = filePaths!![position]

            container.addView(view)
            ImageLoader.loadIntoView(imageView, getImageUrl(filePath), com.megvii.meglive_sdk.R.color.black)
            return view
        }

        fun getImageUrl(filePath: String?): String {
            if (TextUtils.isEmpty(filePath)) {
                return ""
            }

            return if (filePath!!.startsWith("http")) {
                filePath
            } else "file://" + filePath
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view === obj
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, filePath: String) {
            // Wraps the single path in a list because onCreate reads the extra as a string
            // ArrayList.
            context.startActivity(Intent(context, LetterImageDetailActivity::class.java).apply {
                val list = ArrayList<String>()
                list.add(filePath)
                putStringArrayListExtra("file_list", list)
            })
        }
    }
}
