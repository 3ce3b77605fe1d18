/*
 * Base activity for paginated lists. loadData sends a request through the subclass's requestList,
 * using the shared requestParams and this activity as the callback. onSuccess or onFailure then
 * send the result to the first-page display or the load-more display, depending on loadingMore.
 * Drawing is handed to the ListDataView that createListView builds in initViews, and the paging
 * cursor returned by the server is kept in nextPage.
 */
package com.bramelix.yingsi.common.base.list;

import rx.Subscription;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.core.bo.ListEntity;
import com.bramelix.yingsi.core.http.HttpParam;

import java.util.List;

import unnamed.HttpCallback;
import unnamed.ListDataView;

public abstract class BaseListActivity<T> extends BaseLayoutActivity implements ListDataView<T>, HttpCallback<ListEntity<T>> {

    /**
     * Set by loadData and read by the callbacks, so it tells which kind of request the current
     * response belongs to; it keeps its value until the next loadData.
     */
    public boolean loadingMore;
    public ListDataView<T> listView;
    public String nextPage;
    public Subscription requestSubscription;
    public HttpParam.Builder requestParams = new HttpParam.Builder();

    @Override
    public void onSuccess(int code, String message, ListEntity<T> response) {
        String next = response.getNext();
        // An empty or null cursor means there are no further pages; for example next = "abc" gives
        // completed false, and the next load-more sends next=abc.
        boolean completed = TextUtils.isEmpty(next);
        List<T> paginatedList = response.getList();
        if (loadingMore) {
            showMoreData(paginatedList, completed);
        } else {
            showData(paginatedList, completed);
        }
        // Stored after the views are updated, so the following loadData(true, …) continues from
        // this page.
        nextPage = next;
    }

    @Override
    public void onFailure(Throwable e) {
        if (loadingMore) {
            showMoreError(e);
        } else {
            showError(e);
        }
    }

    public abstract ListDataView<T> createListView();

    public abstract Subscription requestList(@NonNull HttpParam.Builder params, @NonNull HttpCallback<ListEntity<T>> callback);

    @Override
    @CallSuper
    public void initViews() {
        super.initViews();
        // Must run before any show method is called, since each of them forwards to listView.
        listView = createListView();
    }

    @Override
    public void loadData(boolean loadMore, boolean immediately) {
        // An immediate load drops the previous request, so that request's callback cannot
        // overwrite the new result.
        if(immediately && requestSubscription != null) {
            removeSubscription(requestSubscription);
        }

        // Without immediately, a request that is still running is left alone
        if(!immediately && requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            return;
        }
        if (loadMore) {
            requestParams.putString("next", nextPage);
            loadingMore = true;
        } else {
            // A first-page load always resets the cursor sent to the server.
            requestParams.putString("next", "");
            loadingMore = false;
        }

        addSubscription(requestSubscription = requestList(requestParams, this));
    }

    @Override
    public void showData(@Nullable List<T> data, boolean completed) {
        listView.showData(data, completed);
    }

    @Override
    public void showMoreData(@Nullable List<T> moreData, boolean completed) {
        listView.showMoreData(moreData, completed);
    }

    @Override
    public void showError(Throwable e) {
        listView.showError(e);
    }

    @Override
    public void showMoreError(Throwable e) {
        listView.showMoreError(e);
    }

}
