/*
 * Shows one candidate user in a room's invite list and sends an invite for them to the room.
 * onBindViewHolder fills the avatar, the nickname with its gender icon, room presence, labels and
 * the couple badge, then shows a free and a charged invite button according to the entity's flags.
 * Both buttons go through checkCoupleAndInvite, which may first ask for confirmation and then
 * calls sendInvite. sendInvite requests the invite item from the server for the owner's room and,
 * on success, builds a batch-invite message from the response. Tapping elsewhere on the row opens
 * the user's info dialog.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomBatchInviteItemEntity;
import com.bramelix.yingsi.core.bo.room.RoomInviteUserItemEntity;
import com.bramelix.yingsi.ui.activitys.room.widget.RoomUserInTextView;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.ConfirmDialog;
import unnamed.ContextHolder;
import unnamed.UmengAnalytics;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.GiftAndRoomMessages;
import unnamed.RoomStateUtils;
import unnamed.RoomController;
import unnamed.RoomHelper;
import unnamed.ToastUtils;

public class RoomInviteUserListItemViewBinder extends ItemViewBinder<RoomInviteUserItemEntity, RoomInviteUserListItemViewBinder.ViewHolder> {
  /**
   * Supplies the room id and start info used by invites, and is passed on to the user info dialog.
   */
  public final RoomController owner;

  public RoomInviteUserListItemViewBinder(RoomController owner) {
    this.owner = owner;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomInviteUserItemEntity entity) {
    UserInfoEntity userInfo = entity.getUserInfo();
    holder.avatarLayout.setUserInfo(userInfo);
    holder.nicknameView.setText(userInfo.getNickName());
    // Only the right-hand drawable is set; the zeros clear the left, top and bottom ones.
    holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, userInfo.getGenderIcon(), 0);
    holder.roomUserInState.setUserId(userInfo.getuId());
    holder.labelView.setUserInfo(userInfo);
    // GONE rather than INVISIBLE, so the badge takes no space for users without a couple.
    holder.coupleLabel.setVisibility(userInfo.isHasCouple() ? View.VISIBLE : View.GONE);

    // invite type: 0 = free, 1 = charged
    holder.btnInviteFree.setVisibility(entity.getBtnFree() == 1 ? View.VISIBLE : View.GONE);
    // The listener is set whatever the visibility; a GONE button cannot be tapped, so only shown
    // buttons send invites.
    holder.btnInviteFree.setOnClickListener(new ClickCallback() {
      @Override
      public void onClick(View view) {
        checkCoupleAndInvite(userInfo, 0);
      }
    });
    // Each flag shows its button only when it equals 1, so a user may get both buttons, one, or
    // none.
    holder.btnInviteCost.setVisibility(entity.getBtnCharge() == 1 ? View.VISIBLE : View.GONE);
    holder.btnInviteCost.setOnClickListener(new ClickCallback() {
      @Override
      public void onClick(View view) {
        checkCoupleAndInvite(userInfo, 1);
      }
    });

    holder.itemView.setOnClickListener(new ClickCallback() {
      @Override
      public void onClick(View view) {
        RoomHelper.showUserInfoDialog(view.getContext(), owner, userInfo);
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_gift_message_list, parent, false);
    return new ViewHolder(view);
  }

  /**
   * Asks for confirmation only in a blind-date room when the target has a couple. The dialog
   * warns that the other guest seat will then be limited to the invitee's partner. In every other
   * case the invite is sent at once.
   */
  public final void checkCoupleAndInvite(UserInfoEntity entity, int inviteType) {
    if (RoomStateUtils.isBlindDateRoom(owner.getRoomStartInfo()) && entity.isHasCouple()) {
      // Builds the dialog with ContextHolder's context, not the clicked view's.
      ConfirmDialog dialog = new ConfirmDialog(ContextHolder.get());
      dialog.setTitle("温馨提示");
      dialog.setContent("一旦成功邀请认证情侣中的一方，则另一个嘉宾位只能为该嘉宾的情侣对象。");
      dialog.setNegativeButton(R.string.cancel);
      dialog.setPositiveButton("确定邀请");
      // The positive action sends the invite with the type chosen by the button; cancelling sends
      // nothing.
      dialog.setPositiveCallback(() -> this.confirmInvite(entity, inviteType));
      dialog.show();
    } else {
      sendInvite(entity, inviteType);
    }
  }

  /**
   * Adapts sendInvite to the positive callback, which expects a boolean; it always returns true.
   */
  private boolean confirmInvite(UserInfoEntity entity, int inviteType) {
    sendInvite(entity, inviteType);
    return true;
  }

  public void sendInvite(UserInfoEntity userInfo, int inviteType) {
    // inviteType is passed on unchanged: 0 from the free button, 1 from the charged one.
    RoomRequests.getRoomInvitePayItem(owner.getRoomId(), userInfo.getUId(), inviteType, new ResultCallback<RoomBatchInviteItemEntity>() {
      @Override
      public void onSuccess(int code, String message, RoomBatchInviteItemEntity entity) {
        ToastUtils.showAppToast("已邀请");
        // The response item is tagged with the invited user's id before it is turned into the room
        // message.
        entity.setUId(userInfo.getUId());
        GiftAndRoomMessages.buildBatchInviteMessage(owner.getRoomId(), entity);
      }

      @Override
      public void onError(Throwable e) {
        // On failure the error is reported to analytics under the invite category, and its message
        // is shown to the user.
        UmengAnalytics.reportThrowableWithType(e, "邀请上麦");
        ToastUtils.showAppToast(e.getMessage());
      }
    });
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar_layout)
    public AvatarLayout avatarLayout;
    @BindView(R.id.nickname_view)
    public TextView nicknameView;
    @BindView(R.id.btn_invite_free)
    public TextView btnInviteFree;
    @BindView(R.id.btn_invite_cost)
    public TextView btnInviteCost;
    @BindView(R.id.couple_label)
    public TextView coupleLabel;
    @BindView(R.id.user_label_view)
    public UserLabelTextView labelView;
    @BindView(R.id.roomUserInState)
    public RoomUserInTextView roomUserInState;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
