/*
 * Shows a paged feed of circle posts in a RecyclerView, with an optional banner header and a topic
 * label header above it. A DynamicPresenter is attached in initViews; its results arrive through
 * the DynamicView callbacks, which fill the shared items list, store the paging cursor and switch
 * between the loading, content, empty and error states. Pull-to-refresh reloads the first page,
 * and scrolling to the end loads the next page while a cursor exists. Choosing a topic restarts
 * paging for that topic. Visibility changes pause or show the feed adapter and start or stop
 * banner auto-scroll, while EventBus events patch the list in place.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.bo.home.CircleTopicEntity;
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent;
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.adpagerview.AdViewPager;
import com.bramelix.yingsi.ui.widget.adpagerview.CircleIndicator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.BaseStateFragment;
import unnamed.BannerPagerAdapter;
import unnamed.CollectionUtils;
import unnamed.DynamicPresenter;
import unnamed.DynamicView;
import unnamed.FeedAdapter;
import unnamed.ScreenUtils;
import com.umeng.analytics.MobclickAgent;
import unnamed.TopicAdapter;

@Deprecated
public class XgqDynamicFragment extends BaseStateFragment implements DynamicView {

    /**
     * Page number read from the arguments: 1 if the key is missing, 0 if there are no arguments at
     * all. It picks the empty message and is reported by currentPage.
     */
    private int page;
    private long userId = 0L;
    /**
     * Id of the chosen topic. Values below 1, like the initial -1, mean none is chosen and make
     * findTopicIndex return 0.
     */
    private long selectedTopicId = -1L;

    /**
     * Paging cursor from the latest result; null or empty means no further page exists.
     */
    private String cursor;
    /**
     * Text form of page, e.g. page 2 gives "2". It serves as the adapter's key and the analytics
     * page name, and it filters events.
     */
    private String pageIdentKey;
    /**
     * Last value passed to onHiddenChanged, read by isNotHidden.
     */
    private boolean hidden;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    ColorSwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;
    private FeedAdapter feedAdapter;
    private List<CircleInfoItemEntity> items;
    private DynamicPresenter presenter;

    //主题标签栏
    private LabelViewHolder labelHolder;
    private View labelHeaderView = null;
    private TopicAdapter topicAdapter;
    private List<CircleTopicEntity> topicList = new ArrayList<>();

    //广播栏
    private AdViewHolder adHolder;
    private View adHeaderView = null;
    /**
     * True when more than one banner was loaded; it gates auto-scroll and the indicator's
     * visibility.
     */
    private boolean hasMultipleBanners;

    @Override
    public int getLayoutId() {
        return R.layout.xgq_activity_xgq_dynamic_data_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            page = bundle.getInt("b_key_page", 1);
            userId = bundle.getLong("b_key_uid", 0L);
        }
        // Derived after the arguments are read so it matches the final page value, because
        // initViews hands it to the adapter.
        pageIdentKey = String.valueOf(page);
        initViews();
        // initViews must run first, because initData relies on the presenter it creates.
        initData();
    }

    public void initData() {
        showLoading();
        refreshDynamicList();
    }

    public void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        presenter = new DynamicPresenter();
        presenter.attachView(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDynamicList();
            }
        });

        // The adapter holds this same list, so callbacks change items and then call
        // notifyDataSetChanged.
        items = new ArrayList<>();
        feedAdapter = new FeedAdapter(getHostActivity(), items, recyclerView);
        feedAdapter.setPageIdentKey(pageIdentKey);
        recyclerView.setAdapter(feedAdapter);
        // Starts the adapter right away only if the fragment is already visible and not hidden.
        initViewIfVisible();

        feedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // An empty cursor means the last page was reached, so the footer shows no more
                // data instead of sending a request.
                if (!TextUtils.isEmpty(cursor)) {
                    loadNextPage();
                } else {
                    feedAdapter.showNoMoreData();
                }
            }
        }, recyclerView);

        // The error and empty views both retry through resetAndLoadPage.
        setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndLoadPage();
            }
        });

        setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAndLoadPage();
            }
        });
    }

    /**
     * Shows the loading state and requests through loadNextPage, not the loadFirstPage path used
     * by initData and pull-to-refresh.
     */
    private void resetAndLoadPage() {
        showLoading();
        loadNextPage();
    }

    private void loadNextPage() {
        //加载下一页
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    /**
     * Calls onShow only when the adapter exists, the user-visible hint is set and the fragment is
     * not hidden. It is used at setup, after the 500 ms delay and when the fragment is unhidden.
     */
    private void initViewIfVisible() {
        if (feedAdapter != null && getUserVisibleHint() && isNotHidden()) {
            logDebug("mPage: " + page + "; initView");
            feedAdapter.onShow();
        }
    }

    /**
     * Returns the selected topic's position in dataList, or 0 when no topic is selected, the list
     * is empty or the id is absent. Example: ids [5, 9, 12] with selectedTopicId 9 give 1;
     * selectedTopicId 7 gives 0.
     */
    private int findTopicIndex(List<CircleTopicEntity> dataList) {
        if (selectedTopicId < 1) {
            return 0;
        }
        if (!CollectionUtils.isEmpty(dataList)) {
            CircleTopicEntity circleTopicEntity = null;
            for (CircleTopicEntity entity : dataList) {
                if (entity.getTprsId() == selectedTopicId) {
                    circleTopicEntity = entity;
                    break;
                }
            }
            if (circleTopicEntity != null) {
                return dataList.indexOf(circleTopicEntity);
            }
        }
        return 0;
    }

    /**
     * Inflates the label header once and inserts it at header index 1, below the banner at index
     * 0. Repeat calls do nothing while both the view and the holder exist.
     */
    private void addLabelHeader() {
        if (labelHeaderView == null || labelHolder == null) {
            labelHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.xgq_header_view_dynamic_label_layout, null);
            labelHolder = new LabelViewHolder(labelHeaderView);
            if (feedAdapter != null) {
                feedAdapter.addHeaderView(labelHeaderView, 1);
            }
        }
    }

    /**
     * Detaches the label header and drops the topic adapter and the list contents. Because
     * labelHeaderView becomes null, the next addLabelHeader inflates a new header and
     * onTopicsLoaded builds a new adapter.
     */
    private void removeLabelHeader() {
        if (labelHeaderView != null && feedAdapter != null) {
            feedAdapter.removeHeaderView(labelHeaderView);
        }
        labelHeaderView = null;
        labelHeaderView = null;
        topicAdapter = null;
        topicList.clear();
    }

    /**
     * Inflates the banner header once and inserts it at header index 0, so it sits above the label
     * header.
     */
    private void addAdHeader() {
        if (adHeaderView == null || adHolder == null) {
            adHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.xgq_header_view_dynamic_ad_banner_layout, null);
            adHolder = new AdViewHolder(adHeaderView);
            if (feedAdapter != null) {
                feedAdapter.addHeaderView(adHeaderView, 0);
            }
        }
    }

    /**
     * Detaches the banner header and drops its holder, so starting and stopping auto-scroll do
     * nothing until a banner header is added again.
     */
    private void removeAdHeader() {
        if (feedAdapter != null && adHeaderView != null) {
            feedAdapter.removeHeaderView(adHeaderView);
        }
        adHeaderView = null;
        adHolder = null;
    }

    /**
     * For an empty list on page 1, an existing header keeps the content visible; otherwise an
     * empty message is shown, with text that depends on whether page is 1. A non-empty list always
     * shows content.
     */
    private void updateEmptyState() {
        if (items == null || items.size() == 0) {
            if (page == 1) {
                // 如果有顶部View，不显示空页面
                if (feedAdapter != null && feedAdapter.getHeaderLayoutCount() > 0) {
                    logDebug("有头部View，不显示空页面");
                    showContent();
                } else {
                    showEmptyMessage(AppUtils.getString(R.string.xgq_empty_friends_dynamic_txt_1));
                }
            } else {
                showEmptyMessage(AppUtils.getString(R.string.xgq_empty_friends_dynamic_txt));
            }
        } else {
            showContent();
        }
    }

    /**
     * Pauses the adapter, then after 500 ms shows it again if the fragment is still visible and
     * not hidden. This runs after the list content is replaced or shrinks.
     */
    private void scheduleDelayedInit() {
        feedAdapter.pause();
        AppUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViewIfVisible();
            }
        }, 500);
    }

    private void logDebug(Object msg) {
        Log.d("DellDell", "" + msg);
    }

    /**
     * Requests both the first feed page and the topic list. The cursor is replaced in
     * onRefreshed.
     */
    private void refreshDynamicList() {
        if (presenter != null) {
            presenter.loadFirstPage();
        }
    }

    @Override
    public long currentUserId() {
        return userId;
    }

    @Override
    public int currentPage() {
        return page;
    }

    @Override
    public long currentTopicId() {
        return selectedTopicId;
    }

    /**
     * A null or empty result removes the banner header. Otherwise the header is added if missing
     * and given a new pager adapter over a copy of the list.
     */
    @Override
    public void onBannersLoaded(List<? extends BannerDataEntity> result) {
        if (CollectionUtils.isEmpty(result)) {
            removeAdHeader();
        } else {
            hasMultipleBanners = result.size() > 1;
            addAdHeader();
            if (adHolder != null) {
                BannerPagerAdapter adapter = new BannerPagerAdapter(getHostActivity(), new ArrayList<>(result));
                adHolder.pagerView.setAdapter(adapter);
                // The indicator gets one dot per banner and follows the pager.
                adHolder.adIndicatorView.setCount(result.size());
                adHolder.adIndicatorView.setViewPager(adHolder.pagerView);
                adHolder.pagerView.setCurrentItem(0);
                adHolder.pagerView.setInterval(3000L);
                adHolder.pagerView.setBorderAnimation(false);
                adHolder.pagerView.setAutoScrollDurationFactor(6);
                // This does nothing for a single banner, since startAdAutoScroll checks
                // hasMultipleBanners.
                startAdAutoScroll();
                if (hasMultipleBanners) {
                    adHolder.adIndicatorView.setVisibility(View.VISIBLE);
                } else {
                    adHolder.adIndicatorView.setVisibility(View.GONE);
                }

                if (layoutManager != null) {
                    //添加广播栏之后把页面滚动到顶部
                    layoutManager.scrollToPosition(0);
                }

            }
        }
    }

    /**
     * An empty result removes the label header. Otherwise the shared topicList is refilled, and
     * the topic adapter, created once over that same list, is notified.
     */
    @Override
    public void onTopicsLoaded(List<? extends CircleTopicEntity> result) {
        if (CollectionUtils.isEmpty(result)) {
            removeLabelHeader();
        } else {
            addLabelHeader();
            topicList.clear();
            topicList.addAll(result);
            if (topicAdapter == null) {
                topicAdapter = new TopicAdapter(topicList);
                // addLabelHeader just above sets labelHolder whenever it was missing, so it is not
                // null here.
                labelHolder.recyclerView.setAdapter(topicAdapter);
                topicAdapter.setOnTopicClickListener(new TopicAdapter.OnTopicClickListener() {
                    @Override
                    public void onTopicClick(CircleTopicEntity entity) {
                        selectTopic(entity);
                    }
                });
            }
            // Scrolls the bar so the selected topic, or the first one, is in view.
            int position = findTopicIndex(new ArrayList<>(result));
            labelHolder.recyclerView.scrollToPosition(position);
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores null and a repeat click on the selected topic. Otherwise it stores the new id, which
     * currentTopicId reports, resets the presenter's paging and then loads.
     */
    private void selectTopic(CircleTopicEntity entity) {
        if (entity == null) {
            return;
        }
        if (selectedTopicId == entity.getTprsId()) {
            return; // same click
        }
        selectedTopicId = entity.getTprsId();
        if (presenter != null) {
            presenter.resetPaging();
            presenter.loadNextPage();
        }
    }

    /**
     * Replaces the whole list with the first page; a null or empty result leaves it empty. The
     * spinner stops before the footer and empty state are updated from the new cursor.
     */
    @Override
    public void onRefreshed(List<? extends CircleInfoItemEntity> result, String newCursor) {
        cursor = newCursor;
        items.clear();
        if (result != null && result.size() > 0) {
            items.addAll(result);
        }
        feedAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        updateLoadMoreState();
        updateEmptyState();
        scheduleDelayedInit();
    }

    /**
     * The footer follows the cursor: empty means no more data, otherwise load-more is ready again.
     */
    private void updateLoadMoreState() {
        if (TextUtils.isEmpty(cursor)) {
            feedAdapter.showNoMoreData();
        } else {
            feedAdapter.showLoadMoreComplete();
        }
    }

    /**
     * Appends a further page and stores the new cursor. Unlike onRefreshed, it neither clears
     * items nor pauses and re-shows the adapter.
     */
    @Override
    public void onMoreLoaded(List<? extends CircleInfoItemEntity> result, String newCursor) {
        cursor = newCursor;
        if (result != null && result.size() > 0) {
            items.addAll(result);
        }
        feedAdapter.notifyDataSetChanged();
        updateLoadMoreState();
        updateEmptyState();
    }

    /**
     * With items on screen, a failure only marks the load-more footer as failed; with none, the
     * full error view is shown.
     */
    @Override
    public void onError() {
        if (items != null && items.size() != 0) {
            feedAdapter.onLoadMoreFailed();
        } else {
            showError();
        }
    }

    /**
     * If the list already has items, a failed refresh keeps them and only stops the spinner.
     */
    @Override
    public void onRefreshFailed() {
        if (items == null || items.size() == 0) {
            showError();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logDebug("onPause: " + getUserVisibleHint());
        // Pauses whatever the visibility hint is.
        if (feedAdapter != null) {
            feedAdapter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner auto-scroll runs between onResume and onStop.
        stopAdAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAdAutoScroll();
        // The analytics page start and onShow happen only when this page is visible and not
        // hidden.
        if (feedAdapter != null && getUserVisibleHint() && isNotHidden()) {
            MobclickAgent.onPageStart(pageIdentKey);
            logDebug("mPage: " + page + "; onResume");
            feedAdapter.onShow();
        }
    }

    private void startAdAutoScroll() {
        if (adHolder != null && adHolder.pagerView != null) {
            if (!hasMultipleBanners) {
                return;
            }
            adHolder.pagerView.startAutoScroll();
        }
    }

    private void stopAdAutoScroll() {
        if (adHolder != null && adHolder.pagerView != null) {
            adHolder.pagerView.stopAutoScroll();
        }
    }

    private boolean isAdAutoScrolling(){
        if (adHolder != null && adHolder.pagerView != null) {
            return adHolder.pagerView.isAutoScroll();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in initViews.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // feedAdapter is null before initViews, so a hint set earlier is handled later by
        // initViewIfVisible.
        if (feedAdapter != null) {
            logDebug("setUserVisibleHint mPage: " + page + "; isVisibleToUser: " + isVisibleToUser);
            if (isVisibleToUser) {
                logDebug("mPage: " + page + "; setUserVisibleHint");
                feedAdapter.onShow();
            } else {
                feedAdapter.pause();
            }
        }
    }

    private boolean isNotHidden() {
        return !hidden;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored first so that initViewIfVisible below sees the new value.
        this.hidden = hidden;
        if (!hidden) {
            // 恢复
            if (!isAdAutoScrolling()) {
                startAdAutoScroll();
            }
        } else {
            // 暂停
            if (isAdAutoScrolling()) {
                stopAdAutoScroll();
            }
        }
        if (hidden) {
            if (feedAdapter != null)
                feedAdapter.pause();
        } else {
            initViewIfVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleSendGiftsEvent(CircleSendGiftsEvent event) {
        // Events carrying this page's own key are skipped; for any other key, the event applies
        // itself to items and the list is redrawn.
        if (TextUtils.equals(pageIdentKey, event.getPageIdentKey()))
            return;
        event.setGiftListItem(items);
        feedAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCircleContentEvent(DeleteCircleContentEvent event) {
        // The event removes entries from items itself. When that empties the list, the feed is
        // reloaded from the first page.
        event.deleteCircle(items);
        feedAdapter.notifyDataSetChanged();
        if (items == null || items.size() == 0) {
            // 删除完了，重新刷新
            refreshDynamicList();
        }
        updateEmptyState();
        scheduleDelayedInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeCircleContentEvent(LikeCircleContentEvent event) {
        if (TextUtils.equals(pageIdentKey, event.getPageIdentKey()))
            return;
        event.likeCircle(items);
        feedAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCircleContentEvent(PublishCircleContentEvent event) {
        // Page 1 ignores new posts. Other pages insert the post at the top, and a first item turns
        // the empty view into content.
        if (page == 1) {
            return;
        }
        items.add(0, event.getData());
        feedAdapter.notifyDataSetChanged();
        if (items.size() == 1) {
            showContent();
        }
    }

    /**
     * Holder for the topic bar header: it binds the bar's list and gives it a horizontal layout
     * manager.
     */
    public class LabelViewHolder {

        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        LabelViewHolder(View view) {
            ButterKnife.bind(this, view);
            LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        }
    }

    public class AdViewHolder {

        @BindView(R.id.pager_view_layout)
        RelativeLayout pagerViewLayout;
        @BindView(R.id.pager_view)
        AdViewPager pagerView;
        @BindView(R.id.ad_indicator_view)
        CircleIndicator adIndicatorView;

        AdViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Sizes the banner to full screen width at a 3:1 ratio using integer division, e.g.
            // width 1080 gives height 360. The cast requires the parent of pagerViewLayout to be a
            // LinearLayout.
            int screenWidth = ScreenUtils.getScreenWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pagerViewLayout.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth / 3;
            pagerViewLayout.setLayoutParams(layoutParams);

            pagerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Requests a new layout each time the pager is attached to a window.
                    v.requestLayout();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
    }
}
