package unnamed

import com.bramelix.yingsi.core.bo.home.BannerDataEntity
import com.bramelix.yingsi.core.bo.home.CircleInfoDataEntity
import com.bramelix.yingsi.core.bo.home.CircleTopicDataEntity
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Loads the feed page by page for a DynamicView. The recommended feed (page 1) also loads its
 * banners and topics and follows the chosen topic; page 2 lists one user's posts.
 */
class DynamicPresenter {
    private var view: DynamicView? = null
    private val subscriptions = CompositeSubscription()

    /** The cursor of the next page; empty before the first page. */
    private var cursor = ""

    fun attachView(view: DynamicView) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscriptions.clear()
    }

    fun resetPaging() {
        cursor = ""
    }

    fun loadFirstPage() {
        val view = view ?: return
        if (view.currentPage() == 1) {
            loadBanners()
            loadTopics()
        }
        loadPage(true)
    }

    fun loadNextPage() {
        loadPage(cursor.isEmpty())
    }

    private fun loadPage(first: Boolean) {
        val view = view ?: return
        val callback = object : ApiCallback<CircleInfoDataEntity> {
            override fun onSuccess(code: Int, message: String?, data: CircleInfoDataEntity?) {
                val v = this@DynamicPresenter.view ?: return
                cursor = data?.next ?: ""
                if (first) v.onRefreshed(data?.list, cursor) else v.onMoreLoaded(data?.list, cursor)
            }

            override fun onFailure(throwable: Throwable?) {
                val v = this@DynamicPresenter.view ?: return
                if (first) v.onRefreshFailed() else v.onError()
            }
        }
        add(
            if (view.currentPage() == 2) {
                CircleApi2.getUserCircles(view.currentUserId().toInt(), cursor, callback)
            } else {
                CircleApi2.getCircleByTopic(cursor, view.currentTopicId(), callback)
            }
        )
    }

    private fun loadBanners() {
        add(CircleApi2.getBanners(object : ApiCallback<List<BannerDataEntity>> {
            override fun onSuccess(code: Int, message: String?, data: List<BannerDataEntity>?) {
                view?.onBannersLoaded(data ?: emptyList())
            }
        }))
    }

    private fun loadTopics() {
        add(CircleApi2.getTopics(object : ApiCallback<CircleTopicDataEntity> {
            override fun onSuccess(code: Int, message: String?, data: CircleTopicDataEntity?) {
                view?.onTopicsLoaded(data?.list ?: emptyList())
            }
        }))
    }

    private fun add(subscription: Subscription?) {
        subscription?.let { subscriptions.add(it) }
    }
}
