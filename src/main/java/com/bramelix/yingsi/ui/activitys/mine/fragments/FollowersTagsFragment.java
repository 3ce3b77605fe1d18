/*
 * Lists the tags a user follows, page by page, and on the user's own profile adds either
 * recommended tags or a "more tags" footer. Data arrives through the view callbacks.
 * onTagsRefreshed replaces the items list, while onTagsLoaded and onMoreTagsLoaded append to it,
 * and each then rebuilds the footer, empty and search states. nextCursor pages followed tags and
 * moreCursor pages recommendations, and load-more asks for followed tags until nextCursor is
 * empty, then for recommendations. Row types are 5 followed, 6 recommended, 3 section header and 7
 * empty placeholder, and search text and @Subscribe follow events feed back into the same list.
 */
package com.bramelix.yingsi.ui.activitys.mine.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.ClearableEditText;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.core.bo.BaseMultiItemEntity;
import com.bramelix.yingsi.core.bo.home.ClosedMultiItemEntity;
import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.core.events.OpenHomeTabFoundEvent;
import com.bramelix.yingsi.core.events.user.FollowTagEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.activitys.tag.TagDetailActivity;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseStateFragment;
import unnamed.EventBusHelper;
import unnamed.CollectionUtils;
import unnamed.FollowersTagsAdapter;
import unnamed.FollowersTagsPresenter;
import unnamed.FollowersTagsView;
import unnamed.KeyboardUtils;
import unnamed.SingleClickListener;
import unnamed.SimpleTextWatcher;
import unnamed.IconResourceConfig;

/**
 * 我关注的标签列表
 */
public class FollowersTagsFragment extends BaseStateFragment implements FollowersTagsView {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    // 固定标题的view
    @BindView(R.id.search_user_root_layout)
    RelativeLayout searchUserRootLayout;
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    @BindView(R.id.search_edit_view)
    ClearableEditText searchEditView;
    @BindView(R.id.search_show_view)
    TextView searchShowView;
    @BindView(R.id.search_result_empty_layout)
    LinearLayout searchResultEmptyLayout;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.search_user_empty_result_title_view)
    TextView searchUserEmptyResultTitleView;

    private FollowersTagsPresenter presenter;
    private FollowersTagsAdapter adapter;
    /**
     * Handed to the adapter at construction and mutated in place; each change here is followed by
     * notifyDataSetChanged so the adapter redraws it.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Paging cursor for followed tags; empty or null means no further page, which is what lets the
     * recommend-section and footer logic run.
     */
    private String nextCursor;
    /**
     * Paging cursor for recommended tags, set only by onMoreTagsLoaded; while it is empty,
     * load-more ends instead of requesting recommendations.
     */
    private String moreCursor;

    /**
     * Type-7 row added when nothing is followed, kept so moveTagToTop can remove it once a tag
     * becomes followed.
     */
    private BaseMultiItemEntity emptyPlaceholder;
    /**
     * Cleared by showFooterIfFull when the "more tags" footer is shown, so updateRefreshFooter
     * turns load-more off on the own profile; reset to true on each refresh.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Profile owner id; stays 0 without arguments and becomes -1 when the key is absent, and
     * either value goes through isSelfProfile's comparison.
     */
    private long uid;

    private String searchKeyword;
    /**
     * True while the keyword is non-empty; stops addRecommendSection from mixing recommendations
     * into search results.
     */
    private boolean searching = false;

    public static FollowersTagsFragment newInstance(long uid) {
        FollowersTagsFragment fragment = new FollowersTagsFragment();
        Bundle args = new Bundle();
        args.putLong("b_key_uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_followers_list_layout;
    }

    public void initViews() {
        CustomToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setDrawBottomLine(false);
        }

        setEmptyLayout(R.layout.m_status_follows_empty_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FollowersTagsAdapter(this, items);
        recyclerView.setAdapter(adapter);
        setupEmptyView();

        presenter = new FollowersTagsPresenter();
        presenter.attachView(this);

        // position is used directly as an index into items, so only TagInfoEntity rows open a
        // detail page and header or placeholder rows do nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BaseMultiItemEntity entity = items.get(position);
            if (entity == null) {
                return;
            }

            if (entity instanceof TagInfoEntity) {
                openTagDetail((TagInfoEntity) entity);
            }
        });
        
        // Example: nextCursor empty and moreCursor null ends load-more; nextCursor empty and
        // moreCursor set requests the next recommended page; any non-empty nextCursor requests the
        // next followed page.
        adapter.setOnLoadMoreListener(() -> {
            if (TextUtils.isEmpty(nextCursor)) {
                // 没有更多关注的标签了，就加载推荐的标签
                if (TextUtils.isEmpty(moreCursor)) {
                    // 没有更多推荐的标签
                    this.finishLoadMore();
                    return;
                }

                presenter.loadRecommendTags();
                return;
            }

            presenter.loadFollowTags();
        }, recyclerView);

        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        searchLayout.setOnClickListener(v -> {
            searchEditView.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            searchShowView.setVisibility(View.GONE);

            KeyboardUtils.showKeyboard(searchEditView);
        });

        btnCancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEditView.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                searchShowView.setVisibility(View.VISIBLE);
                // Clearing the text fires afterTextChanged, which runs applySearch with an empty
                // keyword and so brings back the unfiltered list.
                searchEditView.setText("");

                KeyboardUtils.hideKeyboard(searchEditView);
            }
        });

        searchEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, down to a single typed character, triggers a full presenter refresh.
                searchKeyword = s.toString();
                applySearch();
            }
        });

        setOnErrorClickListener(v -> reloadData());
        setOnEmptyClickListener(v -> reloadData());

        searchUserEmptyResultTitleView.setText(R.string.ys_search_tag_result_title_txt);
    }

    public void loadInitialData() {
        showLoading();
        presenter.loadFollowTags();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle argument = getArguments();
        if (argument != null) {
            uid = argument.getLong("b_key_uid", -1l);
        }

        // initViews must run before loadInitialData because it creates the presenter that loading
        // calls.
        initViews();
        loadInitialData();
    }

    @Override
    public void onRefreshFinished() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTagsRefreshed(List<TagInfoEntity> tags, String nextCursor) {
        // Re-enabled on every refresh because a previous footer may have switched it off.
        loadMoreEnabled = true;

        this.nextCursor = nextCursor;
        items.clear();

        // Dropping footers together with the rows keeps the "more tags" footer from being added
        // twice across refreshes.
        adapter.removeAllFooterView();
        if (tags != null && tags.size() > 0) {
            items.addAll(0, tags);
        }

        updateSearchRootVisibility();

        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        // Order matters: addRecommendSection and showFooterIfFull choose between recommendations
        // and the footer and may clear loadMoreEnabled, which updateRefreshFooter then applies.
        // Example on the own profile with nextCursor empty: 3 followed tags add a header and
        // request recommendations; 9 followed tags add the footer and turn load-more off.
        addRecommendSection();
        showFooterIfFull();
        updateRefreshFooter();
        refreshEmptyState();
        updateSearchEmptyLayout();
    }

    @Override
    public void onTagsLoaded(List<TagInfoEntity> tags, String nextCursor) {
        // Appends a page of followed tags and reruns the same follow-up steps as a refresh,
        // without clearing rows, footers or loadMoreEnabled.
        this.nextCursor = nextCursor;
        if (tags != null && tags.size() > 0) {
            items.addAll(tags);
        }

        updateSearchRootVisibility();
        adapter.notifyDataSetChanged();
        addRecommendSection();
        showFooterIfFull();
        updateRefreshFooter();
        refreshEmptyState();
        updateSearchEmptyLayout();
    }

    @Override
    public void onMoreTagsLoaded(List<TagInfoEntity> tags, String moreCursor) {
        // Recommended pages land after the section header; load-more state follows moreCursor
        // rather than nextCursor, and the search views are left alone.
        this.moreCursor = moreCursor;
        if (tags != null && tags.size() > 0) {
            items.addAll(tags);
        }

        adapter.notifyDataSetChanged();
        updateLoadMoreFooter();
        refreshEmptyState();
    }

    @Override
    public void moveTagToTop(TagInfoEntity tag) {
        if (tag == null) {
            return;
        }

        // Removing first keeps the tag from appearing twice when it was listed as a
        // recommendation.
        items.remove(tag);
        // 5: followed tag item
        tag.setItemType(5);
        // Retyped as followed, the tag now counts in countFollowedTags, so
        // updateSearchRootVisibility can show the search bar.
        items.add(0, tag);

        // With a followed tag in the list, the type-7 placeholder no longer applies.
        if (emptyPlaceholder != null) {
            items.remove(emptyPlaceholder);
            emptyPlaceholder = null;
        }

        adapter.notifyDataSetChanged();
        updateSearchRootVisibility();
    }

    @Override
    public String getSearchKeyword() {
        return this.searchKeyword;
    }

    @Override
    public void refreshEmptyState() {
        // While a keyword is set, updateSearchEmptyLayout handles empty results and the state view
        // is not switched to the empty layout.
        if (!TextUtils.isEmpty(searchKeyword)) {
            return;
        }

        if (items != null && items.size() != 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Counts only type-5 rows, so recommended rows, headers and the placeholder never count toward
     * the limits of 8 in showFooterIfFull and 7 in addRecommendSection.
     */
    private int countFollowedTags() {
        if (items == null) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == 5) {
                count++;
            }
        }

        return count;
    }

    /**
     * Adds the footer only when all three hold: own profile, at least 8 followed tags, no next
     * page. Example: 8 followed with nextCursor empty adds the footer and disables load-more; 8
     * followed with a cursor adds nothing yet.
     */
    private void showFooterIfFull() {
        if (!isSelfProfile()) {
            return;
        }

        if (items == null || countFollowedTags() < 8) {
            return;
        }

        if (!TextUtils.isEmpty(nextCursor)) {
            return;
        }

        loadMoreEnabled = false;
        addMoreTagsFooter();
    }

    public void addMoreTagsFooter() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_follow_footer_more_tags_layout, null);
        footerView.findViewById(R.id.search_more_user_follow_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer button finishes the host activity and then posts
                // OpenHomeTabFoundEvent.
                getHostActivity().finish();
                EventBusHelper.getInstance().post(new OpenHomeTabFoundEvent());
            }
        });

        adapter.addFooterView(footerView);
    }

    /**
     * Counterpart of showFooterIfFull: on the own profile, with no next page, no search and 0 to 7
     * followed tags, it appends a recommend header and requests the first recommended page.
     */
    private void addRecommendSection() {
        if (!isSelfProfile()) {
            return;
        }

        if (!TextUtils.isEmpty(nextCursor)) {
            return;
        }

        if (searching) {
            return;
        }

        if (countFollowedTags() > 7) {
            return;
        }

        // 添加“为您推荐标签” section header
        if (items == null || items.size() == 0) {
            // The placeholder keeps items non-empty, so refreshEmptyState shows content with the
            // recommendations rather than the empty layout.
            emptyPlaceholder = new BaseMultiItemEntity();
            // 7: placeholder shown when nothing is followed
            emptyPlaceholder.setItemType(7);
            items.add(emptyPlaceholder);
        }

        // 3: section header
        items.add(new ClosedMultiItemEntity(3, R.string.ys_recommend_tag_title_txt));

        adapter.loadMoreComplete();
        presenter.loadRecommendTags();
        showContent();
    }

    /**
     * On other users' profiles setEnableLoadMore is not called here, so the adapter keeps its
     * current setting; after that an empty nextCursor ends load-more and a present one marks the
     * page done so the next can be requested.
     */
    private void updateRefreshFooter() {
        if (isSelfProfile()) {
            adapter.setEnableLoadMore(loadMoreEnabled);
        }

        // 刷新的时候，如果有下一页的数据加载，则显示加载更多，
        // 反之没有下一页的数据了，说明已经加载完毕了
        if (TextUtils.isEmpty(nextCursor)) {
            finishLoadMore();
            return;
        }

        adapter.loadMoreComplete();
    }

    private void finishLoadMore() {
        if (adapter == null) {
            return;
        }

        adapter.loadMoreEnd();
    }

    /**
     * Same pattern as updateRefreshFooter but keyed on moreCursor, for recommended pages.
     */
    private void updateLoadMoreFooter() {
        if (TextUtils.isEmpty(moreCursor)) {
            finishLoadMore();
            return;
        }

        adapter.loadMoreComplete();
    }

    /**
     * 搜索
     */
    private void applySearch() {
        // The searching flag controls addRecommendSection; the keyword goes to the adapter and is
        // readable by the presenter through getSearchKeyword.
        searching = !TextUtils.isEmpty(searchKeyword);
        adapter.setSearchKeyword(searchKeyword);
        presenter.refresh();
    }

    /**
     * 初始化空布局
     */
    private void setupEmptyView() {
        if (adapter == null) {
            return;
        }

        IconResourceConfig emptyView = new IconResourceConfig();
        adapter.setLoadMoreView(emptyView);
    }

    private void reloadData() {
        showLoading();
        presenter.loadFollowTags();
    }

    /**
     * On the own profile, hides the search bar when no tag is followed; while a keyword is set it
     * is left visible so the query can still be edited when nothing matches.
     */
    private void updateSearchRootVisibility() {
        if (!isSelfProfile()) {
            return;
        }

        if (!TextUtils.isEmpty(searchKeyword)) {
            // 搜索的时候，不需要隐藏标题列表
            return;
        }

        if (countFollowedTags() > 0) {
            searchUserRootLayout.setVisibility(View.VISIBLE);
            return;
        }

        searchUserRootLayout.setVisibility(View.GONE);
    }

    /**
     * The empty-result layout shows only when a keyword is set and items is empty; otherwise it is
     * hidden.
     */
    private void updateSearchEmptyLayout() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            if (items == null || items.size() == 0) {
                searchResultEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                searchResultEmptyLayout.setVisibility(View.GONE);
            }
        } else {
            searchResultEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void openTagDetail(TagInfoEntity tagInfoEntity) {
        if (tagInfoEntity == null) {
            return;
        }

        // The detail page is opened by tag name, not by tlId.
        TagDetailActivity.startByTagText(getHostActivity(), tagInfoEntity.getName());
    }

    private boolean isSelfProfile() {
        // Compares the profile uid with the uid stored in UserInfoSp.
        return uid == UserInfoSp.getInstance().getUid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter is null if the fragment is destroyed before initViews ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Events with page 1 or 2 are ignored. Only the first tag with a matching tlId is updated. A
     * recommended tag that is now followed is moved to the top; otherwise the list is only redrawn with the
     * new follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowTagEvent(FollowTagEvent event) {
        if (event.page == 1 || event.page == 2) {
            return;
        }

        TagInfoEntity changedTag = null;
        for (BaseMultiItemEntity item : items) {
            if (!(item instanceof TagInfoEntity)) {
                continue;
            }

            TagInfoEntity tag = (TagInfoEntity) item;
            if (event.tlId != tag.getTlId()) {
                continue;
            }

            tag.setIsFollow(event.isFollow);
            // 6: recommended tag item
            if (event.isFollow == 1 && tag.getItemType() == 6) {
                changedTag = tag;
            }
            break;
        }

        if (changedTag != null) {
            moveTagToTop(changedTag);
            return;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // If items are already shown, a failure calls adapter.loadMoreFail() and keeps the list instead of
        // switching to the error view.
        if (CollectionUtils.isEmpty(items)) {
            showError();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard so it does not stay open after the fragment leaves the screen.
        KeyboardUtils.hideKeyboard(searchEditView);
    }
}
