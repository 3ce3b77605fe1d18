/*
 * Hosts a two-page ViewPager2 with a tab strip for the fate list and the friends list. The child
 * pages' hidden state is driven by hand: page changes and the parent's own onHiddenChanged both
 * forward visibility to every page. A NavFoundPageEvent or PageRouterHelper.foundPage picks the
 * starting or current tab. A placard button refreshes the placard list, and a guide overlay can
 * point at that button.
 */
package com.ixriza.xgq.features.home.fate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bramelix.yingsi.core.events.NavFoundPageEvent
import com.bramelix.yingsi.helpers.PageRouterHelper
import com.ixriza.xgq.features.dynamic.DynamicFriendsFragment
import com.ixriza.xgq.features.home.MainViewModel
import com.ixriza.xgq.sp.AppGuideSp
import unnamed.GuideOverlayPresenter
import unnamed.LifecycleAware
import unnamed.ScaleClickListener
import unnamed.TabPagerBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.VisibilityAwareFragment

class HomeFateParentFragment : VisibilityAwareFragment() {
    private lateinit var binding: TabPagerBinding

    private lateinit var mAdapter: FateTabAdapter

    private lateinit var mainViewModel: MainViewModel

    override fun initView() {
        super.initView()
        // The ViewModel is scoped to the activity, so this fragment shares its instance with
        // anything else using the same activity scope.
        mainViewModel = ViewModelProvider(requireActivity(), requireActivity().defaultViewModelProviderFactory)[MainViewModel::class.java]

        mAdapter = FateTabAdapter(this)
        binding.viewPager.adapter = mAdapter
        // The tabs are built from tabTitles, so its length must equal the adapter's page count.
        binding.tabLayout.setupViewPager(binding.viewPager, tabTitles)
        // A page asked for before this tab was made (a deep link's sub-tab) is shown first.
        if (PageRouterHelper.foundPage in tabTitles.indices) {
            binding.viewPager.setCurrentItem(PageRouterHelper.foundPage, false)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the selected page is reported as visible; for example, selecting position 1
                // sends hidden=true to page 0 and hidden=false to page 1.
                mAdapter.fragments.forEachIndexed { index, fragment ->
                    fragment.onHiddenChanged(index != position)
                }
            }
        })

        val scaleClickListener = ScaleClickListener()
        scaleClickListener.attachTo(binding.tvPlacard)
        scaleClickListener.setClickCallback { mainViewModel.fetchPlacardList(true) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavFoundPageEvent(event: NavFoundPageEvent) {
        // The event can arrive before initView has run, or with an index outside the tabs; in
        // either case it is ignored.
        if (this::binding.isInitialized && event.page in tabTitles.indices) {
            binding.viewPager.currentItem = event.page
        }
    }

    override fun onVisibilityReset() {
        // Back-to-top is passed only to the page currently shown, and only if that page implements
        // LifecycleAware.
        val currentFragment = mAdapter.getFragment(binding.viewPager.currentItem)
        if (currentFragment is LifecycleAware) {
            (currentFragment as LifecycleAware).onBackToTop()
        }
    }

    override fun inflateContentView(): View {
        binding = TabPagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This callback can run before the view and adapter exist, so it returns early until both
        // are set.
        if (!this::binding.isInitialized || !this::mAdapter.isInitialized) {
            return
        }

        val activeIndex = binding.viewPager.currentItem
        // While the parent is hidden, every page is told it is hidden; once the parent is shown
        // again, only the active page is told it is visible.
        mAdapter.fragments.forEachIndexed { index, fragment ->
            fragment.onHiddenChanged(if (hidden) true else index != activeIndex)
        }
    }

    /**
     * The adapter holds a fixed list of fragments and never recreates them, so its page count and
     * order never change.
     */
    private class FateTabAdapter(fragment: HomeFateParentFragment) : FragmentStateAdapter(fragment) {
        /**
         * Instances are created once and handed out by createFragment, so the visibility calls
         * reach the fragments actually displayed. Pages the fragment manager restored (tagged "f"
         * plus their position) are taken instead of new ones. The order must match tabTitles.
         */
        val fragments: Array<Fragment> = arrayOf(
            fragment.childFragmentManager.findFragmentByTag("f0") ?: HomeFateFragment.create(),
            fragment.childFragmentManager.findFragmentByTag("f1") ?: DynamicFriendsFragment.create(),
        )

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * An index outside 0..1 throws, as it does in createFragment.
         */
        fun getFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    fun showHomePlacardGuide() {
        // Posting to the view's queue delays the guide until the current main-thread work has run.
        binding.tvPlacard.post {
            GuideOverlayPresenter.showGuide(requireActivity(), null, binding.tvPlacard) {
                // When the guide finishes, MainViewModel moves on to its next queued task and the
                // placard guide is marked as shown.
                mainViewModel.runNextTask()
                AppGuideSp.setHomePlacard(true)
            }
        }
    }

    companion object {
        /**
         * The order must match the adapter's fragments array, because the tab at index i labels
         * page i.
         */
        private val tabTitles = arrayOf(
            "缘分", "熟人"
        )
    }
}
