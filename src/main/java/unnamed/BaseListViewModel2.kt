package unnamed

import androidx.lifecycle.LiveData
import com.ixriza.app.lib.http.HttpRequestException
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity

/**
 * 带分页的ViewModel
 */
abstract class BaseListViewModel2<T>: BaseHttpViewModel() {
    val refreshingData = PostLiveData<Boolean>()
    val errorData2 = PostLiveData<HttpRequestException>()
    val endData = PostLiveData<Boolean>()
    val listData = PostLiveData<List<T>>()


    /**
     * Read-only views over the mutable PostLiveData fields above.
     */
    val refreshingLiveData: LiveData<Boolean>
        get() = refreshingData
    val errorLiveData2: LiveData<HttpRequestException>
        get() = errorData2
    val endLiveData: LiveData<Boolean>
        get() = endData
    val listLiveData: LiveData<List<T>>
        get() = listData

    /**
     * While true, lastError reads as null.
     */
    var forceRefresh: Boolean = false

    var loading = false

    var loadJob: kotlinx.coroutines.k? = null
        protected set

    // Not exposed while a forced refresh is in progress
    var lastError: String? = null
        get() = if (forceRefresh) null else field

    suspend abstract fun loadDataFromNetwork(): HttpResult<ListEntity<T>>

    /**
     * isRefresh is true for a refresh and false for loading the next page; the force flag is
     * passed on to the implementation.
     */
    abstract fun getListData(isRefresh: Boolean, isForceRefresh: Boolean = false)

    /**
     * 刷新
     */
    fun refreshList(isForceRefresh: Boolean = false) {
        // Always requests a refresh, never a next-page load.
        getListData(true, isForceRefresh)
    }

    /**
     * Each of these only posts to its matching PostLiveData.
     */
    fun postEnd(end: Boolean) {
        endData.post(end)
    }

    fun postError2(exception: HttpRequestException) {
        errorData2.post(exception)
    }

    fun postRefreshing(refresh: Boolean) {
        refreshingData.post(refresh)
    }

    fun postList(list: List<T>) {
        listData.post(list)
    }
}
