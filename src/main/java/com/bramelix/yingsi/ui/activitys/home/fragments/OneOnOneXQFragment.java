/*
 * Shows a two-column, paged grid of one-to-one rooms of the type passed to newInstance, with one
 * banner item inserted into the list and a one-time guide over the first cell. onViewCreated reads
 * the type and installs custom loading, empty and error layouts. It then builds the presenter,
 * grid and adapter before the first load. The presenter reports through OneOnOneXQView: a refresh
 * replaces both lists and re-inserts the banner, a next page appends, and banners arrive
 * separately into adEntity for the next refresh. items is what the adapter shows, while rooms
 * holds only rooms and decides where the banner goes.
 */
package com.bramelix.yingsi.ui.activitys.home.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.home.BannerDataEntity;
import com.bramelix.yingsi.core.bo.home.BlindDateRoomEntity;
import com.bramelix.yingsi.core.bo.home.DynamicAdMultiEntity;
import com.bramelix.yingsi.core.events.task.TaskTopInfoDataReefreshEvent;
import com.bramelix.yingsi.core.sp.NewGuideSp;
import com.bramelix.yingsi.ui.widget.ColorSwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.OneOnOneRoomAdapter;
import unnamed.ResourceHelper;
import unnamed.OneOnOneXQView;
import unnamed.BaseStateFragment;
import unnamed.OneOnOneXQPresenter;
import unnamed.GuideHelper;
import unnamed.AppEventBus;
import unnamed.CollectionHelper;
import unnamed.SpacingItemDecoration;

/**
 * 1对1相亲
 *
 */
public class OneOnOneXQFragment extends BaseStateFragment implements
        OneOnOneXQView {
    @BindView(R.id.recyclerView)
    public CustomRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public ColorSwipeRefreshLayout swipeRefreshLayout;

    public List<BlindDateRoomEntity> rooms;
    /**
     * Adapter-backed rows: the rooms plus at most one adEntity, so its size can exceed that of
     * rooms by one.
     */
    public List<BaseMultiItemEntity> items;
    public OneOnOneRoomAdapter adapter;
    public OneOnOneXQPresenter presenter;
    public int roomType;
    public String cursor;
    /**
     * Single banner item reused across refreshes; onBannersLoaded only swaps its data, and the
     * item enters the list only at the next addAdToList.
     */
    public final DynamicAdMultiEntity adEntity = new DynamicAdMultiEntity();
    public GridLayoutManager layoutManager;
    /**
     * Read from NewGuideSp at setup and set once the guide has been shown; while true, no further
     * guide attempt is made.
     */
    public boolean guideShown;

    public static OneOnOneXQFragment newInstance(int roomType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", roomType);
        OneOnOneXQFragment fragment = new OneOnOneXQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadData() {
        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_one_xq;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments roomType stays 0, and the presenter is built with that value.
        if (null != getArguments()) {
            roomType = getArguments().getInt("extra_type");
        }

        getStateLayout().setHideType(4);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLoadingLayout(R.layout.components_list_placeholder_accompany, new ViewGroup.LayoutParams(params));

        setEmptyLayout(R.layout.layout_list_header_one_one_xq,
                new ViewGroup.LayoutParams(params));

        setErrorLayout(R.layout.layout_list_footer, new ViewGroup.LayoutParams(params));
        // Must come after the argument read, since the presenter is constructed with roomType.
        initRecyclerView();
        loadData();
    }

    public void initRecyclerView() {
        presenter = new OneOnOneXQPresenter(roomType);
        presenter.attachView(this);

        guideShown = NewGuideSp.getInstance().isHomeGuideBlindDate();

        // Two spans per row; getSpanSize decides which items take both.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        int itemSpacing = ResourceHelper.getResources()
                .getDimensionPixelSize(R.dimen.dimen_10);
        SparseArray<SpacingItemDecoration.ItemSpacing> typeConfigArray = new SparseArray<>();
        // Only items of view type 100 receive the itemSpacing gaps.
        typeConfigArray.put(100, new SpacingItemDecoration.ItemSpacing(
                itemSpacing, itemSpacing, false, true));
        recyclerView.addItemDecoration(new SpacingItemDecoration(typeConfigArray));

        items = new ArrayList<>();
        rooms = new ArrayList<>();
        adapter = new OneOnOneRoomAdapter(getHostContext(), items, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setSpanSizeLookup(this::getSpanSize);
        // A pull-to-refresh also posts TaskTopInfoDataReefreshEvent on the app event bus before
        // refreshing the rooms.
        swipeRefreshLayout.setOnRefreshListener(this::refreshWithTaskEvent);
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        setOnErrorClickListener(this::onEmptyRetryClick);
        setOnEmptyClickListener(this::onErrorRetryClick);
    }

    // 类型 101 的条目占满整行
    private int getSpanSize(GridLayoutManager layout, int position) {
        if (adapter.getItemViewType(position) == 101) {
            return 2;
        }
        return 1;
    }

    private void refreshWithTaskEvent() {
        AppEventBus.getInstance().post(new TaskTopInfoDataReefreshEvent());
        presenter.refreshRooms();
    }

    @Override
    public void onRefreshSuccess(List<BlindDateRoomEntity> roomList, String cursor) {
        this.cursor = cursor;
        items.clear();
        // Both lists are cleared together so that, before the banner is added, items and rooms
        // hold the same rooms.
        rooms.clear();
        if (roomList != null && roomList.size() > 0) {
            items.addAll(roomList);
            rooms.addAll(roomList);
        }
        // The banner is inserted only on refresh, so later pages never add a second one.
        addAdToList();
        adapter.notifyDataSetChanged();

        swipeRefreshLayout.setRefreshing(false);
        updateLoadMoreState();
        updateContentState();
    }

    @Override
    public void onLoadMoreSuccess(List<BlindDateRoomEntity> roomList, String cursor) {
        this.cursor = cursor;
        if (roomList != null && roomList.size() > 0) {
            // New rooms go after any banner already in items. For example, a first page of 6 rooms
            // puts the banner at index 4, and 5 more rooms then fill indices 7 to 11.
            items.addAll(roomList);
            rooms.addAll(roomList);
        }
        adapter.notifyDataSetChanged();
        updateLoadMoreState();
        updateContentState();
    }

    @Override
    public void onBannersLoaded(List<BannerDataEntity> data) {
        adEntity.setAdList(data);
    }

    /**
     * 更新列表内容，如果数据为空，显示空布局
     */
    public final void updateContentState() {
        if (items != null && items.size() != 0) {
            showContent();
            // Runs after showContent so the guide can anchor to a cell of the shown list.
            scheduleExposureIfNeeded();
        } else {
            showEmpty();
        }
    }

    public final void scheduleExposureIfNeeded() {
        if (guideShown) {
            return;
        }

        // Posted so that the check for child views runs after the current UI work, once rows may
        // have been attached.
        recyclerView.post(this::postExposure);
    }

    private void postExposure() {
        // With no child views yet, the guide is skipped for this load; otherwise it is shown 50 ms
        // later over the first child.
        if (recyclerView.getChildCount() <= 0) {
            return;
        }

        recyclerView.postDelayed(this::reportExposure, 50);
    }

    private void reportExposure() {
        GuideHelper.INSTANCE.showBlindDateGuide(this, recyclerView.getChildAt(0));
        // Set after showing, so later content updates in this fragment do not show the guide
        // again.
        guideShown = true;
    }

    /**
     * 将广告条目添加到列表中去
     */
    public final void addAdToList() {
        if (CollectionHelper.isEmpty(adEntity.getAdList())) {
            return;
        }

        if (CollectionHelper.isEmpty(rooms)) {
            return;
        }

        // Index 4 needs at least four items, and here items holds every room. With more than three
        // rooms the banner lands after the fourth (6 rooms give index 4). With one to three rooms
        // it is appended at the end (2 rooms give index 2).
        if (rooms.size() > 3) {
            items.add(4, adEntity);
        } else {
            items.add(adEntity);
        }
    }

    @Override
    public void onError() {
        // With rows already shown, the failure only marks the load-more footer as failed and the
        // grid stays visible.
        if (items == null || items.size() == 0) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadEnd() {
        if (items == null || items.size() == 0) {
            showError();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The views inside the empty layout are looked up and wired each time it is shown.
        initHeaderView();
    }

    public final void initHeaderView() {
        View view = getStateLayout();
        if (view == null) {
            return;
        }
        TextView publishView = view.findViewById(R.id.publishView);
        TextView desView = view.findViewById(R.id.refreshView);
        desView.setText(R.string.list_empty_refresh_placehold);
        publishView.setOnClickListener(this::onHeaderActionClick);
        // INVISIBLE keeps the publish view's space in the layout even though it has a click
        // listener.
        publishView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        super.showError();
        initRetryView();
    }

    public final void initRetryView() {
        View view = getStateLayout();
        if (view == null) {
            return;
        }
        TextView desView = view.findViewById(R.id.retryTextView);
        // The retry text in the error layout reloads through reloadData.
        desView.setOnClickListener(this::onRetryButtonClick);
    }

    @Override
    public void onVisibilityReset() {
        super.onVisibilityReset();
        ViewGroup group = recyclerView;
        if (group == null) {
            return;
        }
        // Posted so the scroll runs after the current UI work rather than during the visibility
        // change.
        group.post(this::scrollToTop);
    }

    @Override
    public void onReselected() {
        if (layoutManager == null || recyclerView == null) {
            return;
        }

        // Reselecting while the first item is fully visible starts a refresh, unless one is
        // already running; otherwise it smooth-scrolls back to the first item.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            if (presenter != null && !presenter.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                presenter.refreshRooms();
            }
        } else {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter maps the position to a room; a null result starts nothing.
        BlindDateRoomEntity roomEntity = this.adapter.getRoomItem(position);
        if (null != roomEntity) {
            RoomInfoEntity entity = roomEntity.getRoomInfo();
            BlindDateRoomStarter.startRoomByInfo(requireContext(), entity);
        }
    }

    private void onLoadMore() {
        // TextUtils.isEmpty treats a null cursor as empty, so without a cursor the footer is
        // closed instead of loading more.
        if (!TextUtils.isEmpty(cursor)) {
            presenter.loadMore();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void onEmptyRetryClick(View v) {
        reloadData();
    }

    private void onErrorRetryClick(View v) {
        reloadData();
    }

    /**
     * Used by the first load and every retry path: it shows the loading layout and asks the
     * presenter to refresh the rooms.
     */
    public final void reloadData() {
        showLoading();
        presenter.refreshRooms();
    }

    public final void updateLoadMoreState() {
        if (TextUtils.isEmpty(cursor)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void onHeaderActionClick(View view) {
        reloadData();
    }

    private void onRetryButtonClick(View view) {
        reloadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter is still null if the view was never created, since only initRecyclerView
        // assigns it.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
