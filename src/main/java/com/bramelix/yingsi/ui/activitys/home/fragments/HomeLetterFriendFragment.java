/*
 * Shows three friend-related tab pages in a ViewPager with a tab indicator, plus a banner offering
 * VIP purchase. onViewCreated first builds the pager: it styles the indicator, refills the page
 * list, attaches the adapter and jumps to the page index held by PageRouterHelper. It then shows
 * or hides the banner from the stored VIP flag. Two methods annotated for EventBus delivery on the
 * main thread later hide the banner after a VIP purchase and switch pages on request. The inner
 * adapter reads the outer fragments list and titles array by the same position, so their orders
 * must match.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import androidx.fragment.app.FragmentPagerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.events.news.NewsPageChildEvent;
import com.bramelix.yingsi.core.events.wallet.OpenVIPSuccessedEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.helpers.PageRouterHelper;
import com.bramelix.yingsi.ui.widget.BuyVipTipsView;
import com.bramelix.yingsi.ui.widget.XgqViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.BaseFragment;
import unnamed.TabPageFragment;
import unnamed.ResUtils;

/**
 * 我的 -> 私信  -> 我的朋友 主界面
 */
public class HomeLetterFriendFragment extends BaseFragment {
    @BindView(R.id.home_friend_indicator)
    public XgqViewPagerIndicator indicatorView;
    @BindView(R.id.vp_all_tribe)
    public ViewPager viewPager;
    @BindView(R.id.home_friends_vip_tips_view)
    public BuyVipTipsView buyVipTipsView;

    /**
     * Indexed in step with fragments, because getPageTitle returns titles[position]. A page added
     * without a title here would make that lookup throw ArrayIndexOutOfBoundsException.
     */
    public final String[] titles = new String[]{ResUtils.getString(R.string.friend_friendslist), ResUtils.getString(R.string.friend_liked_me), ResUtils.getString(R.string.friend_tongxunlu)};
    /**
     * Owned by this fragment and rebuilt by setupViewPager; the adapter reads it live rather than
     * keeping a copy.
     */
    public final List<TabPageFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_friends;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
        updateVipTips();
    }

    public void setupViewPager(){
        indicatorView.setNormalTextSize(16);
        indicatorView.setSelectedTextSize(18);
        indicatorView.setSelectedTextColor(ResUtils.getResources().getColor(R.color.app_color_1));
        indicatorView.setNormalTextColor(ResUtils.getResources().getColor(R.color.color_6));

        // Clearing first keeps the list at three pages if setupViewPager runs again, so it stays
        // matched to the three titles.
        fragments.clear();
        fragments.add(new MyFriendsListFragment());
        fragments.add(new MyLoveUserListFragment());
        fragments.add(new MyBlindDateListFragment());

        FriendsPagerAdapter pagerAdapter = new FriendsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set before the indicator is attached, so the indicator can read the page
        // count and titles from it.
        indicatorView.setViewPager(viewPager);

        // ViewPager clamps this index to the valid range 0 to 2, so an out-of-range stored value
        // lands on the first or last page.
        int pageIndex = PageRouterHelper.getNewsPageChild();
        viewPager.setCurrentItem(pageIndex);
    }

    public void updateVipTips(){
        int vipTag = UserInfoSp.getInstance().getIsVip();
        // Only the stored value 1 counts as VIP. Any other value, such as 0, leaves vipSuccess
        // false and shows the banner.
        boolean vipSuccess = vipTag == 1;
        setBuyVipTipsVisible(vipSuccess);
    }

    /**
     * True hides the banner and false shows it, so the argument means the user already has VIP.
     */
    public final void setBuyVipTipsVisible(boolean isBuySuccess){
        if(isBuySuccess){
            buyVipTipsView.setVisibility(View.GONE);
        } else {
            buyVipTipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVIPSuccessedEvent(OpenVIPSuccessedEvent mEvent){
        // Hides the banner at once without rereading the stored VIP flag.
        setBuyVipTipsVisible(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsPageChildEvent(NewsPageChildEvent newsEvent){
        // viewPager is null before binding and after unbind, and an event can arrive in either
        // window.
        if(viewPager != null){
            viewPager.setCurrentItem(newsEvent.getNewsPageChild());
        }
    }

    public class FriendsPagerAdapter extends FragmentPagerAdapter {

        public FriendsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // The list holds TabPageFragment instances and is cast here to the Fragment type the
            // pager expects.
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows the list size, which is three after setupViewPager.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
