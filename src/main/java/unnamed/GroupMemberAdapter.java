/*
 * Binds each group member row of item_group_member from a GroupMemberEntity and its
 * UserInfoEntity. It sets the gender icon, avatar, grade and nickname. It also sets the owner or
 * member hint (shown only on the first two rows), an online or in-room status icon, the combined
 * location and age text, and the signature. A single action view acts either as a remove button or
 * as an in-room badge, and it stays hidden on the current user's own row. Tapping the avatar opens
 * that member's personal home page through the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.UserStatusEntity;
import com.bramelix.yingsi.core.bo.group.GroupMemberEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.GenderImageView;
import com.bramelix.yingsi.ui.widget.MatchmakerGradeLayout;
import com.ixriza.xgq.features.personal.PersonalHomePageActivity;

import java.util.List;

/**
 * 群成员列表适配器，用于展示群成员信息和点击事件处理。
 */
public class GroupMemberAdapter extends BaseItemAdapter<GroupMemberEntity> {

    /**
     * Used only to start the personal home page when an avatar is tapped.
     */
    public final Activity activity;

    /**
     * Every row uses item_group_member. The data list is passed straight to the base adapter.
     */
    public GroupMemberAdapter(Activity activity, @Nullable List<GroupMemberEntity> data) {
        super(R.layout.item_group_member, data);
        this.activity = activity;
    }

    /**
     * Gets the row position from indexOf, which returns the first equal element's index, or -1 for
     * an item not in the data. An item that is not found is therefore treated like any later row
     * and its role hint is hidden.
     */
    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, GroupMemberEntity item) {
        // Only the first two rows show the role hint; every other row hides it.
        int viewType = getData().indexOf(item);
        UserInfoEntity userInfo = item.getUserInfo();

        // 设置性别符号
        GenderImageView gender = (GenderImageView) helper.getView(R.id.gender_image_view);
        gender.setUserInfo(userInfo);

        // 设置角色文本
        TextView showRoleHintView = (TextView) helper.getView(R.id.user_title_text_view);
        if (item.isCreator()) {
            showRoleHintView.setText(R.string.group_owner);
        } else {
            showRoleHintView.setText(R.string.group_members);
        }

        // 控制角色提示的显示逻辑
        if (viewType == 0 || viewType == 1) {
            showRoleHintView.setVisibility(View.VISIBLE);
        } else {
            showRoleHintView.setVisibility(View.GONE);
        }

        // 设置头像
        AvatarLayout avatarLayout = (AvatarLayout) helper.getView(R.id.main_user_avatar_layout);
        avatarLayout.setUserInfo(userInfo);
        // Each bind replaces the listener with one that captures this row's userInfo, so a
        // recycled view opens the page of the member it currently shows.
        avatarLayout.setOnClickListener(v -> onAvatarClick(userInfo, v));

        // 设置红娘等级
        MatchmakerGradeLayout vipLevel = (MatchmakerGradeLayout) helper.getView(R.id.match_maker_grade_view);
        vipLevel.setUserInfoData(userInfo);

        // 以下为获取用户信息状态数据以及显示数据
        String info = UserInfoTextFormatter.getSignatureOrProposal(userInfo);
        // These defaults apply when userInfo or its status is null: uid 0, an empty name, and
        // status values of 0 for both online and room.
        int uid = 0;
        String name = "";
        int online = 0, inRoom = 0;

        if (userInfo != null) {
            uid = userInfo.getUId();
            name = userInfo.getNickName();
            UserStatusEntity status = userInfo.getStatus();
            if (status != null) {
                online = status.getOnline();
                inRoom = status.getRoom();
            }
        }

        ImageView userStatusView = (ImageView) helper.getView(R.id.blind_data_stauts_image_view);
        // An online value of 1 shows the online icon and 2 shows the in-room icon. A value of 0 or
        // any other value hides the icon; for example, 3 takes the default branch and sets GONE.
        if (online != 0) {
            userStatusView.setVisibility(View.VISIBLE);
            switch (online) {
                case 1:
                    userStatusView.setImageResource(R.drawable.status_online);
                    break;
                case 2:
                    userStatusView.setImageResource(R.drawable.status_in_room);
                    break;
                default:
                    userStatusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            userStatusView.setVisibility(View.GONE);
        }

        TextView roomMark = (TextView) helper.getView(R.id.blind_date_satus_text_view);
        // The room badge depends only on the room value and is independent of online. A member can
        // show both the badge and the status icon.
        if (inRoom != 0) {
            roomMark.setVisibility(View.VISIBLE);
        } else {
            roomMark.setVisibility(View.GONE);
        }

        // 位置与年龄（组合）
        TextView tvLocationAge = (TextView) helper.getView(R.id.age_location_text_view);
        String locationAge = item.getLocationAgeText();
        tvLocationAge.setText(locationAge);
        // TextUtils.isEmpty treats null and "" alike, so the view is hidden for either value.
        if (TextUtils.isEmpty(locationAge)) {
            tvLocationAge.setVisibility(View.GONE);
        } else {
            tvLocationAge.setVisibility(View.VISIBLE);
        }

        TextView nickNameView = (TextView) helper.getView(R.id.user_nickname_text_view);
        nickNameView.setText(name);

        // This view serves as the remove button in remove mode and as an in-room badge otherwise.
        // In both modes it stays hidden when uid equals the logged-in uid.
        TextView removeView = (TextView) helper.getView(R.id.search_btn_view);
        if (item.isShowRemoveView()) {
            if (uid == UserInfoSp.getInstance().getUid()) {
                removeView.setVisibility(View.GONE);
            } else {
                removeView.setVisibility(View.VISIBLE);
            }
            // Text and background are set even when the view is hidden, so a recycled row never
            // keeps the look of the other mode.
            removeView.setText(R.string.remove);
            removeView.setBackgroundResource(R.drawable.group_member_remove_bg);
        } else {
            // 非移除模式：自己不显示，其他成员仅在房间中时显示
            removeView.setText(R.string.group_member_in_room);
            removeView.setBackgroundResource(R.drawable.group_member_in_room_bg);

            if(uid == UserInfoSp.getInstance().getUid()){
                removeView.setVisibility(View.GONE);
            }else if (inRoom != 0) {
                removeView.setVisibility(View.VISIBLE);
            } else {
                removeView.setVisibility(View.GONE);
            }
        }
        // Registered on every bind so that taps on this view reach the adapter's child-click
        // listener, wherever that listener is set.
        helper.addOnClickListener(R.id.search_btn_view);

        // 设置用户简介文本
        TextView signatureView = (TextView) helper.getView(R.id.main_content_text_view);
        signatureView.setText(info);
        if (TextUtils.isEmpty(info)) {
            signatureView.setVisibility(View.GONE);
        } else {
            signatureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view argument is not used. Navigation depends only on target and the stored activity.
     */
    public final void onAvatarClick(UserInfoEntity target, View view) {
        PersonalHomePageActivity.Companion.start(getActivity(), target);
    }

    public final Activity getActivity() {
        return activity;
    }
}
