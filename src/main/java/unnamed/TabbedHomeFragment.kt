/*
 * Hosts a three-tab ViewPager with a styled indicator and a VIP purchase tip banner. onCreateView
 * inflates the binding that each view property reads, so those properties work only after it has
 * run. onViewCreated then builds the tabs and applies the stored VIP flag. Main-thread event
 * handlers switch the tab or hide the banner after a VIP purchase.
 */
package unnamed

import androidx.fragment.app.FragmentPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.bramelix.yingsi.core.events.news.NewsPageChildEvent
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.bramelix.yingsi.helpers.PageRouterHelper
import com.bramelix.yingsi.ui.widget.BuyVipTipsView
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabbedHomeFragment : BaseFragment2() {
    /**
     * Titles are looked up by pager position, so their order must match the fragments added in
     * setupTabs.
     */
    private val titles: Array<String> = arrayOf(
            AppContext.getString(R.string.string_friends),
            AppContext.getString(R.string.string_fans),
            AppContext.getString(R.string.string_blind_dates)
    )
    private val fragments: MutableList<BaseFragment2> = ArrayList()

    private lateinit var binding: TabbedHomeBinding

    private val viewPager: ViewPager
        get() = binding.viewPager

    val buyVipTipsView: BuyVipTipsView
        get() = binding.buyVipTipsView

    val indicatorView: XgqViewPagerIndicator
        get() = binding.indicatorView


    override fun onCreateView(): View {
        binding = TabbedHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsPageChildEvent(event: NewsPageChildEvent) {
        if (viewPager != null) {
            viewPager!!.currentItem = event.newsPageChild
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVIPSuccessedEvent(event: OpenVIPSuccessedEvent?) {
        setVipTipsVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabs()
        refreshVipState()
    }

    fun refreshVipState() {
        // Only an isVip value of exactly 1 hides the banner; any other value shows it.
        setVipTipsVisible(UserInfoSp.getInstance().isVip == 1)
    }

    fun setupTabs() {
        indicatorView!!.setNormalTextSize(16)
        indicatorView!!.setSelectedTextSize(18)
        indicatorView!!.setSelectedTextColor(AppContext.getResources().getColor(R.color.color_d7f13a))
        indicatorView!!.setNormalTextColor(AppContext.getResources().getColor(R.color.color_80ffffff))
        // Clearing first keeps the list at three entries if setupTabs runs again.
        fragments.clear()
        fragments.add(FriendListFragment())
        fragments.add(FansListFragment())
        fragments.add(BlindDateListFragment())
        val adapter = TabPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        indicatorView!!.setViewPager(viewPager)

        // Opens on the tab index stored by PageRouterHelper.
        viewPager.currentItem = PageRouterHelper.getNewsPageChild()
    }

    /**
     * The argument means the user is VIP: true hides the tip banner and false shows it.
     */
    fun setVipTipsVisible(isVip: Boolean) {
        if (isVip) {
            buyVipTipsView.visibility = View.GONE
        } else {
            buyVipTipsView.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the outer fragments and titles lists by position, so both must hold the same number of
     * entries.
     */
    inner class TabPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
