package unnamed

import com.bramelix.yingsi.core.bo.home.ApplyFriendDataEntity
import rx.subscriptions.CompositeSubscription

/**
 * Pages through the friend requests the user received, for an ApplyFriendView.
 */
class ApplyFriendPresenter {
    private var view: ApplyFriendView? = null
    private val subscriptions = CompositeSubscription()
    private var next = ""

    fun attachView(view: ApplyFriendView) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscriptions.clear()
    }

    fun refresh() {
        next = ""
        load(true)
    }

    /** The page after the last one loaded. */
    fun loadData() {
        load(next.isEmpty())
    }

    private fun load(first: Boolean) {
        subscriptions.add(UserApi.fetchApplyFriends(next, object : ApiCallback<ApplyFriendDataEntity> {
            override fun onSuccess(code: Int, message: String?, data: ApplyFriendDataEntity?) {
                next = data?.next ?: ""
                val list = data?.list ?: emptyList()
                if (first) view?.onRefreshSucceeded(list, next) else view?.onLoadMoreSucceeded(list, next)
            }

            override fun onError(throwable: Throwable?) {
                if (first) view?.onRefreshFailed() else view?.onError()
            }
        }))
    }
}
