/*
 * Drives a home tab that holds four swipeable sub-pages under a tab strip, plus a charm ranking
 * card, an animated ad and an open-room button. onViewCreated builds the pages and click handlers
 * first, then loads friends data, ranking data and the ad. The two network callbacks feed
 * showFriendsAndRoom and showCharmBillboard. The pages list feeds the pager adapter, refresh,
 * hide/show forwarding and top-bar double clicks, so its order must match tabTitles. Main-thread
 * event subscribers re-run start-page selection, ad placement and ranking loading when those
 * events are posted.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import butterknife.BindView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateDataEntity;
import com.bramelix.yingsi.core.bo.home.MyFirendsBlindDateEntity;
import com.bramelix.yingsi.core.bo.room.MatchRoomInfoEntity;
import com.bramelix.yingsi.core.bo.task.TaskTopInfoDataEntity;
import com.bramelix.yingsi.core.events.RoomListPageEvent;
import com.bramelix.yingsi.core.events.SelfConfigUpdateEvent;
import com.bramelix.yingsi.core.events.room.MatchRoomInfoEvent;
import com.bramelix.yingsi.core.events.room.UserFriendInRoomEvent;
import com.bramelix.yingsi.core.events.task.TaskTopInfoDataReefreshEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.helpers.PageRouterHelper;
import com.bramelix.yingsi.ui.activitys.home.SearchMakerActivity;
import com.bramelix.yingsi.ui.activitys.home.dialog.OpenRoomNoAuthTipsDialog;
import com.bramelix.yingsi.ui.widget.AdAnimImageView;
import com.ixriza.xgq.features.room.open.OpenBlindDateRoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ClickBinder;
import unnamed.BlindDateApi;
import unnamed.ApiCallback;
import unnamed.TaskApi;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.HomeBlindDateBinding;
import unnamed.AppGlobals;
import unnamed.BaseTabFragment;
import unnamed.ClickCallback;
import unnamed.EventDispatcher;
import unnamed.UrlRouter;
import unnamed.CollectionUtils;
import unnamed.ViewClickHelper;

/**
 * 废弃的
 */
@Deprecated
public class HomeBlindDateFragment extends BaseHomeFragment {

    /**
     * These are the tab labels in pager order. initViews adds the pages in the same order, so
     * pages.get(i) is shown under tabTitles[i].
     */
    public static final String[] tabTitles = {"直播", "相亲", "交友", "专属"};
    /**
     * This field outlives view recreation, which is why initViews clears it before adding the four
     * pages.
     */
    public final List<BaseTabFragment> pages = new ArrayList<>(tabTitles.length);
    public HomeBlindDateBinding binding;

    @Nullable
    @Override
    public View createContentView() {
        binding = HomeBlindDateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void refresh() {
        // Delegates to the page the pager is showing. If initViews has not filled pages yet, get
        // throws.
        pages.get(getCurrentPageIndex()).refresh();
    }

    public int getCurrentPageIndex() {
        // Falls back to page 0 when the pager view is absent; binding itself must already be set
        // by createContentView.
        return null != binding.viewPager ? binding.viewPager.getCurrentItem() : 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        int currentPageIndex = binding.viewPager.getCurrentItem();
        // When hidden, every page is told it is hidden; when shown, only the current page receives
        // false. Example: with page 1 current, pages 0, 2 and 3 receive true and page 1 receives
        // false.
        if (hidden) {
            for (BaseTabFragment page : pages) {
                page.onHiddenChanged(true);
            }
        } else {
            int size = pages.size();
            for (int i = 0; i < size; i++) {
                pages.get(i).onHiddenChanged(currentPageIndex != i);
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages and click handlers are set up before loadData, whose calls and callbacks update
        // these views.
        initViews();
        loadData();
    }

    public final void loadData() {
        loadMyFriendsData();
        loadCharmBillboard();
        showAd();
    }

    public final void initViews() {
        // The ranking card starts hidden and is shown only when loadCharmBillboard returns data.
        charmBillboardContentLayout.setVisibility(View.GONE);
        pages.clear();
        pages.add(OneOnOneXQFragment.newInstance(1));
        pages.add(OneOnOneXQFragment.newInstance(2));
        pages.add(new ManyPeopleXQFragment());
        pages.add(OneOnOneXQFragment.newInstance(3));
        // PagesAdapter serves the pages list, so the list must be complete before the adapter is
        // set.
        binding.viewPager.setAdapter(new PagesAdapter(this));
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupViewPager(binding.viewPager, tabTitles);
        ClickBinder clickBinder = new ClickBinder();
        clickBinder.setTarget(binding.openRoomButton);
        clickBinder.setOnClick(this::openBlindDateRoom);
        ViewClickHelper.setOnClick(ivSearch, this::openSearch);
        Logger.debug("isMaker: " + isMaker() );
        selectStartPage();
        ViewClickHelper.setOnDoubleClick(rlTopContainer, this::refreshCurrentPage);
    }

    public final void selectStartPage() {
        // Only target 1 selects the second tab; every other value selects the first. The target is
        // cleared afterwards, so a later RoomListPageEvent does not jump back to a page already
        // applied.
        int pageId = PageRouterHelper.getTargetPage();
        if (pageId == 1) {
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(0);
        }
        PageRouterHelper.clearTargetPage();
    }

    private void openBlindDateRoom(View v) {
        UserInfoEntity userInfoEntity = UserInfoSp.getInstance().getUserInfo();
        // Opening a room needs either the maker flag or a stored user whose isAnchor is 1. With no
        // stored user, the no-permission dialog shows unless the maker flag is set.
        if (isMaker() || (null != userInfoEntity && userInfoEntity.getIsAnchor() == 1)) {
            OpenBlindDateRoomActivity.start(requireActivity());
        } else {
            showNoAuthTips();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public class PagesAdapter extends FragmentStateAdapter {

        public PagesAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the existing instance from pages rather than creating a new fragment.
            return pages.get(position);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    @BindView(R.id.ad_anim_image_view)
    public AdAnimImageView adAnimImageView;

    @BindView(R.id.charm_billboard_content_layout)
    public RelativeLayout charmBillboardContentLayout;
    @BindView(R.id.charm_icon_image_view)
    public CustomImageView charmIconImageView;
    @BindView(R.id.charm_title_tv)
    public TextView charmTitleTv;
    @BindView(R.id.charm_date_tv)
    public TextView charmDateTv;
    @BindView(R.id.charm_crown_first_layout)
    public RelativeLayout charmCrownFirstLayout;
    @BindView(R.id.charm_crown_first_image_view)
    public CustomImageView charmCrownFirstImageView;
    @BindView(R.id.charm_crown_second_layout)
    public RelativeLayout charmCrownSecondLayout;
    @BindView(R.id.charm_crown_second_image_view)
    public CustomImageView charmCrownSecondImageView;
    @BindView(R.id.charm_crown_third_layout)
    public RelativeLayout charmCrownThirdLayout;
    @BindView(R.id.charm_crown_third_image_view)
    public CustomImageView charmCrownThirdImageView;
    @BindView(R.id.rl_top_container)
    public ViewGroup rlTopContainer;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    private void openSearch() {
        SearchMakerActivity.start(getHostActivity(), ivSearch);
    }

    /**
     * Runs on a double click of the top container, set up in initViews, and lets the visible page
     * react.
     */
    private void refreshCurrentPage() {
        int index = getCurrentPageIndex();
        BaseTabFragment page = pages.get(index);
        page.onTopBarClicked();
    }

    public final void setAdBottomMargin(boolean isZhibo) {
        // The cast requires the ad view to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams adBoMarginParams = (RelativeLayout.LayoutParams) adAnimImageView.getLayoutParams();
        int marginBottom = AppGlobals.getResources().getDimensionPixelSize(R.dimen.dp_40);
        // true selects the larger dp_114 bottom margin, false the dp_40 one.
        adBoMarginParams.bottomMargin = isZhibo ? AppGlobals.getResources().getDimensionPixelSize(R.dimen.dp_114) : marginBottom ;
        adAnimImageView.setLayoutParams(adBoMarginParams);
    }

    public final void showAd() {
       // Always starts with the larger margin; updateAdVisibility can later switch it based on
       // room data.
       setAdBottomMargin(true);
       adAnimImageView.setAdBlindDate();
    }

    public final void showCharmBillboard(TaskTopInfoDataEntity entity) {
        // A null entity hides the whole card and skips the rest.
        if (entity == null) {
            charmBillboardContentLayout.setVisibility(View.GONE);
            return;
        } else {
            charmBillboardContentLayout.setVisibility(View.VISIBLE);
        }
        charmIconImageView.loadTransparent(entity.getIconUrl());
        charmTitleTv.setText(entity.getTitle());
        charmDateTv.setText(entity.getDesc());
        // 冠军，亚军
        UserInfoEntity fUserInfoEntity = entity.getFUserInfoEntity();
        // Each crown slot is hidden before its user is checked, so a later call with fewer winners
        // does not leave an earlier avatar showing.
        charmCrownFirstLayout.setVisibility(View.GONE);
        if (fUserInfoEntity != null) {
            charmCrownFirstLayout.setVisibility(View.VISIBLE);
            charmCrownFirstImageView.loadAvatar(fUserInfoEntity);
        }
        UserInfoEntity sUserInfoEntity = entity.getSUserInfoEntity();
        charmCrownSecondLayout.setVisibility(View.GONE);
        if (sUserInfoEntity != null) {
            charmCrownSecondLayout.setVisibility(View.VISIBLE);
            charmCrownSecondImageView.loadAvatar(sUserInfoEntity);
        }
        // 季军
        UserInfoEntity tUserInfoEntity = entity.getTUserInfoEntity();
        charmCrownThirdLayout.setVisibility(View.GONE);
        if (tUserInfoEntity != null) {
            charmCrownThirdLayout.setVisibility(View.VISIBLE);
            charmCrownThirdImageView.loadAvatar(tUserInfoEntity);
        }

        // The listener captures this entity, so a tap opens the URL of the ranking shown most
        // recently.
        charmBillboardContentLayout.setOnClickListener(new ClickCallback() {
            @Override
            public void onViewClick(View v) {
                UrlRouter.open(getHostActivity(), entity.getUrl());
            }
        });
    }

    public final void showFriendsAndRoom(List<MyFirendsBlindDateEntity> friendList, MatchRoomInfoEntity entity) {
        // When CollectionUtils.isEmpty reports the list empty, the event carries null and a count
        // of 0; otherwise it carries the list and its size.
        if (CollectionUtils.isEmpty(friendList)) {
            EventDispatcher.getInstance().post(new UserFriendInRoomEvent(2, null, 0));
        } else {
            int count = friendList.size();
            EventDispatcher.getInstance().post(new UserFriendInRoomEvent(2, friendList, count));
        }
        updateAdVisibility(entity);
    }

    public final void updateAdVisibility(MatchRoomInfoEntity entity) {
        // Only the ad's bottom margin changes. It uses the larger margin when room info exists and
        // isShow is true, and the smaller one otherwise, including for null.
        if (null != entity && entity.isShow()) {
            setAdBottomMargin(true);
        } else {
            setAdBottomMargin(false);
        }
    }

    public final boolean isMaker() {
        // Any positive stored maker value counts as maker; zero or a negative value does not.
        return UserInfoSp.getInstance().getIsMaker() > 0;
    }

    public final void showNoAuthTips() {
        OpenRoomNoAuthTipsDialog.Companion.show(requireContext());
    }

    /**
     * Re-applies, and then clears, any target page set since the fragment last read it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomListPageEvent event) {
        selectStartPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchRoomInfoEvent(MatchRoomInfoEvent event) {
        // A null payload is handled by updateAdVisibility and selects the smaller margin.
        updateAdVisibility(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfConfigUpdateEvent(SelfConfigUpdateEvent event) {
        // 配置更新，刷新广告位
        showAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskTopInfoDataReefreshEvent(TaskTopInfoDataReefreshEvent event) {
        loadCharmBillboard();
    }

    public final void loadCharmBillboard() {
        // Null data and errors both hide the card, so a failed reload also hides a card that was
        // shown before.
        TaskApi.getTopInfo(new ResultCallback<TaskTopInfoDataEntity>() {
            @Override
            public void onSuccess(int code, String info, TaskTopInfoDataEntity entity) {
                if (entity != null) {
                    showCharmBillboard(entity);
                } else {
                    charmBillboardContentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable error) {
                charmBillboardContentLayout.setVisibility(View.GONE);
            }
        });
    }

    public final void loadMyFriendsData() {
        // Null data or an error leaves the friend list and the ad margin unchanged, unlike
        // loadCharmBillboard.
        BlindDateApi.getMyFriendsBlindDate("", new ApiCallback<MyFirendsBlindDateDataEntity>() {
            @Override
            public void onSuccess(int code, String info, MyFirendsBlindDateDataEntity entity) {
                if (entity != null) {
                    showFriendsAndRoom(entity.getList(), entity.getRmdInfo());
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }


}
