package unnamed

import com.bramelix.yingsi.core.bo.home.SearchMakerDataEntity
import rx.Subscription

/**
 * Searches matchmakers by nickname for a SearchMakerView. A new search drops the one still
 * running, so only the latest keyword's results are shown.
 */
class SearchMakerPresenter {
    private var view: SearchMakerView? = null
    private var request: Subscription? = null

    fun attachView(view: SearchMakerView) {
        this.view = view
    }

    fun detachView() {
        request?.unsubscribe()
        view = null
    }

    fun search(keyword: String?) {
        request?.unsubscribe()
        if (keyword.isNullOrEmpty()) {
            view?.showSearchResults(null, keyword)
            return
        }
        request = UserApi.searchMakers(keyword, object : ApiCallback<SearchMakerDataEntity> {
            override fun onSuccess(code: Int, message: String?, data: SearchMakerDataEntity?) {
                view?.showSearchResults(data?.list, keyword)
            }

            override fun onError(throwable: Throwable?) {
                view?.showSearchResults(null, keyword)
            }
        })
    }
}
