/*
 * Draws each TagInfoEntity of the related-tag list as a row. onCreateViewHolder inflates the row
 * layout, and the holder binds its views at construction. onBindViewHolder fills the icon, name
 * and follow button from the entity and installs two click handlers: one toggles follow and
 * redraws the whole adapter, the other opens the tag's own detail page.
 */
package com.bramelix.yingsi.ui.activitys.tag.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.TagInfoEntity;
import com.bramelix.yingsi.ui.activitys.tag.TagDetailActivity;
import com.ixriza.xgq.R;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.ImageUrlUtils;
import unnamed.RelatedTagAdapter;
import unnamed.TagFollowHelper;

public class RelatedTagItemViewBinder extends ItemViewBinder<TagInfoEntity,
        RelatedTagItemViewBinder.ViewHolder> {

    /**
     * Used only to redraw all rows after a follow change.
     */
    public RelatedTagAdapter adapter;

    public RelatedTagItemViewBinder(RelatedTagAdapter tagDetailAdapter) {
        this.adapter = tagDetailAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_tag_detail_related_tag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TagInfoEntity tagInfo) {
        // Uses the same 400 resize as the page header.
        holder.tagIcon.loadTagImage(ImageUrlUtils.getResizedUrl(tagInfo.getAvatar(), 400));
        holder.tagName.setText(tagInfo.getNameText());
        TagFollowHelper.updateFollowButton(holder.btnTagRelated, tagInfo);

        // The returned entity is not stored in the list; every row is rebound from the list's
        // items through notifyDataSetChanged.
        holder.btnTagRelated.setOnClickListener(v -> TagFollowHelper.toggleFollow(tagInfo, new TagFollowHelper.FollowCallback() {
            @Override
            public void onFollowChanged(TagInfoEntity newTagEntity) {
                adapter.notifyDataSetChanged();
            }
        }));

        holder.tagInfoLayout.setOnClickListener(v -> {
            // Opens by getName rather than getNameText, through startByTagText, which sends users
            // who are not logged in to login instead.
            TagDetailActivity.startByTagText(v.getContext(), tagInfo.getName());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag_info_layout)
        public View tagInfoLayout;

        @BindView(R.id.tag_icon)
        public CustomImageView tagIcon;
        @BindView(R.id.tag_name)
        public TextView tagName;
        @BindView(R.id.btn_tag_related)
        public TextView btnTagRelated;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding at construction makes the fields ready before onBindViewHolder first runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
