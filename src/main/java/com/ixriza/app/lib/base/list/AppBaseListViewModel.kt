/*
 * Holds the state of a paged list screen. Private StateLiveData sources for loading, error,
 * refreshing and list items are exposed as read-only LiveData, while the page token, the
 * end-of-data flag and the refresh flag are plain fields. Subclasses implement fetchListData to
 * drive a load and requestPage to fetch one page, and report progress through the post and set
 * methods. While refreshing is set, nextPageTokenValue reads as null, so a request built from it
 * starts again at the first page.
 */
package com.ixriza.app.lib.base.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity

import kotlinx.coroutines.Job
import unnamed.StateLiveData

abstract class AppBaseListViewModel<T> : ViewModel() {

    private val loadingSource = StateLiveData<Boolean>()
    private val errorSource = StateLiveData<HttpRequestException>()
    private val refreshingSource = StateLiveData<Boolean>()
    private val listSource = StateLiveData<List<T>>()

    /**
     * Casting to LiveData hides posting from observers, so values reach these streams only through
     * the post methods below.
     */
    val loadingData = loadingSource as LiveData<Boolean>
    val errorData = errorSource as LiveData<HttpRequestException>
    val refreshingData = refreshingSource as LiveData<Boolean>
    val listData = listSource as LiveData<List<T>>

    var loadJob: Job? = null
        private set

    private var nextPageToken: String? = null
    private var noMoreData: Boolean = false

    private var refreshing: Boolean = false

    val isRefreshing get() = refreshing

    // The page token is dropped while refreshing so the list starts from the beginning
    val nextPageTokenValue get() = if (refreshing) null else nextPageToken

    val isNoMoreData: Boolean
        get() = noMoreData

    abstract fun fetchListData(showLoading: Boolean, refresh: Boolean = false)

    /**
     * Always passes showLoading as true.
     */
    fun refreshList(refresh: Boolean = false) = fetchListData(true, refresh)

    abstract suspend fun requestPage(): HttpResult<ListEntity<T>>?

    fun postRefreshing(value: Boolean) {
        refreshingSource.post(value)
    }

    fun postError(exception: HttpRequestException) {
        errorSource.post(exception)
    }

    fun postLoading(value: Boolean) {
        loadingSource.post(value)
    }

    fun postListData(list: List<T>) {
        listSource.post(list)
    }

    fun setNoMoreData(value: Boolean) {
        noMoreData = value
    }

    fun setNextPageToken(token: String?) {
        nextPageToken = token
    }

    fun setRefreshing(refresing: Boolean) {
        this.refreshing = refresing
    }
}
