package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.player.AssistPlayer
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixriza.xgq.features.dynamic.DynamicItemView

/**
 * The feed's posts, one DynamicItemView each. Video plays in the shared AssistPlayer, which the
 * list pauses and resumes with its page.
 */
open class DynamicAdapter(private val recyclerView: RecyclerView, private val isDetail: Boolean) :
    BaseQuickAdapter<CircleInfoItemEntity, BaseViewHolder>(mutableListOf()) {

    /** Tags likes and gifts sent from this list, so the list that sent them skips their events. */
    private var pageKey: String? = null

    val isDataEmpty: Boolean
        get() = data.isEmpty()

    fun setPageKey(pageKey: String?) {
        this.pageKey = pageKey
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = DynamicItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return createBaseViewHolder(itemView)
    }

    override fun convert(helper: BaseViewHolder, item: CircleInfoItemEntity) {
        (helper.itemView as DynamicItemView).apply {
            setIsDetail(isDetail)
            setPageIdentKey(pageKey)
            setData(item, helper.adapterPosition - headerLayoutCount)
        }
    }

    fun playVideo() {
        AssistPlayer.getInstance().resume()
    }

    fun pauseVideo() {
        AssistPlayer.getInstance().pause()
    }
}
