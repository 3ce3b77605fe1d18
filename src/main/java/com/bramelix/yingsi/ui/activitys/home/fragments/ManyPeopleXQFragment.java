/*
 * Shows a paged, pull-to-refresh list of blind-date rooms of one type, and opens a room when an
 * item is tapped. The fragment builds a BlindDateRoomListPresenter for the type stored in its
 * arguments and asks it for rooms. Results come back through the BlindDateRoomListView callbacks,
 * which fill the entities list that the adapter renders. nextCursor carries the paging position
 * between callbacks, and an empty cursor stops further loading. The guideShown flag gates both the
 * guide event handler and the rebind done when scrolling stops; setupViews must run before reload,
 * because reload uses the presenter that setupViews creates.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity;
import com.bramelix.yingsi.core.events.newguide.HomeBlindDateManyGuideEvent;
import com.bramelix.yingsi.core.events.task.TaskTopInfoDataReefreshEvent;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import unnamed.AppEventBus;
import unnamed.BaseStateFragment;
import unnamed.GuideHelper;
import unnamed.BlindDateRoomAdapter;
import unnamed.Logger;
import unnamed.BlindDateRoomListView;
import unnamed.BlindDateRoomListPresenter;

public class ManyPeopleXQFragment extends BaseStateFragment implements BlindDateRoomListView{

    /**
     * Created in setupViews with the list type and detached in onDestroy; every room load goes
     * through it.
     */
    public BlindDateRoomListPresenter presenter;

    public LinearLayoutManager layoutManager;
    /**
     * True only when NewGuideSp records both the video and the voice guide as shown; read once in
     * setupViews and never updated here afterward.
     */
    public boolean guideShown;

    @BindView(R.id.swipe_refresh_layout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Paging cursor from the last successful load; loadMore and updateFooterState both treat null
     * or empty as the end of the list.
     */
    public String nextCursor;

    public BlindDateRoomAdapter adapter;
    /**
     * The same list instance the adapter was built over, so the callbacks change it in place and
     * then notify the adapter rather than replacing it.
     */
    public List<BlindDateRoomEntity> entities;

    /**
     * Stores the room type in the arguments so it survives recreation; setupViews reads it back
     * under the same "type" key.
     */
    @NonNull
    public static ManyPeopleXQFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        ManyPeopleXQFragment fragment = new ManyPeopleXQFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_many_people_xq;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getStateLayout().setHideType(4);


        // One MATCH_PARENT template is copied into a separate LayoutParams for each of the
        // loading, error and empty layouts, so no two state views share a params object.
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLoadingLayout(R.layout.view_loading_nearly, new ViewGroup.LayoutParams(viewGroupParams));
        setErrorLayout(R.layout.layout_many_people_xq_error, new ViewGroup.LayoutParams(viewGroupParams));
        setEmptyLayout(R.layout.view_none_nearly, new ViewGroup.LayoutParams(viewGroupParams));

        // Order matters here: reload ends in presenter.loadRooms, and the presenter only exists
        // once setupViews has run.
        setupViews();
        reload();
    }

    public void setupViews() {
        int type = requireArguments().getInt("type");
        presenter = new BlindDateRoomListPresenter(type);
        presenter.attachView(this);

        boolean videoGuideShown = NewGuideSp.getInstance().isHomeGuideBlindDateManyVideo();
        boolean voiceGuideShown = NewGuideSp.getInstance().isHomeGuideBlindDateManyVoice();
        // Both flags must be set for the guides to count as done; if either is false, the event
        // handler and the idle-scroll rebind both stay active.
        guideShown = videoGuideShown && voiceGuideShown;

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        entities = new ArrayList<>();
        adapter = new BlindDateRoomAdapter(getHostActivity(), entities, true);
        recyclerView.setAdapter(adapter);


        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The adapter is told whether scrolling has stopped, and the flag flips back to
                // false for any other state, such as dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setScrollIdle(true);
                    Logger.debug("滑动停止状态");
                    // Rebind items once scrolling stops while a guide is still pending
                    if (!guideShown && (!adapter.getVideoGuideShown() || !adapter.getVoiceGuideShown())) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.setScrollIdle(false);
                }
            }
        });

        adapter.setOnItemClickListener(this::onItemClick);
        setOnErrorClickListener(this::onRetryClick);
        setOnEmptyClickListener(this::onEmptyViewClick);
    }

    private void onEmptyViewClick(View view) {
        retry();
    }

    private void onRetryClick(View view) {
        retry();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter, which renders this same list, so it indexes
        // entities directly.
        BlindDateRoomEntity entity = entities.get(position);
        if (entity != null) {
            BlindDateRoomStarter.startRoomByInfo(requireContext(), entity.getRoomInfo());
        }
    }

    private void refreshData() {
        // A pull first posts a task-info refresh event on the app bus, then asks the presenter for
        // a fresh first page.
        AppEventBus.getInstance().post(new TaskTopInfoDataReefreshEvent());
        presenter.refresh();
    }

    private void loadMore() {
        // With a cursor, the next page is requested; without one, the footer is put in its end
        // state so no further load-more fires.
        if (!TextUtils.isEmpty(nextCursor)) {
            presenter.loadRooms();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Subscribe
    public void onHomeBlindDateManyGuideEvent(HomeBlindDateManyGuideEvent event) {
        if (guideShown) {
            return;
        }
        int type = event.type;
        // The scroll is posted so it runs after pending layout, and the guide is posted again so
        // it appears only once the list has settled at the new position. Type 1 shows the video
        // guide, type 2 shows the voice guide, and any other type only scrolls.
        recyclerView.post(() -> {
            layoutManager.scrollToPosition(event.position);
            if (type == 1) {
                recyclerView.post(() -> showFirstGuide(event));
            } else if (type == 2) {
                recyclerView.post(() -> showSecondGuide(event));
            }
        });
    }

    private void showFirstGuide(HomeBlindDateManyGuideEvent event) {
        FragmentActivity currAct = requireActivity();
        GuideHelper.INSTANCE.showBlindDateManyVideoGuide(currAct, event.targetView);
    }

    private void showSecondGuide(HomeBlindDateManyGuideEvent event) {
        FragmentActivity currAct = requireActivity();
        GuideHelper.INSTANCE.showBlindDateManyVoiceGuide(currAct, event.targetView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in setupViews, so it is null if the view was never created.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void reload() {
        retry();
    }

    /**
     * Shows the loading state, then requests rooms; reload, error clicks and empty clicks all end
     * up here.
     */
    public final void retry() {
        showLoading();
        presenter.loadRooms();
    }

    @Override
    public void onReselected() {
        // If item 0 is fully visible and no load is running, reselecting shows the spinner and
        // refreshes; otherwise it scrolls to the top. For example, when the list is at item 12,
        // the first reselect scrolls up and a second one refreshes.
        if (layoutManager != null && recyclerView != null) {
            int visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (visibleItemPosition == 0) {
                if (presenter != null && !presenter.isLoading()) {
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.refresh();
                }
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<? extends BlindDateRoomEntity> starWorkListEntity, String nextCursor) {
        // The cursor is replaced even when the page is empty, so an empty page with an empty
        // cursor ends paging.
        this.nextCursor = nextCursor;
        if (starWorkListEntity != null && starWorkListEntity.size() > 0) {
            entities.addAll(starWorkListEntity);
        }
        adapter.notifyDataSetChanged();
        updateFooterState();
        showContentOrEmpty();
    }

    @Override
    public void onRefreshSuccess(List<? extends BlindDateRoomEntity> starWorkListEntity, String nextCursor) {
        this.nextCursor = nextCursor;
        // A refresh replaces the whole list, unlike onLoadMoreSuccess, which appends.
        entities.clear();
        if (starWorkListEntity != null && starWorkListEntity.size() > 0) {
            entities.addAll(starWorkListEntity);
        }

        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        updateFooterState();

        showContentOrEmpty();
    }


    /**
     * An empty cursor marks the footer as finished; otherwise the footer is reset so the next
     * scroll to the end can call loadMore again.
     */
    public final void updateFooterState() {
        if (TextUtils.isEmpty(nextCursor)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefreshFailed() {
        // With rooms already listed, a failed refresh only stops the spinner and keeps the old
        // rows; with none, the error layout is shown.
        if (entities != null && entities.size() != 0) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            showError();
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setupEmptyView();
    }

    public final void setupEmptyView() {
        View emptyView = getStateLayout();
        if (emptyView == null) {
            return;
        }
        TextView refreshBtn = emptyView.findViewById(R.id.empty_reload_btn);
        TextView textView = emptyView.findViewById(R.id.description_tv);
        textView.setText(R.string.home_blind_no_rooms);
        refreshBtn.setOnClickListener(this::onEmptyClick);
        // The reload button gets a click handler but is then hidden, so this empty state shows no
        // reload button.
        refreshBtn.setVisibility(View.GONE);
    }

    private void onEmptyClick(View view) {
        retry();
    }

    @Override
    public void showError() {
        super.showError();
        setupErrorView();
    }

    public final void setupErrorView() {
        View errorView = getStateLayout();
        if (errorView == null) {
            return;
        }
        // The reload button is looked up in the state layout each time the error view is shown,
        // and it is wired to retry.
        TextView textView = errorView.findViewById(R.id.error_reload_btn);
        textView.setOnClickListener(this::onErrorClick);
    }

    private void onErrorClick(View view) {
        retry();
    }

    public final void showContentOrEmpty() {
        // Chooses the view state after each success callback: no rooms shows the empty layout, and
        // one or more shows the list.
        if (entities == null || entities.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onVisibilityReset() {
        super.onVisibilityReset();
        ViewGroup recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        // Posted so the scroll runs after any pending layout of the list.
        recyclerView.post(this::scrollToTop);
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }


    @Override
    public void onError() {
        // With nothing on screen, the full error layout is shown; with rows already listed, only
        // the load-more footer reports the failure.
        if (entities == null || entities.size() == 0) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }
}
