/*
 * Shows three fragment tabs (friends, match, blind date) in a ViewPager with a styled tab
 * indicator. setupPager fills the fragment list and attaches an adapter that serves both fragments
 * and titles by position, then binds the indicator. An optional "tab" intent extra chooses the
 * starting page. The fragment order in setupPager must match the order of tabTitles, since both
 * are looked up with the same index.
 */
package com.bramelix.yingsi.ui.activitys.home

import androidx.fragment.app.FragmentPagerAdapter
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.bramelix.yingsi.R
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator
import com.ixriza.app.lib.base.BaseLayoutActivity

import java.util.ArrayList

import unnamed.BaseFragment2
import unnamed.BlindDateListFragment
import unnamed.FriendListFragment
import unnamed.MatchListFragment
import unnamed.ProbablyMeetLoveBinding
import unnamed.ResourceUtils

class ProbablyMeetLoveActivity : BaseLayoutActivity() {
    /**
     * The adapter reads this list live; each setupPager call appends three more fragments, so it
     * is called once from onCreate.
     */
    val fragments: MutableList<BaseFragment2> = ArrayList()
    private lateinit var binding: ProbablyMeetLoveBinding

    private val indicatorView: XgqViewPagerIndicator get() = binding.indicatorView
    private val viewPager: ViewPager get() = binding.viewPager

    private fun afterSetup() {

    }

    fun setupPager() {
        // Selected tabs use larger text (20 against 14) and a darker color than unselected ones.
        indicatorView.setNormalTextSize(14)
        indicatorView.setSelectedTextSize(20)
        indicatorView.setSelectedTextColor(ResourceUtils.getResources().getColor(R.color.rgb_333333))
        indicatorView.setNormalTextColor(ResourceUtils.getResources().getColor(R.color.rgb_979797))
        fragments.add(FriendListFragment())
        fragments.add(MatchListFragment())
        fragments.add(BlindDateListFragment())

        val tabPagerAdapter = TabPagerAdapter(supportFragmentManager)
        viewPager.adapter = tabPagerAdapter
        // The indicator is bound after the adapter is set, so it has pages and titles to read.
        indicatorView.setViewPager(viewPager)

        val intent = intent
        // -1 marks a missing extra, which keeps the pager on page 0; for example, tab=2 opens the
        // third tab, the blind-date list.
        val tab = intent.getIntExtra("tab", -1)
        if (tab != -1) {
            viewPager.currentItem = tab
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPager()
        afterSetup()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createLayoutView(): View {
        binding = ProbablyMeetLoveBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * An inner class, so it reads the activity's fragments list rather than holding its own copy.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }

    companion object {
        /**
         * Built once on first use of the companion; index 0, 1 and 2 label the friend, match and
         * blind-date fragments in that order.
         */
        private val tabTitles = arrayOf(
            ResourceUtils.getString(R.string.pm_confirm_friend),
            ResourceUtils.getString(R.string.pm_match),
            ResourceUtils.getString(R.string.pm_blind_date),
        )
    }
}
