package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity
import com.bramelix.yingsi.core.bo.letter.LetterSession
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import com.bramelix.yingsi.ui.widget.AvatarLayout
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The private-letter session list: the blank first row (LetterListHeader), the sessions, and under
 * a title (StringHolder) the recommended users one may write to.
 */
class SessionAdapter(activity: Activity) : MultiTypeAdapter() {

    init {
        register(LetterListHeader::class.java, LetterListHeaderAdapter())
        register(LetterSession::class.java, LetterSessionAdapter2(activity))
        register(StringHolder::class.java, TitleBinder())
        register(FoundRecommendUserEntity::class.java, RecommendUserBinder())
    }

    fun submitItems(items: Items) {
        setItems(items)
        notifyDataSetChanged()
    }

    /** The view type rows of item's class get. */
    fun <T> getViewTypeOf(item: T): Int {
        return typePool.firstIndexOf((item as Any).javaClass)
    }

    class TitleBinder : ItemViewBinder<StringHolder, TitleBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_letter_recommend_title, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: StringHolder) {
            holder.title.text = item.value
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
        }
    }

    /** A recommended user; a tap opens the chat with them. */
    class RecommendUserBinder : ItemViewBinder<FoundRecommendUserEntity, RecommendUserBinder.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_letter_recommend_user, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, item: FoundRecommendUserEntity) {
            val userInfo = item.userInfo
            holder.avatar.setUserInfo(userInfo)
            holder.nickname.text = userInfo?.showUserName ?: ""
            holder.text.text = item.text ?: ""
            holder.itemView.setOnClickListener { v ->
                if (userInfo != null) LetterSessionActivity.start(v.context, userInfo.uId)
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatar: AvatarLayout = itemView.findViewById<AvatarLayout>(R.id.avatar)!!
            val nickname: TextView = itemView.findViewById<TextView>(R.id.nickname)!!
            val text: TextView = itemView.findViewById<TextView>(R.id.text)!!
        }
    }
}
