/*
 * Draws one selectable user row and hands selection to a shared handler. onBindViewHolder fills
 * the avatar, nickname and label from the UserInfoEntity and sets the select icon's selected state
 * from selectionHandler.isUserSelected. Taps on the row go to selectionHandler.onClickUser.
 * ButterKnife finds the holder's views when onCreateViewHolder builds it.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.ui.widget.AvatarLayout;
import com.bramelix.yingsi.ui.widget.UserLabelTextView;

import unnamed.ClickCallback;
import unnamed.BlindDateInviteUserAdapter;

/**
 * A row in a user picker. Tapping it toggles the user's membership in the shared BlindDateInviteUserAdapter.
 */
public class RoomInviteUserItemViewBinder extends ItemViewBinder<UserInfoEntity, RoomInviteUserItemViewBinder.ViewHolder> {
  /**
   * Every row this binder draws uses this one handler instance, so all rows read and change the
   * same selection.
   */
  public final BlindDateInviteUserAdapter selectionHandler;

  public RoomInviteUserItemViewBinder(BlindDateInviteUserAdapter selectionHandler) {
    this.selectionHandler = selectionHandler;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfoEntity userInfo) {
    holder.avatarLayout.setUserInfo(userInfo);
    holder.nicknameView.setText(userInfo.getNickName());
    holder.userLabelView.setUserInfo(userInfo);

    // Selection state is read again on every bind, so a recycled holder never keeps the icon state
    // of the user it showed before.
    holder.selectIcon.setSelected(selectionHandler.isUserSelected(userInfo));

    holder.itemView.setOnClickListener(new ClickCallback() {
      @Override
      public void onClick(View view) {
        // The row only reports the tap; the icon changes only when the row is bound again.
        selectionHandler.onClickUser(userInfo);
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_gift, parent, false);
    return new ViewHolder(view);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar_layout)
    public AvatarLayout avatarLayout;
    @BindView(R.id.nickname_view)
    public TextView nicknameView;
    @BindView(R.id.user_label_view)
    public UserLabelTextView userLabelView;
    @BindView(R.id.select_icon)
    public ImageView selectIcon;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
