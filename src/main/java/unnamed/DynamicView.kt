package unnamed

import com.bramelix.yingsi.core.bo.home.BannerDataEntity
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.bramelix.yingsi.core.bo.home.CircleTopicEntity

/**
 * The feed list screen as DynamicPresenter sees it.
 */
interface DynamicView {
    fun onError()
    fun onRefreshed(dynamics: List<CircleInfoItemEntity?>?, cursorNext: String)
    fun onRefreshFailed()
    fun onMoreLoaded(items: List<CircleInfoItemEntity?>?, cursorNext: String)
    fun onBannersLoaded(items: List<BannerDataEntity>)
    fun onTopicsLoaded(items: List<CircleTopicEntity>)

    /** The chosen topic, below 1 for none. */
    fun currentTopicId(): Long

    /** Whose posts a user page lists. */
    fun currentUserId(): Long

    /** 1: the recommended feed with banners and topics; 2: one user's posts. */
    fun currentPage(): Int
}
