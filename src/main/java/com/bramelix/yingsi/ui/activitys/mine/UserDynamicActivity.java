/*
 * Shows a paged feed of posts for the uid passed as the b_key_uid extra, with the title, empty
 * text, publish entry and tip chosen by whether that uid is the logged-in one. onCreate builds a
 * presenter and a FeedAdapter over the shared circleItems list, shows the loading view, then asks
 * for a refresh. The presenter answers through onRefreshDataLoaded, onMoreDataLoaded, onError and
 * onLoadFailed, and nextPageToken decides whether the footer offers more. Main-thread @Subscribe
 * handlers patch circleItems when posts are published, liked, deleted or gifted, skipping like and
 * gift events that carry this page's own key.
 */
package com.bramelix.yingsi.ui.activitys.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;
import com.bramelix.yingsi.core.events.publish.CircleSendGiftsEvent;
import com.bramelix.yingsi.core.events.publish.DeleteCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.LikeCircleContentEvent;
import com.bramelix.yingsi.core.events.publish.PublishCircleContentEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.bramelix.yingsi.ui.widget.PublishDynamicTipsView;
import com.ixriza.app.lib.base.BaseLayoutActivity;
import com.ixriza.app.lib.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bramelix.yingsi.common.player.AssistPlayer;
import unnamed.FeedAdapter;
import unnamed.PageIdentKeys;
import unnamed.ResUtils;
import unnamed.UserDynamicPresenter;
import unnamed.UserDynamicView;
import unnamed.ViewAnimator;

/**
 * TA 与 我的动态
 */
@Deprecated
public class UserDynamicActivity extends BaseLayoutActivity implements UserDynamicView {

    @BindView(R.id.swipe_refresh)
    public ColorSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.publish_dynamic_tv)
    public PublishDynamicTipsView publishDynamicTv;

    @BindView(R.id.rv_list)
    public RecyclerView recyclerView;

    @BindView(R.id.release_dynamics_layout)
    public RelativeLayout releaseDynamicsLayout;

    @BindView(R.id.multi_state_view)
    public MultiStateView multiStateView;

    public UserDynamicPresenter presenter;
    public FeedAdapter adapter;

    /**
     * Whose feed this is; it is 0 when the intent lacks b_key_uid, which counts as the own page
     * only if the stored uid is also 0.
     */
    public int uid;
    /**
     * Handed to the adapter and compared with incoming like and gift events, so events carrying
     * this page's own key are ignored.
     */
    public String pageIdentKey;
    public LinearLayoutManager layoutManager;

    /** 动态列表数据 */
    public List<CircleInfoItemEntity> circleItems;

    /**
     * A null or empty token means no further page, and both updateFooter and onLoadMore then end
     * paging.
     */
    public String nextPageToken;
    /**
     * True means the publish tip must not play; it starts true on other users' pages and becomes
     * true on the own page after its first play.
     */
    public boolean tipsShown = false;

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must exist before initViews, which passes it to the adapter.
        pageIdentKey = PageIdentKeys.generate();

        uid = getIntent().getIntExtra("b_key_uid", 0);
        tipsShown = !isSelfPage();

        // The order matters: the title needs uid, and loadInitialData needs the presenter from
        // initViews, since refreshFromNetwork returns silently while it is null.
        updateTitle();
        initViews();
        loadInitialData();
    }

    public final boolean isSelfPage() {
        // Reads the stored uid on every call, so the answer tracks the current login.
        return uid == UserInfoSp.getInstance().getUid();
    }

    public final void updateTitle() {
        if (isSelfPage()) {
            getToolbar().setTitle(R.string.xgq_my_dynamics_title_txt);
        } else {
            getToolbar().setTitle(R.string.xgq_ta_dynamics_title_txt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (publishDynamicTv != null) {
            publishDynamicTv.clearAnim();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != adapter) {
            AssistPlayer.getSharedInstance().resume();
            adapter.onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != adapter) {
            adapter.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishCircleContentEvent(PublishCircleContentEvent event) {
        if (event.getData() == null) {
            return;
        }

        // Only the own feed takes new posts; the post goes in at index 0, the list scrolls there,
        // and an empty page switches to content.
        if (null != circleItems && isSelfPage()) {
            circleItems.add(0, event.getData());
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            updateStateView();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeCircleContentEvent(LikeCircleContentEvent event) {
        // 排除同级页面的更新处理
        if (TextUtils.equals(pageIdentKey, event.getPageIdentKey())) {
            return;
        }

        // The event updates the list it is handed, then the whole adapter is redrawn.
        event.likeCircle(circleItems);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCircleContentEvent(DeleteCircleContentEvent event) {
        // Deletes are applied whatever their page key, and the state view is checked again because
        // the list may now be empty.
        event.deleteCircle(circleItems);
        adapter.notifyDataSetChanged();
        updateStateView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCircleSendGiftsEvent(CircleSendGiftsEvent event) {
        // 排除同级页面的更新处理
        if (TextUtils.equals(pageIdentKey, event.getPageIdentKey())) {
            return;
        }

        event.setGiftListItem(circleItems);
        adapter.notifyDataSetChanged();
    }

    public void loadInitialData() {
        // The loading view covers the page until the first presenter callback replaces it.
        showLoadingState();
        refreshFromNetwork();
    }

    public void initViews() {
        presenter = new UserDynamicPresenter();
        presenter.attachView(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A pull-to-refresh reloads from the first page through presenter.refresh.
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        circleItems = new ArrayList<>();
        // The adapter gets this same list instance, so later changes clear or add to it in place
        // rather than replacing it.
        adapter = new FeedAdapter(getActivity(), circleItems, recyclerView);
        adapter.setPageIdentKey(pageIdentKey);
        recyclerView.setAdapter(adapter);

        adapter.onShow();

        // 加载更多
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);

        // Both retry listeners go through retryLoad, which shows loading and then calls
        // loadNextPage.
        setErrorClickListener(this::onErrorRetry);
        setEmptyClickListener(this::onEmptyRetry);

        // The publish entry is wired only on the own page; on other pages it is hidden.
        if (isSelfPage()) {
            releaseDynamicsLayout.setVisibility(View.VISIBLE);

            ViewAnimator viewAnimator = new ViewAnimator();
            viewAnimator.attach(releaseDynamicsLayout);
            viewAnimator.setOnClickListener(this::onReleaseClick);

        } else {
            releaseDynamicsLayout.setVisibility(View.GONE);
        }
    }

    private void onLoadMore() {
        // With no token the footer is closed instead of sending a request.
        if (!TextUtils.isEmpty(nextPageToken)) {
            loadNextPage();
        } else {
            adapter.loadMoreEnd();
        }
    }

    public final void retryLoad() {
        // 显示加载中
        showLoadingState();
        loadNextPage();
    }

    /**
     * 重试
     */
    private void onErrorRetry(View view) {
        retryLoad();
    }

    /**
     * 重试
     */
    private void onEmptyRetry(View view) {
        retryLoad();
    }

    /**
     * 我的-动态-发表-点击事件
     */
    private void onReleaseClick(View v) {
        PublishDynamicsActivity.launch(getContext());
    }

    /** 动态刷新 */
    private void onSwipeRefresh() {
        refreshFromNetwork();
    }

    // =================================================================================================================
    // 网络请求
    // =================================================================================================================

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Network calls are skipped while no presenter exists.
        if (null == presenter) {
            return;
        }
        presenter.loadMore();
    }

    /**
     * 网络数据刷新
     */
    public final void refreshFromNetwork() {
        if (null == presenter) {
            return;
        }
        presenter.refresh();
    }

    private void refreshAdapter() {
        adapter.onShow();
    }

    /**
     * 设置Empty View Click Listener
     *
     * @param listener on Empty Click Listener
     */
    public final void setEmptyClickListener(View.OnClickListener listener) {
        if (null == multiStateView) {
            return;
        }
        multiStateView.getEmptyView().setOnClickListener(listener);
    }

    /**
     * 设置Error View Click Listener
     *
     * @param listener on Error Click Listener
     */
    public final void setErrorClickListener(View.OnClickListener listener) {
        if (null == multiStateView) {
            return;
        }
        multiStateView.getErrorView().setOnClickListener(listener);
    }

    // =================================================================================================================
    // 状态控制
    // =================================================================================================================

    public final void updateFooter() {
        // With token "" or null the footer shows the end; otherwise it is reset so more can load.
        if (TextUtils.isEmpty(nextPageToken)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public final void showContentState() {
        if (null == multiStateView) {
            return;
        }
        multiStateView.showContentView();
    }

    /**
     * 显示错误状态试图
     */
    public final void showErrorState() {
        if (null == multiStateView) {
            return;
        }
        multiStateView.showErrorView();
    }

    /**
     * 显示空试图
     *
     * @param message 空试图提示语言
     */
    public final void showEmptyState(String message) {
        if (null == multiStateView) {
            return;
        }
        multiStateView.showEmptyView(message);
    }

    public final void showLoadingState() {
        if (null == multiStateView) {
            return;
        }
        multiStateView.showLoadingView();
    }

    public final void updateStateView() {
        // Example: a refresh returning 0 items on the own page shows dynamic_empty_self, and on
        // another page dynamic_empty_other.
        if (null == circleItems || circleItems.size() == 0) {
            if (isSelfPage()) {
                showEmptyState(ResUtils.getString(R.string.dynamic_empty_self));
            } else {
                showEmptyState(ResUtils.getString(R.string.dynamic_empty_other));
            }
        } else {
            showContentState();
            // The tip plays once, the first time content appears on the own page.
            if (!tipsShown) {
                publishDynamicTv.play();
                tipsShown = true;
            }
        }
    }

    // =================================================================================================================
    // 网络接口回调
    // =================================================================================================================

    @Override
    public void onRefreshDataLoaded(List<CircleInfoItemEntity> items, String nextPageToken) {
        this.nextPageToken = nextPageToken;

        // The list is cleared even when items is null or empty, so a refresh with no data leaves
        // the page empty.
        circleItems.clear();
        if (null != items && items.size() > 0) {
            circleItems.addAll(items);
        }
        adapter.notifyDataSetChanged();

        // Stops the pull-to-refresh spinner whether the refresh came from a swipe or from
        // onCreate.
        swipeRefreshLayout.setRefreshing(false);
        updateFooter();
        updateStateView();
        // 先停止播放，延迟 500ms 后重新开始
        adapter.pause();
        // refreshAdapter only calls onShow.
        ResUtils.postDelayed(this::refreshAdapter, 500L);
    }

    @Override
    public void onMoreDataLoaded(List<CircleInfoItemEntity> items, String nextPageToken) {
        this.nextPageToken = nextPageToken;

        // Further pages are appended after the current items; nothing is cleared.
        if (null != items && items.size() > 0) {
            circleItems.addAll(items);
        }
        adapter.notifyDataSetChanged();
        updateFooter();
        updateStateView();
    }

    @Override
    public void onError() {
        // With nothing on screen a failure shows the error view; with items shown, only the footer
        // is marked failed and the list stays.
        if (null == circleItems || circleItems.size() == 0) {
            showErrorState();
            return;
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadFailed() {
        if (null == circleItems || circleItems.size() == 0) {
            // The spinner is stopped on both paths; the error view replaces the page only when the
            // list is empty.
            swipeRefreshLayout.setRefreshing(false);
            showErrorState();
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
