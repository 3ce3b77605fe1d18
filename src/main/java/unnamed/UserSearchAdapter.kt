/*
 * Lists user search results and highlights in blue the first case-insensitive match of the query
 * in each display name. updateData swaps the list and the query together and redraws every row.
 * When isLetterUserSearch is true, rows show the tip view and a tap opens LetterSessionActivity
 * for that user; otherwise taps do nothing.
 */
package unnamed

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.UserInfoEntity
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity
import java.util.Locale

class UserSearchAdapter(private var isLetterUserSearch: Boolean) :
    RecyclerView.Adapter<UserSearchAdapter.UserViewHolder>() {

    /**
     * Both stay null until updateData runs.
     */
    private var userList: List<UserInfoEntity>? = null
    private var searchText: String? = null

    private fun onItemClicked(userInfo: UserInfoEntity, v: View) {
        if (isLetterUserSearch) {
            // 如果是搜索私信用户
            LetterSessionActivity.launcher
                .start(v.context, userInfo.uId)
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val userInfo = userList!![position]
        holder.avatarView.loadAvatar(userInfo)

        val showName = userInfo.showUserName
        Logger3.log("showname: $showName")
        // Example: with the name "Sunrise" and the query "RIS", the lowercased index is 3. That
        // gives "Sun", a highlighted "ris" and "e", all cut from the original name so its case is
        // kept.
        if (!TextUtils.isEmpty(searchText)) {
            try {
                // No match yields index -1, so substring throws and the catch shows the plain
                // name; a null showName also ends there through !!.
                val index: Int =
                    showName!!.lowercase(Locale.getDefault()).indexOf(
                        searchText!!.lowercase(
                            Locale.getDefault()
                        )
                    )
                // Each piece is HTML-escaped first, so a < or & in a name shows as text rather
                // than markup.
                val htmlString = String.format(
                    "%s<font color='#415CE7'>%s</font>%s",
                    TextUtils.htmlEncode(showName.substring(0, index)),
                    TextUtils.htmlEncode(
                        showName.substring(
                            index,
                            index + searchText!!.lowercase(Locale.getDefault()).length
                        )
                    ),
                    TextUtils.htmlEncode(showName.substring(index + searchText!!.lowercase(Locale.getDefault()).length))
                )
                holder.nicknameView.text = Html.fromHtml(htmlString)
            } catch (e: Exception) {
                holder.nicknameView.text = showName
            }
        } else {
            holder.nicknameView.text = showName
        }

        // Set on every bind because recycled holders keep their previous visibility.
        holder.tipView.visibility = if (isLetterUserSearch) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener { v: View -> onItemClicked(userInfo, v) }
    }

    override fun getItemCount(): Int = CollectionUtils.size(userList)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemUserSearchBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return UserViewHolder(binding)
    }

    class UserViewHolder(val binding: ItemUserSearchBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val avatarView: CustomImageView
            get() = binding.avatar
        val nicknameView: TextView
            get() = binding.nickname
        val tipView: TextView
            get() = binding.tipText
    }

    fun updateData(userList: List<UserInfoEntity>?, searchText: String?) {
        this.userList = userList
        this.searchText = searchText

        // Full refresh with no item diffing, so every visible row rebinds against the new query.
        notifyDataSetChanged()
    }
}
