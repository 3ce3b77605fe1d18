/*
 * Binds SharePlatform items to icon-and-label views for the share lists. A click on any bound row
 * goes through onItemClicked to the listener given at construction. When a platform is marked
 * selected, its row shows the selected title and puts the icon in the selected state.
 */
package com.bramelix.yingsi.common.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.bytertc.R;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.SharePlatform;

/**
 * 分享Item
 */
public class ShareItemViewBinder extends ItemViewBinder<SharePlatform, ShareItemViewBinder.ShareItemViewHolder> {

    /**
     * May be null; onItemClicked then drops the tap.
     */
    public final OnShareItemClickListener listener;

    public interface OnShareItemClickListener {
        void onShareItemClick(SharePlatform sharePlatform);
    }

    public ShareItemViewBinder(OnShareItemClickListener listener) {
        this.listener = listener;
    }

    public final void onItemClicked(SharePlatform sharePlatform, View view) {
        if (listener != null) {
            listener.onShareItemClick(sharePlatform);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder holder, @NonNull SharePlatform sharePlatform) {
        // setSelected lets a state-list icon switch drawable. For example, COLLECT with selected
        // set to true shows its selected title instead of its title.
        holder.iconView.setImageResource(sharePlatform.icon);
        holder.iconView.setSelected(sharePlatform.selected);
        if (sharePlatform.selected) {
            holder.textView.setText(sharePlatform.selectedTitle);
        } else {
            holder.textView.setText(sharePlatform.title);
        }
        // The listener is set anew on each bind, so a recycled holder always reports the platform
        // it currently shows.
        holder.itemView.setOnClickListener(view -> onItemClicked(sharePlatform, view));
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_share, viewGroup, false);
        return new ShareItemViewHolder(root);
    }

    /**
     * Caches the icon and text views, found once per inflated row.
     */
    public static class ShareItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView textView;

        public ShareItemViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            textView = view.findViewById(R.id.text);
        }
    }

}
