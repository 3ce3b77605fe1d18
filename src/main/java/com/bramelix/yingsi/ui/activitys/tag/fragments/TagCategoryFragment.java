/*
 * Shows one tag list's entries in a three-column grid and loads them one page at a time.
 * onViewCreated reads the list id and the new/other flag from the arguments that createArguments
 * builds. It then sets up the grid and adapter and requests the first page with an empty cursor.
 * Every response is stored in tagList, and that page's next cursor both switches the adapter's
 * load-more on or off and feeds requestNextPage. The first-page callback replaces the adapter's
 * items, while the next-page callback appends to them. isNew decides which of the two TagRequest
 * calls every request uses.
 */
package com.bramelix.yingsi.ui.activitys.tag.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.home.TagYingSiList;
import com.bramelix.yingsi.core.bo.home.YingSiMainEntity;
import com.ixriza.xgq.R;

import java.util.List;

import me.drakeet.multitype.Items;

import unnamed.BaseStateFragment;
import unnamed.CollectionUtils;
import unnamed.EmptyItem;
import unnamed.HttpCallback;
import unnamed.SpacingItemDecoration;
import unnamed.TagListAdapter;
import unnamed.TagRequest;

public class TagCategoryFragment extends BaseStateFragment {

    /**
     * The keys "tlid" and "is_new" must match the ones onViewCreated reads back.
     */
    public static Bundle createArguments(long tagListId, boolean isNew) {
        Bundle bundle = new Bundle();
        bundle.putLong("tlid", tagListId);
        bundle.putBoolean("is_new", isNew);
        return bundle;
    }


    @BindView(R.id.recycler_view)
    public CustomRecyclerView mRecyclerView;

    public long tagListId;
    public boolean isNew;
    public TagListAdapter adapter;

    /**
     * Holds the most recent page response and is overwritten by each successful callback, so
     * hasNextPage and requestNextPage always work from the last page's cursor.
     */
    public TagYingSiList tagList;

    @NonNull
    public final HttpCallback<TagYingSiList> createFirstPageCallback() {
        return new HttpCallback<TagYingSiList>() {
            @Override
            public void onSuccess(int code, String msg, TagYingSiList data) {
                // The response is stored even when it is null; hasNextPage then returns false, and
                // finishRequest below turns load-more off.
                tagList = data;

                if (tagList == null || CollectionUtils.isEmpty(tagList.getList())) {
                    showEmpty();
                } else {
                    showContent();

                    // Copies the page-level curr value onto every entity of the page before the
                    // entities are handed to the adapter.
                    String curr = data.getCurr();
                    List<YingSiMainEntity> list = tagList.getList();
                    for (YingSiMainEntity entity : list) {
                        entity.curr = curr;
                    }

                    // setItems replaces rather than appends, so a retry or repeated first-page
                    // request does not duplicate entries.
                    Items items = new Items(list);
                    adapter.setItems(items);
                }

                // finishRequest calls updateLoadMoreState, which enables load-more only if this
                // page carries a non-empty next cursor.
                finishRequest(TagCategoryFragment.this);
            }

            @Override
            public void onFailure(Throwable e) {
                // The full error view appears only when nothing is on screen; otherwise the loaded
                // items stay and only a toast shows.
                if (adapter.getItems().size() == 0) {
                    showError();
                } else {
                    showToast(e.getMessage());
                }
            }
        };
    }

    @NonNull
    public final HttpCallback<TagYingSiList> createNextPageCallback() {
        return new HttpCallback<TagYingSiList>() {
            @Override
            public void onSuccess(int code, String msg, TagYingSiList data) {
                tagList = data;

                // A null or empty page appends nothing, but finishRequest still runs, so a page
                // with no next cursor ends paging.
                if (tagList != null) {
                    if (!CollectionUtils.isEmpty(tagList.getList())) {
                        List<YingSiMainEntity> list = tagList.getList();

                        String curr = data.getCurr();
                        for (YingSiMainEntity entity : list) {
                            entity.curr = curr;
                        }

                        Items items = new Items(list);
                        adapter.addItems(items);
                    }
                }

                finishRequest(TagCategoryFragment.this);
            }

            @Override
            public void onFailure(Throwable e) {
                // tagList keeps the previous page here, so load-more is re-enabled with the same
                // cursor and the next trigger asks for that page again.
                finishRequest(TagCategoryFragment.this);
            }
        };
    }

    /**
     * For example, a page whose next is "" or null gives false, and so does a null tagList before
     * any response.
     */
    public final boolean hasNextPage() {
        if (tagList == null) {
            return false;
        }

        return !TextUtils.isEmpty(tagList.getNext());
    }

    public final void loadInitialData() {
        requestFirstPage();
    }

    public final void initRecyclerView() {
        // The grid has 3 spans.
        final GridLayoutManager layoutManager = new GridLayoutManager(getHostActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);

        // The new flag is passed to the adapter as 1 and the other kind as 2, together with the
        // list id.
        adapter = new TagListAdapter(isNew ? 1 : 2, tagListId);
        mRecyclerView.setAdapter(adapter);

        int itemDivider = getResources().getDimensionPixelSize(R.dimen.tag_detail_item_divider);
        SparseArray<SpacingItemDecoration.ItemSpacing> spacingMap = new SparseArray<>();

        // registerItemType returns the view-type index that serves as the key in spacingMap, so
        // the decoration looks up spacing per item type; entity and empty items get the same
        // divider but a different third flag.
        SpacingItemDecoration.ItemSpacing spacing = new SpacingItemDecoration.ItemSpacing(itemDivider, itemDivider, false, false);
        int index = adapter.registerItemType(new YingSiMainEntity());
        spacingMap.put(index, spacing);

        spacing = new SpacingItemDecoration.ItemSpacing(itemDivider, itemDivider, true, false);
        index = adapter.registerItemType(new EmptyItem());
        spacingMap.put(index, spacing);

        mRecyclerView.addItemDecoration(new SpacingItemDecoration(spacingMap));

        // Load-more and error retry both go through the static helpers below, which call back into
        // this fragment's request methods.
        adapter.setupLoadMore(mRecyclerView, new TagListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(TagCategoryFragment.this);
            }
        });

        setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryFirstPage(TagCategoryFragment.this);
            }
        });
    }

    public final void requestFirstPage() {
        // The loading view replaces the grid only when it is empty; a retry with items already
        // shown keeps them visible.
        if (adapter.getItems().size() == 0) {
            showLoading();
        }

        if (isNew) {
            // The empty cursor "" asks for the first page; later pages pass tagList's next value
            // instead.
            TagRequest.requestNewTagList(tagListId, "", createFirstPageCallback());
        } else {
            TagRequest.requestTagList(tagListId, "", createFirstPageCallback());
        }
    }

    public final void requestNextPage() {
        // Reads the cursor from the last stored page; load-more is only enabled once hasNextPage
        // has seen a non-null tagList.
        String next = tagList.getNext();
        if (isNew) {
            TagRequest.requestNewTagList(tagListId, next, createNextPageCallback());
        } else {
            TagRequest.requestTagList(tagListId, next, createNextPageCallback());
        }
    }

    public final void updateLoadMoreState() {
        adapter.setLoadMoreEnabled(hasNextPage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag_category;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to id -1 and false when the keys are absent from the arguments.
        tagListId = getArguments().getLong("tlid", -1);
        isNew = getArguments().getBoolean("is_new", false);

        // Must run before loadInitialData, because requestFirstPage reads the adapter that this
        // creates.
        initRecyclerView();

        loadInitialData();
    }


    public static void loadMore(TagCategoryFragment fragment) {
        fragment.requestNextPage();
    }

    public static void retryFirstPage(TagCategoryFragment fragment) {
        fragment.requestFirstPage();
    }

    public static TagListAdapter getAdapter(TagCategoryFragment fragment) {
        return fragment.adapter;
    }


    public static TagYingSiList getTagList(TagCategoryFragment fragment) {
        return fragment.tagList;
    }

    public static TagYingSiList setTagList(TagCategoryFragment fragment, TagYingSiList tagList) {
        fragment.tagList = tagList;
        return tagList;
    }

    public static void finishRequest(TagCategoryFragment fragment) {
        fragment.updateLoadMoreState();
    }

}
