package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Job
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity

/**
 * 带分页的ViewModel
 */
abstract class BaseListViewModel2<T>: BaseHttpViewModel() {
    val refreshingData = StateLiveData<Boolean>()
    val loadErrorData = StateLiveData<HttpRequestException>()
    val endData = StateLiveData<Boolean>()
    val listData = StateLiveData<List<T>>()


    /**
     * Read-only views over the mutable PostLiveData fields above.
     */
    val refreshingLiveData: LiveData<Boolean>
        get() = refreshingData
    val loadErrorLiveData: LiveData<HttpRequestException>
        get() = loadErrorData
    val endLiveData: LiveData<Boolean>
        get() = endData
    val listLiveData: LiveData<List<T>>
        get() = listData

    /**
     * True once the last page has been loaded.
     */
    var isEnd: Boolean = false

    /**
     * True while the first page is loading (a refresh), false while a further page loads.
     */
    var isLoading = false

    var loadJob: Job? = null
        protected set

    // The next page's key; not exposed while refreshing, so a refresh starts from the first page
    var lastError: String? = null
        get() = if (isLoading) null else field

    suspend abstract fun loadDataFromNetwork(): HttpResult<ListEntity<T>>

    /**
     * isRefresh is true for a refresh and false for loading the next page; the force flag is
     * passed on to the implementation.
     */
    abstract fun loadData(isRefresh: Boolean, isForceRefresh: Boolean = false)

    /**
     * 刷新
     */
    fun refreshList(isForceRefresh: Boolean = false) {
        // Always requests a refresh, never a next-page load.
        loadData(true, isForceRefresh)
    }

    /**
     * Each of these only posts to its matching PostLiveData.
     */
    fun postEnd(end: Boolean) {
        endData.post(end)
    }

    fun postLoadError(exception: HttpRequestException) {
        loadErrorData.post(exception)
    }

    fun postRefreshing(refresh: Boolean) {
        refreshingData.post(refresh)
    }

    fun postList(list: List<T>) {
        listData.post(list)
    }
}
