package unnamed;

import androidx.fragment.app.FragmentPagerAdapter;
import rx.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.letter.UpdateLetterSessionListEvent;
import com.bramelix.yingsi.core.events.news.NewsPageEvent;
import com.bramelix.yingsi.core.events.news.NewsUnreadNumberEvent;
import com.bramelix.yingsi.core.sp.LoginSp;
import com.bramelix.yingsi.core.sp.MessageUnreadSp;
import com.bramelix.yingsi.helpers.PageRouterHelper;
import com.bramelix.yingsi.ui.activitys.home.fragments.HomeLetterFragment;
import com.bramelix.yingsi.ui.activitys.home.fragments.HomeLetterGroupFragment;
import com.bramelix.yingsi.ui.activitys.room.RoomLetterSessionListActivity;
import com.bramelix.yingsi.ui.widget.BoxSmartTabLayout;
import com.megvii.meglive_sdk.R;
import com.ixriza.app.lib.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HomeLetterTabFragment extends VisibilityAwareFragment {

    public static final String[] TAB_TITLES = new String[] {
        ResourceUtils.getString(R.string.letter_tab_messages),
        ResourceUtils.getString(R.string.letter_tab_friends),
        ResourceUtils.getString(R.string.letter_tab_groups)
    };

    public HomeLetterTabBinding binding;
    public final List<TabPageFragment> fragments = new ArrayList<>(3);

    public boolean hasUnreadNews = false;
    public boolean hasUnreadGroup = false;
    public BoxSmartTabLayout tabLayout;

    private void refreshAdChat() {
        binding.adChatView.setAdChat();
    }

    public final void updateRedPoints(int curPageIndex) {
        // the middle tab never shows a red point
        hideRedPoint(1);

        switch (curPageIndex) {
            case 0:
                hideRedPoint(0);
                if (hasUnreadGroup) {
                    showRedPoint(2);
                } else {
                    hideRedPoint(2);
                }
                break;

            case 2:
                if (hasUnreadNews) {
                    showRedPoint(0);
                } else {
                    hideRedPoint(0);
                }
                hideRedPoint(2);
                break;

            case 1:
                if (hasUnreadNews) {
                    showRedPoint(0);
                }

                if (hasUnreadGroup) {
                    showRedPoint(2);
                }
                break;
        }
    }

    public final void showRedPoint(int curPageIndex) {
        if (tabLayout != null) {
            tabLayout.showUnreadRedPoint(curPageIndex);
        }
    }

    public final void hideRedPoint(int curPageIndex) {
        if (tabLayout != null) {
            tabLayout.hideUnreadRedPoint(curPageIndex);
        }
    }

    @Override
    public void onVisibilityReset() {
        fragments.get(getCurrentTabIndex()).onVisibilityReset();
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View inflateContentView() {
        binding = HomeLetterTabBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateLetterSessionListEvent event) {
        refreshGroupUnread();
        refreshNewsUnread();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        int pageIndex = binding.viewPager.getCurrentItem();
        if (hidden) {
            for (TabPageFragment fragment : fragments) {
                fragment.onHiddenChanged(true);
            }
        } else {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                fragments.get(i).onHiddenChanged(i != pageIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsUnreadNumberEvent(NewsUnreadNumberEvent event) {
        if (event.getNum() > 0) {
            hasUnreadNews = true;
            updateRedPoints(getCurrentTabIndex());
        } else {
            refreshNewsUnread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfConfigUpdateEvent(SelfConfigUpdateEvent event) {
        refreshAdChat();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupPageListener();
        loadData();
    }

    public int getCurrentTabIndex() {
        return binding.viewPager.getCurrentItem();
    }

    public final void refreshNewsUnread() {
        if (LoginSp.getInstance().isLogin()) {
            Observable.just("")
            .map(HomeLetterTabFragment::queryUnreadNews)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new ApiSubscriber<Integer>() {
                @Override
                public void onNext(Integer num) {
                    int data = MessageUnreadSp.getInstance().getTotalNumber();
                    hasUnreadNews = (num != null && num > 0) || (data > 0);
                    updateRedPoints(getCurrentTabIndex());
                }
            });
        }
    }

    private static Integer queryUnreadNews(String s) {
        return UnreadCountStore.getNewsUnreadCount();
    }

    public final void refreshGroupUnread() {
        if (LoginSp.getInstance().isLogin()) {
            Observable.just("")
            .map(HomeLetterTabFragment::queryUnreadGroups)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new ApiSubscriber<Integer>() {
                @Override
                public void onNext(Integer num) {
                    hasUnreadGroup = (num != null && num > 0);
                    updateRedPoints(getCurrentTabIndex());
                }
            });
        }
    }

    private static Integer queryUnreadGroups(String s) {
        return UnreadCountStore.getGroupUnreadCount();
    }

    public void loadData() {
        int num = MessageUnreadSp.getInstance().getTotalNumber();
        onNewsUnreadNumberEvent(new NewsUnreadNumberEvent(num));
        onEventMainThread(new UpdateLetterSessionListEvent());
        refreshAdChat();
    }

    public void setupPageListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                updateRedPoints(position);
            }
        });
    }

    public void setupViews() {
        setToolbarTitleText("");
        CustomToolbar toolbar = getToolbar();
        toolbar.setBackgroundResource(R.color.white);

        LetterToolbarBinding toolbarBinding = LetterToolbarBinding.inflate(getLayoutInflater());
        LinearLayout toolView = toolbarBinding.getRoot();
        tabLayout = toolbarBinding.tabLayout;
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        params.leftMargin = DensityUtils.dpToPx(requireContext(), 12f);

        toolbar.addView(toolView, params);

        boolean isInRoom = getActivity() instanceof RoomLetterSessionListActivity;
        // The bar is white in a room and on the messages tab alike, so the tabs take dark colours in both.
        tabLayout.setNormalTextColor(getResources().getColor(R.color.letter_tab_room_normal));
        tabLayout.setSelectedTextColor(getResources().getColor(R.color.letter_tab_room_selected));

        fragments.add(new HomeLetterFragment());
        fragments.add(new TabbedHomeFragment());
        fragments.add(new HomeLetterGroupFragment());

        binding.viewPager.setOffscreenPageLimit(3);
        LetterPagerAdapter pagerAdapter = new LetterPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        tabLayout.setNormalTextSize(18);
        tabLayout.setSelectedTextSize(20);

        TabViewFactory tabViewFactory = new TabViewFactory(getActivity(), 20, 18);
        tabLayout.setCustomTabView(tabViewFactory);

        if (isInRoom) {
            int roomNormalColor = getResources().getColor(R.color.letter_tab_room_normal);
            int roomSelectedColor = getResources().getColor(R.color.letter_tab_room_selected);
            tabViewFactory.setNormalTextColor(roomNormalColor);
            tabViewFactory.setSelectedTextColor(roomSelectedColor);

            toolbar.setBackgroundColor(Color.WHITE);
        }
        tabLayout.setViewPager(binding.viewPager);

        int page = PageRouterHelper.getNewsPage();
        binding.viewPager.setCurrentItem(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsPageEvent event) {
        binding.viewPager.setCurrentItem(event.newsPage);
        PageRouterHelper.resetNewsPage();
    }

    public class LetterPagerAdapter extends FragmentPagerAdapter {
        public LetterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NotNull
        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(final int position) {
            return TAB_TITLES[position];
        }
    }
}
