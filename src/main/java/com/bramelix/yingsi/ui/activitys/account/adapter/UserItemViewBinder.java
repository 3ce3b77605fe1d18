/*
 * Renders recommended-user rows in a MultiTypeAdapter list and handles their follow button.
 * onCreateViewHolder inflates a row, and onBindViewHolder draws the avatar, name, tip text and a
 * button styled as followed or not followed. A tap on the button goes through onFollowClick to
 * toggleFollow, which either asks for confirmation before unfollowing or follows directly. A
 * successful API call ends in applyFollowState, which posts the change on the EventBus, updates
 * the matching item's follow flag in the adapter's list and redraws the list, so the button style
 * comes from that shared item data.
 */
package com.bramelix.yingsi.ui.activitys.account.adapter;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.core.bo.FoundRecommendUserEntity;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.bramelix.yingsi.ui.activitys.account.NewLoginActivity;
import com.bramelix.yingsi.ui.widget.NickNameTextView;
import com.bramelix.yingsi.ui.widget.UserAvatarView;
import com.megvii.meglive_sdk.R;

import java.util.Iterator;
import java.util.List;

import unnamed.Analytics;
import unnamed.AccountApi;
import unnamed.ApiCallback2;
import unnamed.ConfirmDialog2;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserApi;

public class UserItemViewBinder extends ItemViewBinder<FoundRecommendUserEntity, UserItemViewBinder.ViewHolder> {

    /**
     * Row holder whose four views are filled by ButterKnife.bind in the constructor; the fields
     * stay public and non-final so the binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_image_view)
        public UserAvatarView avatar;
        @BindView(R.id.user_name_view)
        public NickNameTextView nickname;
        @BindView(R.id.follow_btn)
        public TextView followBtn;
        @BindView(R.id.tip_text)
        public TextView tipText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The activity owns the unfollow confirmation dialog, and adapter is the list whose items
     * applyFollowState edits.
     */
    public final Activity activity;
    public final MultiTypeAdapter adapter;

    public UserItemViewBinder(Activity activity, MultiTypeAdapter adapter) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * A logged-out user is sent to the login screen and nothing else happens, so no analytics
     * event is recorded and the follow state is left unchanged.
     */
    private void onFollowClick(UserInfoEntity userInfo, View v) {
        if (!AccountApi.isLogin()) {
            NewLoginActivity.launch(v.getContext());
            return;
        }
        Analytics.onEvent("search_user_follow");
        toggleFollow(userInfo.getIsFollow(), userInfo.getuId());
    }

    /**
     * A status of 1 means the user is already followed and leads to a confirmation dialog; any
     * other value, such as 0, follows immediately without asking.
     */
    public final void toggleFollow(int followStatus, long uid) {
        if (followStatus == 1) {
            showUnfollowConfirm(uid);
        } else {
            follow(uid);
        }
    }

    /**
     * Example: after following uid 42 the call is applyFollowState(1, 42). The event is posted,
     * the first FoundRecommendUserEntity whose user id is 42 gets isFollow 1, and the loop stops,
     * so any later entry with the same id keeps its old flag. notifyDataSetChanged runs even when
     * no item matched.
     */
    public final void applyFollowState(int followStatus, long uid) {
        EventBus.getDefault().post(new FollowUserEvent(10, followStatus, uid));
        List<?> items = adapter.getItems();
        Iterator<?> iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            Object object = iterator.next();
            // Items of other types in the shared adapter list are skipped.
            if (object instanceof FoundRecommendUserEntity) {
                UserInfoEntity userInfo = ((FoundRecommendUserEntity) object).getUserInfo();
                if (uid == userInfo.getuId()) {
                    userInfo.setIsFollow(followStatus);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull UserItemViewBinder.ViewHolder holder, @NonNull FoundRecommendUserEntity item) {
        UserInfoEntity userInfo = item.getUserInfo();
        holder.avatar.setUserInfo(userInfo);
        holder.nickname.setUserInfo(userInfo);
        holder.tipText.setText(item.getText());
        // Only a status of exactly 1 gets the followed style; every other value is drawn as not
        // yet followed.
        if (userInfo.getIsFollow() == 1) {
            holder.followBtn.setBackgroundResource(R.drawable.followed_btn_bg);
            holder.followBtn.setText(R.string.text_followed);
            holder.followBtn.setTextColor(ResourceUtils.getColor(R.color.followed_text));
        } else {
            holder.followBtn.setBackgroundResource(R.drawable.follow_btn_bg);
            holder.followBtn.setText(R.string.text_follow);
            holder.followBtn.setTextColor(ResourceUtils.getColor(R.color.white));
        }

        // Listeners are set again on every bind because holders are reused for other items, and
        // each lambda captures the current item's userInfo.
        holder.followBtn.setOnClickListener(v -> onFollowClick(userInfo, v));
        holder.itemView.setOnClickListener(v -> {
        });
    }

    @NonNull
    @Override
    public UserItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_user_view_binder, parent, false);
        return new UserItemViewBinder.ViewHolder(view);
    }

    public final void showUnfollowConfirm(long uid) {
        ConfirmDialog2 dialog = new ConfirmDialog2(activity);
        // The unfollow request is sent only when the user confirms in the dialog.
        dialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                unfollow(uid);
            }
        });
        dialog.show();
    }

    public final void follow(long uid) {
        // Only success is handled, so the local flag and the button change only after the server
        // accepts the follow.
        UserApi.followUser(uid, new ApiCallback2<FollowResultDataEntity>() {
            @Override
            public void onSuccess(int code, String message, FollowResultDataEntity data) {
                ToastUtils.show(ResourceUtils.getString(R.string.follow_success));
                applyFollowState(1, uid);
            }
        });
    }

    public final void unfollow(long uid) {
        // Mirrors follow, setting status 0 after a successful unfollow.
        UserApi.unfollowUser(uid, new ApiCallback2<FollowResultDataEntity>() {
            @Override
            public void onSuccess(int code, String message, FollowResultDataEntity data) {
                ToastUtils.show(ResourceUtils.getString(R.string.unfollow_success));
                applyFollowState(0, uid);
            }
        });
    }
}
