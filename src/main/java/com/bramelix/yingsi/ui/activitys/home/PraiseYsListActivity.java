/*
 * Shows a paged, searchable list of YsLikeEntity items for the cid and media key passed in the
 * launch intent. setUpList builds the presenter, adapter and listeners, and the activity then asks
 * the presenter for data. It exposes cid, media key and keyword through the view interface the
 * presenter is attached to, and receives results through the success and failure callbacks. Each
 * result goes to PagedLists together with the shared likes list and the adapter. loadMoreKey, the
 * cursor from the last page, decides whether scrolling to the end requests another page. Follow
 * events from the event bus update the follow flag of matching users in place.
 */
package com.bramelix.yingsi.ui.activitys.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.common.widget.CustomToolbar;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.YsLikeEntity;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixriza.xgq.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.PraiseYsListPresenter;
import unnamed.KeyboardUtils;
import unnamed.PagedLists;
import unnamed.ViewClickListener;
import unnamed.ToastUtils;
import unnamed.SimpleTextWatcher;
import unnamed.PraiseYsListView;
import unnamed.PraiseYsListAdapter;

public class PraiseYsListActivity extends BaseLayoutActivity implements PraiseYsListView {

    @BindView(R.id.btn_cancel)
    public TextView btnCancel;
    public PraiseYsListAdapter adapter;
    /**
     * Current search text, set on every edit of the search box; it is null until the first edit
     * and empty after cancel clears the box.
     */
    public String keyword;
    /**
     * Cursor returned with the last page; a null or empty value makes the load-more listener end
     * paging instead of requesting more.
     */
    public String loadMoreKey;
    /**
     * setUpList replaces this initial list with a new one before handing it to the adapter, so
     * from then on both refer to the same instance.
     */
    public List<YsLikeEntity> likes = new ArrayList<>();
    /**
     * Becomes true the first time a one-character keyword is typed, so the minimum-length toast
     * appears at most once for this activity.
     */
    public boolean minLengthToastShown = false;
    public PraiseYsListPresenter presenter;
    /**
     * Value of the intent's cid extra, or -1 when the extra is absent.
     */
    public long cid;
    /**
     * Media key from the intent; getStringExtra yields null when the extra is absent.
     */
    public String mediaKey;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.search_edit_view)
    public EditText searchEditView;

    @BindView(R.id.search_layout)
    public FrameLayout searchLayout;

    @BindView(R.id.search_result_empty_layout)
    public LinearLayout searchResultEmptyLayout;

    @BindView(R.id.search_show_view)
    public TextView searchShowView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Runs on every text change. An empty keyword refreshes the unfiltered list, two or more
     * characters refresh with the keyword, and a single character refreshes nothing. For example,
     * typing "a" gives the toast, "ab" refreshes, and deleting back to "" refreshes again. The
     * adapter is given the keyword before the check, even when no refresh follows.
     */
    public final void searchUser() {
        this.adapter.setKeyword(this.keyword);
        if (TextUtils.isEmpty(this.keyword)) {
            this.presenter.refreshData();
        } else if (this.keyword.length() > 1) {
            this.presenter.refreshData();
        } else if (!this.minLengthToastShown) {
            // Warn only once that a search key needs at least two characters
            this.minLengthToastShown = true;
            ToastUtils.show(AppUtils.getString(R.string.ys_search_user_key_min_2_toast_txt));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_praise_ys_list_layout;
    }

    /**
     * Creates the presenter and adapter and wires every listener; the listeners and later loads
     * dereference presenter and adapter, so this must run before any load.
     */
    public void setUpList() {
        CustomToolbar toolbar = getToolbar();
        // The bottom line is turned off only when a toolbar exists, which avoids a null
        // dereference.
        if (toolbar != null) {
            toolbar.setDrawBottomLine(false);
        }
        setEmptyViewLayout(R.layout.m_status_likes_empty_layout);
        PraiseYsListPresenter praiseYsListPresenter = new PraiseYsListPresenter();
        this.presenter = praiseYsListPresenter;
        // Attaching lets the presenter call back into this activity; onDestroy detaches it again.
        praiseYsListPresenter.attachView(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.likes = new ArrayList<>();
        PraiseYsListAdapter praiseYsListAdapter = new PraiseYsListAdapter(this, this.likes);
        this.adapter = praiseYsListAdapter;
        this.recyclerView.setAdapter(praiseYsListAdapter);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A non-empty cursor means more pages exist; otherwise the adapter is told paging
                // has ended, so the footer stops asking.
                if (!TextUtils.isEmpty(PraiseYsListActivity.this.loadMoreKey)) {
                    PraiseYsListActivity.this.presenter.loadData();
                } else {
                    PraiseYsListActivity.this.adapter.loadMoreEnd();
                }
            }
        }, this.recyclerView);
        // Pull-to-refresh asks the presenter to refresh from the start.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PraiseYsListActivity.this.presenter.refreshData();
            }
        });
        // Tapping the search area swaps the static label for the editable box and cancel button,
        // then opens the keyboard on the box.
        this.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PraiseYsListActivity.this.searchEditView.setVisibility(View.VISIBLE);
                PraiseYsListActivity.this.btnCancel.setVisibility(View.VISIBLE);
                PraiseYsListActivity.this.searchShowView.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(PraiseYsListActivity.this.searchEditView);
            }
        });
        this.btnCancel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Cancel reverses that swap. Clearing non-empty text fires the text watcher, so
                // the keyword becomes empty and the unfiltered list is refreshed.
                PraiseYsListActivity.this.searchEditView.setVisibility(View.GONE);
                PraiseYsListActivity.this.btnCancel.setVisibility(View.GONE);
                PraiseYsListActivity.this.searchShowView.setVisibility(View.VISIBLE);
                PraiseYsListActivity.this.searchEditView.setText("");
                KeyboardUtils.hideSoftInput(PraiseYsListActivity.this.searchEditView);
            }
        });
        this.searchEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                PraiseYsListActivity.this.keyword = editable.toString();
                PraiseYsListActivity.this.searchUser();
            }
        });
        // The error and empty states both retry with a full load behind the loading indicator.
        setErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PraiseYsListActivity.this.refreshList();
            }
        });
        setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PraiseYsListActivity.this.refreshList();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        cid = intent.getLongExtra("b_key_cid", -1L);
        mediaKey = intent.getStringExtra("b_key_media_key");
        setUpList();
        // setUpList must run first, because reloadList uses the presenter it creates.
        reloadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before setUpList has run.
        PraiseYsListPresenter praiseYsListPresenter = this.presenter;
        if (praiseYsListPresenter != null) {
            praiseYsListPresenter.detachView();
        }
    }

    /**
     * Delivered on the main thread. It compares each entry's user id with the event's and copies
     * the follow flag onto every match. Entries without user info are skipped, an empty or null
     * list returns at once, and the whole list is then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent followUserEvent) {
        List<YsLikeEntity> list = this.likes;
        if (list == null || list.size() == 0) {
            return;
        }
        for (YsLikeEntity ysLikeEntity : this.likes) {
            UserInfoEntity userInfoEntity = ysLikeEntity.userInfo;
            if (userInfoEntity != null && followUserEvent.uId == userInfoEntity.getUId()) {
                ysLikeEntity.userInfo.setIsFollow(followUserEvent.isFollow);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this.searchEditView);
    }

    /**
     * Shows the loading state, then asks the presenter to load; used by the error and empty views.
     */
    public final void refreshList() {
        showLoading();
        this.presenter.loadData();
    }

    /**
     * Same loading state and load request, used for the first load from onCreate.
     */
    public void reloadList() {
        showLoading();
        this.presenter.loadData();
    }

    @Override
    public long getCid() {
        return cid;
    }

    @Override
    public String getMediaKey() {
        return mediaKey;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onRefreshSuccess(List<YsLikeEntity> list, String nextCursor) {
        showLikes(list, nextCursor, true);
    }

    @Override
    public void onLoadMoreSuccess(List<YsLikeEntity> list, String nextCursor) {
        showLikes(list, nextCursor, false);
    }

    /**
     * The cursor is stored before the page is rendered, so the next load-more request sees the new
     * value.
     */
    private void showLikes(List<YsLikeEntity> list, String nextCursor, boolean refreshed) {
        loadMoreKey = nextCursor;
        PagedLists.showPage(this, swipeRefreshLayout, likes, list, nextCursor, refreshed, adapter);
    }

    @Override
    public void onRefreshFailed() {
        onError();
    }

    @Override
    public void onError() {
        PagedLists.showFailure(this, swipeRefreshLayout, likes, adapter);
    }
}
