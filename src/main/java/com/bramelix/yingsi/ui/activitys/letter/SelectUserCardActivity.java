/*
 * Lets the user pick a user card to put in a letter from the list returned by
 * UserApi.fetchFollowers for the stored uid, filtered by a search keyword, with pull-to-refresh
 * and paged loading. searchUsers replaces the whole list and sets nextPageToken, and
 * loadMoreFollowers appends the page for that token. Both callbacks drop replies whose keyword no
 * longer equals searchKeyword, so a late reply for an old query never overwrites the current one.
 * A SelectUserCardItemClickEvent handled on the main thread opens a confirmation dialog, and
 * confirming records the user and returns it as the activity result.
 */
package com.bramelix.yingsi.ui.activitys.letter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.ClearableEditText;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersDataEntity;
import com.bramelix.yingsi.core.bo.mine.FollowersEntity;
import com.bramelix.yingsi.ui.activitys.letter.adapter.usercard.UserCardItemViewBinder;
import com.bramelix.yingsi.core.events.letter.SelectUserCardItemClickEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.dialogs.LetterSelectUserCardDialog;
import com.ixriza.app.lib.base.BaseLayoutActivity;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserApi;
import unnamed.UserCardRecorder;
import unnamed.KeyboardUtils;
import unnamed.ResultCallback;
import unnamed.SimpleTextWatcher;
import unnamed.MultiTypeBaseAdapter;
import unnamed.ViewClickListener;
import unnamed.CollectionUtils;

public class SelectUserCardActivity extends BaseLayoutActivity {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.searchLayout)
    public FrameLayout searchLayout;

    @BindView(R.id.searchEditView)
    public ClearableEditText searchEditView;

    @BindView(R.id.searchShowView)
    public TextView searchShowView;

    @BindView(R.id.searchResultEmptyLayout)
    public LinearLayout searchResultEmptyLayout;

    @BindView(R.id.btnCancel)
    public TextView btnCancel;

    @BindView(R.id.mEmptyLayout)
    public View mEmptyLayout;
    @BindView(R.id.mEmptyTextView)
    public TextView mEmptyTextView;
    @BindView(R.id.mEmptyIconView)
    public ImageView mEmptyIconView;


    /**
     * Read from UserInfoSp in onCreate and sent with every fetch.
     */
    public long uid;
    /**
     * Letter recipient from the "to_userinfo" extra; it is only handed to the confirmation dialog,
     * and is null if the extra is absent.
     */
    public UserInfoEntity toUserInfo;

    /**
     * Paging cursor from the last successful reply; when it is empty, load-more is disabled.
     * searchUsers does not send it, and only loadMoreFollowers does.
     */
    public String nextPageToken;
    public MultiTypeBaseAdapter adapter;
    /**
     * Keyword of the latest searchUsers call; every callback compares its own keyword with this to
     * discard stale replies, and load-more reuses it so extra pages match the list on screen.
     */
    public String searchKeyword;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_letter_select_user_card;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getToolbar().setDrawBottomLine(false);

        UserInfoSp sp = UserInfoSp.getInstance();
        uid = sp.getUid();

        toUserInfo = (UserInfoEntity) getIntent().getSerializableExtra("to_userinfo");

        // initViews creates the adapter and wires the refresh layout, and both must exist before
        // the first response arrives.
        initViews();

        loadInitialData();
    }

    public final void initViews() {

        // Kept hidden until a search comes back with no results.
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyTextView.setText("未找到该用户");
        mEmptyIconView.setImageResource(R.mipmap.empty_search);

        searchLayout.setOnClickListener(v -> {
            searchEditView.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            searchShowView.setVisibility(View.GONE);

            KeyboardUtils.showKeyboard(searchEditView);
        });
        btnCancel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEditView.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                searchShowView.setVisibility(View.VISIBLE);

                // Clearing the text fires afterTextChanged, which calls runSearch("") and reloads
                // the same list as the initial load.
                searchEditView.setText("");

                KeyboardUtils.hideKeyboard(searchEditView);
            }
        });
        searchEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a new request with the trimmed text. For example, typing "a"
                // then "ab" sends two requests; if the "a" reply arrives last, it is dropped
                // because searchKeyword is already "ab".
                runSearch(s.toString().trim());
            }
        });

        setEmptyLayout(R.layout.layout_select_user_card_extra);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeBaseAdapter();
        adapter.register(FollowersEntity.class, new UserCardItemViewBinder());
        recyclerView.setAdapter(adapter);
        // Load-more continues the current keyword, while pull-to-refresh reruns the search with
        // whatever the field holds now.
        adapter.setOnLoadMoreListener(recyclerView, this::loadMoreSearchResults);
        swipeRefreshLayout.setOnRefreshListener(this::refreshSearchResults);
    }

    public final void runSearch(String keyword) {
        searchUsers(keyword);
    }

    private void refreshSearchResults() {
        // Trimming makes " ab " and "ab" the same query, matching what afterTextChanged sends.
        String keyword = searchEditView.getText().toString().trim();
        searchUsers(keyword);
    }

    private void loadMoreSearchResults() {
        loadMoreFollowers(searchKeyword);
    }

    public final void searchUsers(String name) {
        // Set before the request goes out, so any reply still pending for an earlier keyword fails
        // the check below.
        searchKeyword = name;

        UserApi.fetchFollowers("", uid, name, new ResultCallback<FollowersDataEntity>() {
            @Override
            public void onSuccess(int errorCode, String message, FollowersDataEntity result) {

                // Ignore responses for a keyword that is no longer current
                if (!TextUtils.equals(searchKeyword, name)) {
                    return;
                }

                // The spinner is stopped only for the current keyword; a stale reply returned
                // above and leaves it running.
                swipeRefreshLayout.setRefreshing(false);

                // A null reply or an empty list shows the empty layout, clears the list and clears
                // the token, so load-more turns off.
                if (isEntityEmpty(result)) {
                    nextPageToken = "";
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    adapter.setItems(new Items());
                } else {
                    mEmptyLayout.setVisibility(View.GONE);
                    Items items = new Items(result.getList());
                    adapter.setItems(items);
                    nextPageToken = result.getNext();
                }

                // Load-more stays on only while the server has returned a non-empty next token.
                adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageToken));
            }

            @Override
            public void onError(Throwable error) {
                // On failure the current list and token are kept, and only the spinner is stopped,
                // and only if this request is still current.
                if (TextUtils.equals(searchKeyword, name)) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public final void loadMoreFollowers(String name) {
        // Sends the stored cursor with the keyword so that the page continues the list that
        // searchUsers started.
        UserApi.fetchFollowers(nextPageToken, uid, name, new ResultCallback<FollowersDataEntity>() {
            @Override
            public void onSuccess(int errorCode, String message, FollowersDataEntity result) {

                // A reply for an old keyword would append rows to a list built for a different
                // query, so it is ignored.
                if (!TextUtils.equals(searchKeyword, name)) {
                    return;
                }

                // An empty page ends paging by clearing the token instead of appending anything.
                if (!isEntityEmpty(result)) {
                    Items items = new Items(result.getList());
                    adapter.addItems(items);
                    nextPageToken = result.getNext();
                } else {
                    nextPageToken = "";
                }

                adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageToken));
            }

            @Override
            public void onError(Throwable error) {
                if (!TextUtils.equals(searchKeyword, name)) {
                    return;
                }
                // The token is unchanged on failure, so load-more stays enabled whenever a next
                // page was still expected.
                adapter.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageToken));
            }
        });

    }

    public final void loadInitialData() {
        // The empty keyword is the same one the cleared search field produces, so the first load
        // matches the list shown after Cancel.
        searchUsers("");
    }

    public final boolean isEntityEmpty(FollowersDataEntity entity) {
        // A null reply counts as empty, as does any list that CollectionUtils reports empty.
        return null == entity || CollectionUtils.isEmpty(entity.getList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectUserCardItemClickEvent event) {
        // The dialog receives both the recipient and the picked user, and its listener runs
        // returnSelectedUser.
        LetterSelectUserCardDialog dialog = new LetterSelectUserCardDialog(this, toUserInfo
                , event.userInfo, view -> returnSelectedUser(event, view));
        dialog.show();
    }

    private void returnSelectedUser(SelectUserCardItemClickEvent event, View view) {
        // The choice is recorded before the result is set; the caller reads it back from the
        // "data_userinfo" extra with RESULT_OK.
        UserCardRecorder.record(event.userInfo);

        Intent intent = new Intent();
        intent.putExtra("data_userinfo", event.userInfo);
        setResult(RESULT_OK, intent);
        finish();
    }


}
