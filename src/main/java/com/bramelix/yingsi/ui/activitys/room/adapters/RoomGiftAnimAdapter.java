/*
 * Shows a short stack of recent gift events in a RecyclerView, newest on top. addGift passes each
 * event to addOrMerge. If no equal entry exists, the event is inserted at position 0. If an equal
 * entry exists, its count grows, a visible row's count text is updated and animated in place, and
 * the entry moves to the top. Each entry owns a RemoveEntityTask posted on the shared Handler that
 * removes it after 4000 ms, and merging reposts that task. The entities list backs getItemCount
 * and onBindViewHolder, and each change to it is paired with a notify call.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.mine.GiftItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomGiftAnimItemEntity;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomNicknameTextView;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftImageUrls;

public class RoomGiftAnimAdapter extends RecyclerView.Adapter<RoomGiftAnimAdapter.ViewHolder> {

    /**
     * highlightColor tints the gift text, and plainColor tints the receiver's nickname that
     * follows it.
     */
    public static final int highlightColor = Color.parseColor("#FFC700");
    public static final int plainColor = Color.parseColor("#FFFFFF");

    public final List<RoomGiftAnimItemEntity> entities = new ArrayList<>();
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    /**
     * Bound to the looper of the thread that builds the adapter; the removal tasks and the delayed
     * scroll run on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * One Animation instance is shared by every count view it is started on.
     */
    public final Animation countAnimation;

    public RoomGiftAnimAdapter(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        countAnimation = AnimationUtils.loadAnimation(App.getContext(), R.anim.gift_count_enter);
    }

    /**
     * Any Throwable from addOrMerge is printed and reported through MobclickAgent instead of
     * reaching the caller.
     */
    public void addGift(RoomGiftAnimItemEntity entity) {
        try {
            addOrMerge(entity);
        } catch (Throwable e) {
            e.printStackTrace();
            MobclickAgent.reportError(App.getContext(), e);
        }
    }

    public final void addOrMerge(RoomGiftAnimItemEntity entity) {
        // contains and indexOf both rely on the entity's equals. An incoming entity equal to a
        // shown one is merged into it, and only its count is used.
        if (entities.contains(entity)) {
            int index = entities.indexOf(entity);
            RoomGiftAnimItemEntity current = entities.get(index);
            // Example: a shown count of 3 plus an incoming count of 2 makes current 5 and the row
            // text "x5".
            current.setCount(current.getCount() + entity.getCount());
            // findViewByPosition returns null when that position has no laid-out view. In that
            // case only the data changes, and the row shows the new count when it is next bound.
            View itemView = layoutManager.findViewByPosition(index);
            if (itemView != null) {
                TextView countView = itemView.findViewById(R.id.gift_count);
                countView.setText("x" + current.getCount());
                countView.startAnimation(countAnimation);
            }

            // 设置到头部
            if (index != 0) {
                // Removing and then inserting keeps the list in step with notifyItemMoved(index,
                // 0). For example, merging at index 2 shifts the entries at 0 and 1 down to 1 and
                // 2.
                current = entities.remove(index);
                entities.add(0, current);
                notifyItemMoved(index, 0);
            }

            // Cancelling before reposting leaves one pending removal per entity and restarts the
            // 4000 ms timer from the latest gift.
            handler.removeCallbacks(current.mRemoveTask);
            handler.postDelayed(current.mRemoveTask, 4000);
        } else {
            // The task is stored on the entity so a later merge can find and reschedule it.
            RemoveEntityTask mRemoveTask = new RemoveEntityTask(this, entity);
            entity.mRemoveTask = mRemoveTask;
            handler.postDelayed(mRemoveTask, 4000);

            entities.add(0, entity);
            notifyItemInserted(0);
        }

        // The scroll to position 0 is posted 10 ms later instead of run at once, so it comes after
        // the insert or move notified above.
        handler.postDelayed(this::scrollToTop, 10);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_gift_anim, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RoomGiftAnimItemEntity item = entities.get(position);

        UserInfoEntity user = item.getUserInfo();
        // A user with isVip equal to 1 gets the vip stroke and a visible vip icon. Any other value
        // gets the normal stroke and hides the icon.
        holder.avatarBg.setBackgroundResource(user.getIsVip() == 1 ? R.drawable.avatar_stroke_vip : R.drawable.avatar_stroke_normal);
        holder.avatarView.loadAvatar(user);
        holder.userLabel.setUserInfo(user);
        holder.vipIcon.setVisibility(user.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        holder.nicknameView.setText(user.getNickName());

        // 设置礼物内容
        GiftItemEntity gift = item.getGift();
        // The gift name is formatted into a string resource, and the target nickname is appended
        // to the result.
        String giftText = holder.itemView.getResources().getString(R.string.gift_sent_to_format, gift.getgName());
        String content = giftText + item.getTargetNickname();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ForegroundColorSpan fontSpan1 = new ForegroundColorSpan(highlightColor);
        ForegroundColorSpan fontSpan2 = new ForegroundColorSpan(plainColor);
        // Example: a 6-char giftText and a 3-char nickname give spans 0..6 in highlightColor and
        // 6..9 in plainColor.
        ssb.setSpan(fontSpan1, 0, giftText.length(), Spanned.SPAN_MARK_MARK);
        ssb.setSpan(fontSpan2, giftText.length(), content.length(), Spanned.SPAN_MARK_MARK);
        holder.giftText.setText(ssb);
        // Uses the same "x" plus count form that addOrMerge writes when it updates a visible row.
        holder.giftCount.setText("x" + item.getCount());
        holder.giftIcon.load(GiftImageUrls.getIconUrl(item.getGift()));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public static class RemoveEntityTask implements Runnable {

        public final RoomGiftAnimAdapter adapter;
        public final RoomGiftAnimItemEntity entity;

        public RemoveEntityTask(RoomGiftAnimAdapter adapter, RoomGiftAnimItemEntity entity) {
            this.adapter = adapter;
            this.entity = entity;
        }

        /**
         * Looks the entity up again because inserts, moves or other removals may have changed its
         * index since the task was posted. If it is already gone, indexOf gives -1 and nothing
         * happens.
         */
        @Override
        public void run() {
            List<RoomGiftAnimItemEntity> entities = adapter.entities;
            int index = entities.indexOf(entity);
            if (index >= 0) {
                entities.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_bg)
        public View avatarBg;
        @BindView(R.id.avatar_view)
        public CustomImageView avatarView;
        @BindView(R.id.label)
        public UserLabelTextView userLabel;
        @BindView(R.id.vip)
        public ImageView vipIcon;
        @BindView(R.id.nickname)
        public RoomNicknameTextView nicknameView;
        @BindView(R.id.gift_text)
        public TextView giftText;
        @BindView(R.id.gift_count)
        public TextView giftCount;
        @BindView(R.id.gift_icon)
        public CustomImageView giftIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
