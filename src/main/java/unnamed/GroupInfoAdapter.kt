/*
 * Binds group entries to rows of a multitype RecyclerView list. It inflates the group_info layout,
 * fills a holder's avatar, texts and visibility from the item, and opens the group detail screen
 * on tap. Each holder reaches its views through one view binding. Holders are reused across items,
 * so both branches of a bind set every field they touch.
 */
package unnamed

import me.drakeet.multitype.ItemViewBinder
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramelix.yingsi.common.widget.CustomImageView
import com.bramelix.yingsi.core.bo.group.GroupInfoItemEntity
import com.bramelix.yingsi.ui.activitys.letter.LetterGroupDetailsActivity

class GroupInfoAdapter(
    private val context: Activity,
) :ItemViewBinder<GroupInfoItemEntity,GroupInfoAdapter.GroupViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GroupViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return GroupViewHolder(inflater.inflate(R.layout.group_info,parent,false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, item: GroupInfoItemEntity) {
        //创建者
        holder.createrView.text = item.userInfoName
        val groupInfoEntity = item.groupInfo
        // Group data may be null. Then the row keeps only the creator name, and the other fields
        // are blanked or hidden.
        if(groupInfoEntity != null){
            CircleImageLoader.loadCircle(holder.avatarView,groupInfoEntity.avatar)
            holder.nameView.text = groupInfoEntity.name
            holder.descView.text = groupInfoEntity.desc
            holder.humanView.text = groupInfoEntity.numText
            // These are set back to VISIBLE because a recycled holder may have been hidden by an
            // earlier null item.
            holder.humanView.visibility = View.VISIBLE
            holder.addressView.visibility = View.VISIBLE
            holder.addressView.text = groupInfoEntity.areaName
        }else{
            // Blank values overwrite whatever a recycled holder showed for a previous item.
            CircleImageLoader.loadCircle(holder.avatarView,"")
            holder.nameView.text = ""
            holder.descView.text = ""
            holder.humanView.text = ""
            holder.humanView.visibility = View.GONE
            holder.addressView.visibility = View.GONE
        }
        // The listener captures this bind's group, so a tap uses the latest item; a null group
        // makes the tap do nothing.
        holder.itemView.setOnClickListener {
            if(groupInfoEntity == null) return@setOnClickListener
            LetterGroupDetailsActivity.launcher.startWithAutoEntry(context,groupInfoEntity.grpId)
        }
    }

    class GroupViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        private val binding = GroupInfoBinding.bind(itemView)
        val avatarView:CustomImageView
            get() {
            return binding.avatarView
        }
        //名称
        val nameView:TextView
            get() {
            return binding.groupNameTextView
        }
        //位置
        val addressView:TextView
            get() {
            return binding.groupAddressTextView
        }
        //简介
        val descView:TextView
            get() {
            return binding.groupDescTextView
        }
        //人数
        val humanView:TextView
            get() {
            return binding.groupHumanTextView
        }
        /**
         * 创建者
         */
        val createrView:TextView
            get() {
            return binding.groupCreaterTextView
        }

    }

}
