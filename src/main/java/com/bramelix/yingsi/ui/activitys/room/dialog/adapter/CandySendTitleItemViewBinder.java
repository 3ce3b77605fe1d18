/*
 * Renders a section header whose title may contain a {NICKNAME} placeholder, replacing the
 * placeholder with the nickname and tinting that name with the highlight color. When the nickname
 * is empty or the placeholder is absent, the title is shown unchanged.
 */
package com.bramelix.yingsi.ui.activitys.room.dialog.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.App;

import com.bramelix.yingsi.R;
import me.drakeet.multitype.ItemViewBinder;
import unnamed.CandySendTitle;

public class CandySendTitleItemViewBinder extends ItemViewBinder<CandySendTitle, CandySendTitleItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_candy_send_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CandySendTitle sectionTitle) {
        int index;
        String nickname = sectionTitle.nickname;
        String content = sectionTitle.title;
        if (TextUtils.isEmpty(nickname)) {
            holder.textView.setText(content);
        } else if ((index = content.indexOf("{NICKNAME}")) >= 0) {
            // replace substitutes every occurrence, but only the first one gets the color span.
            String text = content.replace("{NICKNAME}", nickname);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

            int color = App.getContext().getResources().getColor(R.color.candy_title_highlight);
            spannableString.setSpan(new ForegroundColorSpan(color), index, index + nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.textView.setText(spannableString);
        } else {
            holder.textView.setText(content);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.candy_send_title_text)
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
