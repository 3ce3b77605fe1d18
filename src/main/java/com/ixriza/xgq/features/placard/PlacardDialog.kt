/*
 * Shows a dimmed dialog that pages through placard entries in a ViewPager2 with a linked
 * indicator, each page built in code as an image under an optional title and a scrollable HTML
 * body. Placards come from the list handed to the companion show, or, when that list is null or
 * empty, from the placards LiveData of a MainViewModel. That view model is shared with the hosting
 * activity when it is a MainActivity. Tapping an image or a body opens the entry's url through
 * AppSchemeActivity, and the close view dismisses.
 */
package com.ixriza.xgq.features.placard

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.setPadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.MarginPageTransformer
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.ui.activitys.home.MainActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.app.lib.base.BaseVMFragmentDialog
import com.ixriza.base.lib.LibContextAccessor
import com.ixriza.xgq.AppSchemeActivity
import com.ixriza.xgq.R
import com.ixriza.xgq.data.entity.placard.PlacardEntity
import com.ixriza.xgq.features.home.MainViewModel
import com.ixriza.xgq.widget.CustomTextView
import unnamed.ClickableQuickAdapter
import unnamed.Dimens
import unnamed.PlacardBinding
import unnamed.createShape
import unnamed.TextUtil
import unnamed.dpOf
import unnamed.onClick

class PlacardDialog(context: Context? = null) : BaseVMFragmentDialog<MainViewModel>(context) {

    private lateinit var binding: PlacardBinding
    /**
     * Set by show before the dialog is displayed; a null or empty value makes initData fall back
     * to the view model's placards.
     */
    private var entities: List<PlacardEntity>? = null

    override fun onWindowCreated(window: Window, decorView: View) {
        super.onWindowCreated(window, decorView)

        val displayMetrics = LibContextAccessor.getContext().resources.displayMetrics
        // The width is 80% of the screen width, so a 1080 px wide screen gives an 864 px dialog,
        // and the height wraps the content.
        window.setLayout(
            (displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        window.setDimAmount(0.5f)
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The binding is lateinit, so every other hook that touches it depends on this having run
        // first.
        binding = PlacardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListeners() {
        super.initListeners()

        binding.closeView.onClick { dismiss() }
    }

    override fun initArgs() {
        super.initArgs()

        // Leaves a 12 dp gap between pages, then renders the passed list, which does nothing when
        // that list is null or empty.
        binding.viewPager.setPageTransformer(MarginPageTransformer(Dimens.dp(12)))
        showPlacards(entities)
    }

    override fun initData() {
        super.initData()
        // Only load from the view model when no placards were passed in
        if (entities.isNullOrEmpty()) {
            // The dialog is the lifecycle owner, and each emission goes through showPlacards, so a
            // non-empty update replaces the current pages.
            viewModel.placards.observe(this) { showPlacards(it) }
        }
    }

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_App_TransDialogFragment)
    }

    override fun createViewModel(): MainViewModel {
        // Only a MainActivity host yields the activity-scoped instance and its placards; any other
        // or missing activity falls back to super.createViewModel.
        return activity?.takeIf { it is MainActivity }?.let { activity ->
            ViewModelProvider(activity, activity.defaultViewModelProviderFactory)
                .get(getViewModelClass()).apply {
                    // Registers the view model as a lifecycle observer and passes it to
                    // observeViewModelEvents before returning it.
                    lifecycle.addObserver(this)
                    observeViewModelEvents(this)
                }
        } ?: super.createViewModel()
    }

    private fun showPlacards(entities: List<PlacardEntity>?) {
        if (entities.isNullOrEmpty().not()) {
            // The check above backs the !!, and each call builds a fresh adapter and rebinds the
            // indicator to it.
            binding.viewPager.adapter = Adapter(entities!!)
            binding.indicatorView.setupWithViewPager(binding.viewPager)
        }
    }

    private class Adapter(placards: List<PlacardEntity>) :
        ClickableQuickAdapter<PlacardEntity, PlacardViewHolder>(placards.toMutableList()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacardViewHolder {
            val context = parent.context
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The same 10 dp value rounds the image corners and the white background shape, and it
            // also pads the body text.
            val round = Dimens.dp(10)
            val imageView = CustomImageView(context).apply {
                setLayoutParams(ViewGroup.LayoutParams(layoutParams))
                this.round = round
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val titleView = CustomTextView(context).apply {
                setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                textSize = 18f
                setTypeface(Typeface.DEFAULT_BOLD)
                gravity = Gravity.CENTER
                setTextColorRes(R.color.black_c)
                setPadding(dpOf(16))
            }
            val contentView = CustomTextView(context).apply {
                setLayoutParams(ViewGroup.LayoutParams(layoutParams))
                textSize = 14f
                setTextColorRes(R.color.black_c81)
                text = ""
                setTextIsSelectable(true)
                setPadding(round)
            }
            val scrollView = NestedScrollView(context).apply {
                setLayoutParams(ViewGroup.LayoutParams(layoutParams))
                addView(contentView)
            }
            val containerView = LinearLayout(context).apply {
                setLayoutParams(ViewGroup.LayoutParams(layoutParams))
                orientation = LinearLayout.VERTICAL
                addView(titleView)
                addView(scrollView)
            }
            // Stacks the title and body column on top of the image, with both filling the page.
            val rootView = FrameLayout(context).apply {
                setLayoutParams(ViewGroup.LayoutParams(layoutParams))
                addView(imageView)
                addView(containerView)
                background = createShape(round.toFloat(), fillColor = Color.WHITE)
            }
            // The holder keeps direct references to the views, so convert reaches them without
            // lookups.
            return PlacardViewHolder(rootView, imageView, titleView, scrollView, contentView)
        }

        override fun convert(helper: PlacardViewHolder, item: PlacardEntity) {
            // Because holders are recycled, every branch below sets visibility, text and, for the
            // body, the listener, so nothing carries over from the previous entry.
            super.convert(helper, item)

            helper.imageView.load(item.contentImg)
            // The image is always clickable, even when the entry has no title or body.
            helper.imageView.onClick { AppSchemeActivity.openSchemeUrl(it.context, item.url) }

            val title = item.title
            if (title.isNullOrEmpty()) {
                helper.titleView.visibility = View.GONE
                helper.titleView.text = ""
            } else {
                helper.titleView.visibility = View.VISIBLE
                helper.titleView.text = title
            }

            val html: String? = item.contentHtml
            // A null or empty body hides the whole scroll view, clears the text and removes the
            // click listener.
            if (html.isNullOrEmpty()) {
                helper.scrollView.visibility = View.GONE
                helper.contentView.text = ""
                helper.contentView.setOnClickListener(null)
            } else {
                helper.scrollView.visibility = View.VISIBLE
                helper.contentView.text = TextUtil.fromHtml(html, 63)
                helper.contentView.onClick { AppSchemeActivity.openSchemeUrl(it.context, item.url) }
            }
        }
    }

    private class PlacardViewHolder(
        itemView: View,
        val imageView: CustomImageView,
        val titleView: CustomTextView,
        val scrollView: NestedScrollView,
        val contentView: CustomTextView,
    ) : BaseViewHolder(itemView)

    companion object {
        fun show(context: Context, placards: List<PlacardEntity>?): PlacardDialog {
            val dialog = PlacardDialog(context).apply {
                // The list is assigned before show, so initArgs and initData already see it when
                // they run.
                entities = placards
            }
            dialog.show()
            // Returns the dialog so that the caller can dismiss it later.
            return dialog
        }
    }
}
