/*
 * Shows a pull-to-refresh list of recommended users and keeps each row's follow state in step with
 * follow events. newInstance puts the recommend type into the arguments. onViewCreated binds the
 * views and lets the base class run initView, which builds the adapter, registers the user row
 * binder and attaches the load-more and refresh listeners. The initial load, load-more, refresh
 * and retry paths all call loadUsers, which shows a loading indicator when the list is empty.
 * Follow events arrive on the main thread and update the matching user in place.
 */
package com.bramelix.yingsi.ui.activitys.account.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.common.widget.CustomSwipeRefreshLayout;
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.bramelix.yingsi.ui.activitys.account.adapter.UserItemViewBinder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.BaseFragment;
import unnamed.MultiTypeBaseAdapter;
import unnamed.RefreshNotifier;

public class LoginRecommendUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refreshLayout)
    public CustomSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    public CustomRecyclerView mRecyclerView;

    /**
     * Created in initView; every handler here reads its items, so none of them may run before
     * initView.
     */
    public MultiTypeBaseAdapter adapter;

    /**
     * Passed by load-more; the initial, refresh and retry paths pass an empty string instead.
     */
    public String keyword;

    /**
     * Read from the arguments, with 2 as the fallback when the key is absent.
     */
    public int recommendType;

    /**
     * Puts the type in the arguments Bundle rather than a constructor parameter, so the value is
     * restored when the system recreates the fragment.
     */
    public static LoginRecommendUserFragment newInstance(int recommendType) {
        LoginRecommendUserFragment fragment = new LoginRecommendUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recommend_type", recommendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_recommend_user_layout;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Must come before super, because initView runs inside it and uses the bound refresh
        // layout and recycler view.
        ButterKnife.bind(this, view);
        // BaseFragment runs initView here.
        super.onViewCreated(view, savedInstanceState);
        recommendType = getArguments().getInt("recommend_type", 2);
    }

    @Override
    public final void initView() {
        adapter = new MultiTypeBaseAdapter();
        mRecyclerView.setAdapter(adapter);
        // Rows are FoundRecommendUserEntity items; the binder also receives the adapter it renders
        // into.
        adapter.register(FoundRecommendUserEntity.class, new UserItemViewBinder(getHostActivity(), adapter));
        loadUsers("");
        // Load-more from the recycler view goes through loadMoreUsers, which passes the current
        // keyword field.
        adapter.setOnLoadMoreListener(mRecyclerView, () -> {
            loadMoreUsers();
        });
        mRefreshLayout.setOnRefreshListener(this);
    }

    public void loadUsers(String keyword) {
        List<?> recommendUserList = adapter.getItems();
        // The indicator appears only when the adapter holds no items, as on the first load; with
        // 20 rows already shown, a refresh or load-more shows nothing.
        if (recommendUserList.size() == 0) {
            showLoading(getString(R.string.progress_loading), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent event) {
        // Scans in list order and stops at the first entity whose user id equals the event's; for
        // event uId 42 and rows with ids 7 and 42, only the second row changes. Items of other
        // types are skipped.
        List<?> recommendUserList = adapter.getItems();
        for (Object o : recommendUserList) {
            if (o instanceof FoundRecommendUserEntity) {
                FoundRecommendUserEntity entity = (FoundRecommendUserEntity) o;
                UserInfoEntity userInfo = entity.getUserInfo();
                if (event.uId == userInfo.getuId()) {
                    userInfo.setIsFollow(event.isFollow);
                    // Redraws the whole list; the changed position is not tracked.
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    private void loadMoreUsers() {
        loadUsers(keyword);
    }

    /**
     * Reloads from scratch with an empty keyword.
     */
    private void onRetryClick(View view) {
        loadUsers("");
    }

    @Override
    public void onRefresh() {
        // Other listeners are told about the refresh before this list reloads with an empty
        // keyword.
        RefreshNotifier.notifyRefresh();
        loadUsers("");
    }
}
