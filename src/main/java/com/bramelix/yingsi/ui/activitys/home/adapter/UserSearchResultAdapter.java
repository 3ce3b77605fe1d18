/*
 * Shows a list of users as RecyclerView rows, each with an avatar, a display name and a tip line,
 * and can open a chat session with the tapped user. setData replaces the list and the search
 * keyword and redraws every row. onBindViewHolder then colors the first case-insensitive match of
 * the keyword inside each name. The constructor flag decides both whether the tip shows and
 * whether a tap starts a chat.
 */
package com.bramelix.yingsi.ui.activitys.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.ui.activitys.letter.LetterSessionActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.Logger;
import unnamed.CollectionUtils;

public class UserSearchResultAdapter extends RecyclerView.Adapter<UserSearchResultAdapter.ViewHolder> {

    public List<UserInfoEntity> items;
    public String keyword;
    public boolean clickToChat;

    public UserSearchResultAdapter(boolean clickToChat) {
        this.clickToChat = clickToChat;
    }

    /**
     * Does nothing when the adapter was built with clickToChat false, so rows can still be tapped
     * but nothing happens.
     */
    private void onItemClick(UserInfoEntity user, View itemView) {
        if (clickToChat) {
            LetterSessionActivity.start(itemView.getContext(), user.getUId());
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.letter_session_list_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserInfoEntity user = items.get(position);

        holder.avatar.loadAvatar(user);

        final String showName = user.getShowUserName();
        Logger.debug("showname: " + showName);
        if (!TextUtils.isEmpty(keyword)) {
            // Example: the name "Alice" with the keyword "LI" gives start 1 and end 3, so the
            // parts are "A", "li" in color and "ce". If the keyword is absent, start is -1 and
            // substring(0, -1) throws; the catch then shows the name uncolored.
            try {
                final String lowerShowName = showName.toLowerCase();
                final String lowerKeyword = keyword.toLowerCase();
                final int start = lowerShowName.indexOf(lowerKeyword);
                final int end = start + lowerKeyword.length();
                String tpl = "%s<font color='#415CE7'>%s</font>%s";
                // 名字部分转义，避免被当作 HTML 解析
                String html = String.format(tpl,
                        TextUtils.htmlEncode(showName.substring(0, start)),
                        TextUtils.htmlEncode(showName.substring(start, end)),
                        TextUtils.htmlEncode(showName.substring(end)));
                holder.nickname.setText(Html.fromHtml(html));
            } catch (Exception e) {
                holder.nickname.setText(showName);
            }
        } else {
            holder.nickname.setText(showName);
        }

        holder.tipText.setVisibility(clickToChat ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            onItemClick(user, v);
        });
    }

    /**
     * Keeps the caller's list reference, not a copy. An empty or null keyword turns highlighting
     * off.
     */
    public void setData(List<UserInfoEntity> items, String keyword) {
        this.items = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated ViewBinding
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        public CustomImageView avatar;
        @BindView(R.id.tv_nickname)
        public TextView nickname;
        @BindView(R.id.tv_tip)
        public TextView tipText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
