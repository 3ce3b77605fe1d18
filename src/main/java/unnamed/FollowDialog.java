/*
 * Shows a centered dialog with a user's avatar, nickname and one follow button. The constructor
 * builds the dialog and looks up its views. setUserCard supplies the data, and show displays the
 * dialog and then fills the views from that card, so setUserCard must be called before show.
 * Tapping the button follows directly when the stored follow state is 0, and otherwise asks for
 * confirmation before unfollowing. On success it posts a FollowUserEvent, re-enables the button
 * and closes the dialog.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bramelix.yingsi.common.widget.CustomImageView;
import com.bramelix.yingsi.core.bo.home.FollowResultDataEntity;
import com.bramelix.yingsi.core.bo.mine.UserCardEntity;
import com.bramelix.yingsi.core.events.user.FollowUserEvent;
import com.bramelix.yingsi.core.sp.UserInfoSp;

public class FollowDialog implements View.OnClickListener {

    public final Activity activity;
    public final MaterialDialog dialog;
    public boolean autoDismiss;
    public final int avatarSize;
    public CustomImageView avatarView;
    public ImageView axvAvatarBg;
    public TextView tvNickName;
    public TextView tvCancel;
    public RelativeLayout rlNormalButton;
    public TextView tvButton;
    public ImageView tvClose;
    public UserCardEntity userCard;
    public long userId;
    /**
     * 0 means not following and any other value counts as following. bindUserCard copies it from
     * the card, and it drives both the click action and the button label.
     */
    public int followState;
    /**
     * 0 means the other user does not follow back; this only chooses between the followed and
     * mutual labels.
     */
    public int fansState;
    public int disabledState;
    public int sysState;
    /**
     * Read once at construction; configureWindow sizes the dialog window to this full width.
     */
    public final int screenWidth;

    public FollowDialog(@NonNull Activity activity) {
        this.activity = activity;
        // screenWidth must be set before createDialog, because configureWindow reads it while the
        // dialog is built.
        screenWidth = ScreenUtils.getScreenWidth();
        dialog = createDialog(); // 创建弹窗
        // This overrides the builder setting, so a tap outside never closes the dialog. It is
        // still built cancelable, so the back key can close it.
        dialog.setCanceledOnTouchOutside(false);
        avatarSize = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.room_option_bar_height);
        bindViews();
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setUserCard(UserCardEntity userCard) {
        this.userCard = userCard;
    }

    /**
     * Views are bound after showing; with no card set, the dialog shows the layout as inflated.
     */
    public FollowDialog show() {
        dialog.show();
        bindUserCard();
        return this;
    }

    public final MaterialDialog createDialog() {
        return buildDialog(R.layout.dialog_follow, true);
    }

    public final MaterialDialog buildDialog(int resId, boolean cancelable) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .customView(resId, false)
                .cancelable(cancelable)
                .canceledOnTouchOutside(cancelable)
                .build();
        setupWindow(materialDialog);
        return materialDialog;
    }

    public final void setupWindow(MaterialDialog dialog) {
        configureWindow(dialog, Gravity.CENTER);
    }

    /**
     * The window spans the full screen width, has a transparent background so only the layout's
     * own drawables show, and uses the BottomDialogAnimation window animation whatever the
     * gravity.
     */
    public void configureWindow(MaterialDialog dialog, int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        params.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(params);
        window.setGravity(gravity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public final void bindViews() {
        if (dialog == null) {
            return;
        }

        avatarView = dialog.findViewById(R.id.catavFirstAvatar);
        axvAvatarBg = dialog.findViewById(R.id.axvAvatarBg);

        tvNickName = dialog.findViewById(R.id.tvNickName);

        tvCancel = dialog.findViewById(R.id.tvCancel);
        // Cancel and close both just dismiss the dialog; only tvButton starts a follow action.
        tvCancel.setOnClickListener(this);
        // 普通状态
        rlNormalButton = dialog.findViewById(R.id.rlNormalButton);
        tvButton = dialog.findViewById(R.id.tvButton);
        tvButton.setOnClickListener(this);

        tvClose = dialog.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(this);
    }

    public final void bindUserCard() {
        if (userCard == null) {
            return;
        }
        userId = userCard.getuId();
        avatarView.load(userCard.getAvatar(), R.drawable.follow_avatar_placeholder, avatarSize);
        tvNickName.setText(userCard.getNickName());

        followState = userCard.getIsFollow();
        fansState = userCard.getIsFans();
        disabledState = userCard.getIsBeDisabled();
        sysState = userCard.getIsSys();
        // 自己的名片不显示关注按钮
        if (userId == UserInfoSp.getInstance().getUid()) {
            tvButton.setVisibility(View.INVISIBLE);
            tvButton.setEnabled(false);
        } else {
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setEnabled(true);
        }
        updateActionButtonText();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismissDialog();
        } else if (id == R.id.tvButton) {
            onActionClick();
        } else if (id == R.id.tvClose) {
            dismissDialog();
        }
    }

    public final void onActionClick() {
        // Any nonzero state, e.g. 1, leads to the unfollow confirmation rather than a direct
        // request.
        if (followState == 0) {
            followUser();
        } else {
            showUnfollowConfirm();
        }
    }

    public final void updateActionButtonText() {
        // Labels: not following shows follow; following without a follow back shows followed;
        // following both ways shows mutual.
        if (followState == 0) {
            tvButton.setText(R.string.text_follow);
        } else if (fansState == 0) { // 未互关
            // 关注按钮
            tvButton.setText(R.string.text_followed);
        } else {
            // 关注按钮
            tvButton.setText(R.string.text_mutual_follow);
        }
    }

    public final void followUser() {
        UserApi.followUser(userId, new ApiCallbackAdapter<FollowResultDataEntity>() {

            @Override
            public void onSuccess(int code, String message, FollowResultDataEntity entity) {
                ToastUtils.showAppToast(ResourceUtils.getString(R.string.follow_success));
                notifyFollowChanged(1);
            }

            @Override
            public void onFailure(Throwable e) {
                // The parent failure handler runs first, then the button is re-enabled; the dialog
                // stays open.
                super.onFailure(e);
                enableButton();
            }
        });
    }

    public final void unfollowUser() {
        UserApi.unfollowUser(userId, new ApiCallbackAdapter<FollowResultDataEntity>() {
            @Override
            public void onSuccess(int code, String message, FollowResultDataEntity entity) {
                ToastUtils.showAppToast(ResourceUtils.getString(R.string.unfollow_success));
                notifyFollowChanged(0);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                enableButton();
            }
        });
    }

    /**
     * The event carries the new state (1 after follow, 0 after unfollow) and this userId. The
     * followState field is not updated here, since the dialog closes right after.
     */
    public final void notifyFollowChanged(int followState) {
        EventBus.getDefault().post(new FollowUserEvent(15, followState, userId));
        enableButton();
        dismissDialog();
    }

    public final void enableButton() {
        // tvButton is null until bindViews has run.
        if (tvButton == null) {
            return;
        }
        tvButton.setEnabled(true);
    }

    public final void showUnfollowConfirm() {
        // A new confirmation dialog is made on each tap, and unfollowUser runs only from its
        // confirm callback.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity);
        confirmDialog.setConfirmListener(new ConfirmDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                unfollowUser();
            }
        });
        confirmDialog.show();
    }
}
