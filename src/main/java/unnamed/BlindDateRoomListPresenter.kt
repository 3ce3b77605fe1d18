package unnamed

import com.bramelix.yingsi.core.bo.home.BlindDateRoomDataEntity
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.xgq.http.ApiManager
import rx.Subscription

/**
 * Loads the blind-date rooms of one list type page by page. The first page comes from the room
 * list and later pages, asked for with the last next token, from the "more" list.
 */
class BlindDateRoomListPresenter(private val type: Int) {
    private var view: BlindDateRoomListView? = null
    private var next: String? = null
    private var loading = false
    private var subscription: Subscription? = null

    fun attachView(view: BlindDateRoomListView) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscription?.unsubscribe()
    }

    fun isLoading(): Boolean = loading

    fun refresh() {
        next = null
        loadRooms()
    }

    fun loadRooms() {
        val refreshing = next.isNullOrEmpty()
        val param = HttpParam.Builder()
            .putInt("type", type)
            .putString("next", next ?: "")
            .build()
        val api = ApiManager.popApi
        val request = if (refreshing) api.getBlindDateRooms(param) else api.getBlindDateRoomsMore(param)
        loading = true
        subscription?.unsubscribe()
        subscription = request.compose(RxSchedulers.applySchedulers())
            .subscribe(CallbackObserver(object : ApiCallback<BlindDateRoomDataEntity> {
                override fun onSuccess(code: Int, message: String, data: BlindDateRoomDataEntity?) {
                    loading = false
                    next = data?.next
                    val list = data?.list ?: emptyList()
                    if (refreshing) {
                        view?.onRefreshSuccess(list, next ?: "")
                    } else {
                        view?.onLoadMoreSuccess(list, next ?: "")
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    loading = false
                    if (refreshing) {
                        view?.onRefreshFailed()
                    } else {
                        view?.onError()
                    }
                }
            }))
    }
}
