/*
 * Bottom-sheet input for room chat. A text watcher keeps the send button and a draft held by
 * RoomManager in step with the text, and the send click runs mute, chat-permission, empty and
 * network checks before passing the filtered message to the listener and closing. For the room
 * creator a switch icon closes or reopens public chat through RoomRequests.updateMessageStatus.
 * Only after the server answers are the local message status, the icon and the room broadcast
 * updated.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.sp.UserInfoSp;
import com.bramelix.yingsi.ui.widget.TagEditText;
import com.ixriza.xgq.features.room.manager.RoomManager;

import unnamed.ApiCallback;
import unnamed.ConfirmDialog;
import unnamed.ConfirmDialog3;
import unnamed.GiftAndRoomMessages;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.NetworkUtils;
import unnamed.PushManager;
import unnamed.RoomController;
import unnamed.RoomRequests;
import unnamed.RoomStateUtilsKt;
import unnamed.ToastUtils;
import unnamed.ViewClickListener;

public class BlindDateRoomInputDialog extends BaseBottomDialog {

  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that builds
   * the dialog; everything posted here is cleared on dismiss.
   */
  private final Handler mHandler = new Handler();

  private final Runnable mShowKeyboardRunnable = new Runnable() {
    @Override public void run() {
      KeyboardUtils.showSoftInput(mEditText);
    }
  };

  private final Activity mActivity;

  private final RoomController mRoomStatus;

  private final TextView mBtnSend;
  private final TagEditText mEditText;
  private final ImageView mBtnCommentSwitchIcon;
  /**
   * Must be set before the user taps send, because the click handler calls it without a null
   * check.
   */
  private OnSendRoomCommentListener mOnSendRoomCommentListener;

  public BlindDateRoomInputDialog(@NonNull Activity activity, RoomController roomStatus) {
    super(activity);

    Window window = getWindow();
    if (window != null) {
      window.setDimAmount(0.0f);
    }

    mActivity = activity;
    mRoomStatus = roomStatus;

    mEditText = findViewById(R.id.edittext);
    mBtnSend = findViewById(R.id.btn_send_comment);
    mBtnCommentSwitchIcon = findViewById(R.id.iv_comment_switch_switch);

    mBtnSend.setEnabled(!TextUtils.isEmpty(mEditText.getText().toString()));

    // Runs again in show, so creator status and chat state are read again each time the dialog
    // appears.
    initCommentSwitchIcon();

    // Caps the text at 100 characters, which also cuts a longer draft restored at the end of the
    // constructor.
    mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });

    mEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        final String input = s.toString().trim();
        // The draft is saved trimmed, so whitespace-only text stores an empty key, which the
        // restore step ignores.
        mBtnSend.setEnabled(!TextUtils.isEmpty(input));
        RoomManager.getInstance().setPendingKey(input);
      }
    });

    mBtnSend.setOnClickListener(new ViewClickListener() {
      @Override public void onViewClick(View view) {
        // When isUserSpeaking reports true for the current uid, the message is refused with a
        // toast.
        boolean isMute = mRoomStatus.isUserSpeaking(UserInfoSp.getInstance().getUid());
        if (isMute) {
          ToastUtils.showText("你已被禁言");
          return;
        }

        // Blocked only when the public chat is closed and the user is neither the owner, a manager
        // nor seated.
        if (!RoomController.RoomControllerDefaults.isChatAllowed(mRoomStatus) && !RoomStateUtilsKt.canManageRoom(mRoomStatus.getRoomStartInfo()) && !mRoomStatus.isUserOnMic(UserInfoSp.getInstance().getUid())) {
          ToastUtils.showTextRes(R.string.txt_chat_forbidden);
          return;
        }

        String input = mEditText.getText().toString();
        if (TextUtils.isEmpty(input.trim())) return;

        if (!NetworkUtils.isNetworkConnected(App.getContext())) {
          ToastUtils.showText("网络错误");
          return;
        }

        UserInfoEntity userInfo = mEditText.getUserInfo();
        String at = "";
        if (userInfo != null) {
          Logger3.debug("at " + userInfo.getNickName());
          at = "@" + userInfo.getNickName() + " ";
        }

        // With a mention, the prefix length is cut off and only the rest is filtered. For example,
        // with nickname Ann and text '@Ann hi' the prefix length is 5, so 'hi' is filtered and
        // '@Ann ' is put back. A text shorter than the prefix makes substring throw, and the
        // unfiltered input goes on.
        if (TextUtils.isEmpty(at)) {
          input = PushManager.filterContent(input);
        } else {
          try {
            input = at + PushManager.filterContent(input.substring(at.length()));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // filterContent can leave nothing, and then the dialog stays open with the text untouched.
        if (TextUtils.isEmpty(input)) return;

        // Clearing the text fires the watcher, which stores an empty key; the next step then sets
        // it to null.
        mEditText.setText("");
        mOnSendRoomCommentListener.onSendComment(userInfo, input);
        RoomManager.getInstance().setPendingKey(null); // clear the pending key if message sent
        dismiss();
      }
    });

    // setup the pending key
    String pendingKey = RoomManager.getInstance().getPendingKey();
    // Restoring goes through setText, so the watcher fires and enables send for a non-blank draft;
    // the cursor then moves to the end.
    if (pendingKey != null && pendingKey.length() > 0) {
      mEditText.setText(pendingKey);
      mEditText.setSelection(pendingKey.length());
    }
  }

  private void doCloseComment() {
    // Status 1 asks the server to close public chat. The loading dialog is dismissed on both
    // outcomes, and an error only shows its message, leaving local state unchanged.
    LoadingDialog.show(mActivity);
    RoomRequests.updateMessageStatus(mRoomStatus.getLastSyncTime(), 1, new ApiCallback<Object>() {
      @Override public void onError(Throwable e) {
        LoadingDialog.dismiss();
        ToastUtils.showText(e.getMessage());
      }

      @Override public void onSuccess(int code, String message, Object obj) {
        LoadingDialog.dismiss();

        mRoomStatus
            .getRoomStartInfo()
            .getRoomInfo()
            .setMsgStatus(1);

        ToastUtils.showTextRes(R.string.txt_chat_forbidden);

        updateCommentSwitchIcon();

        GiftAndRoomMessages.sendAllChatDisable(mRoomStatus.getLastSyncTime());
      }
    });
  }

  private void doOpenComment() {
    LoadingDialog.show(mActivity);
    // Mirror of doCloseComment with status 0, reopening chat without a confirmation step.
    RoomRequests.updateMessageStatus(mRoomStatus.getLastSyncTime(), 0, new ApiCallback<Object>() {
      @Override public void onError(Throwable e) {
        LoadingDialog.dismiss();
        ToastUtils.showText(e.getMessage());
      }

      @Override public void onSuccess(int code, String message, Object obj) {
        LoadingDialog.dismiss();

        mRoomStatus
            .getRoomStartInfo()
            .getRoomInfo()
            .setMsgStatus(0);

        ToastUtils.showTextRes(R.string.txt_chat_enable);

        updateCommentSwitchIcon();

        GiftAndRoomMessages.sendAllChatEnable(mRoomStatus.getLastSyncTime());
      }
    });
  }

  @Override public int getContentLayout() {
    return R.layout.dialog_sound_room_comment_input;
  }

  public void insertAt(UserInfoEntity userInfo) {
    mEditText.insertSelectAt(userInfo);
  }

  public void setOnSendRoomCommentListener(OnSendRoomCommentListener listener) {
    mOnSendRoomCommentListener = listener;
  }

  @Override public void show() {
    super.show();

    initCommentSwitchIcon();

    mHandler.postDelayed(mShowKeyboardRunnable, 50);

    addOnDismissListener(new OnDismissListener() {
      @Override public void onDismiss(DialogInterface di) {
        mHandler.removeCallbacks(mShowKeyboardRunnable);
        mHandler.removeCallbacksAndMessages(null);
      }
    });
  }

  private void initCommentSwitchIcon() {
    // Only the room creator sees the switch; for everyone else it is hidden and gets no click
    // handler.
    if (!mRoomStatus.isRoomCreator()) {
      mBtnCommentSwitchIcon.setVisibility(View.GONE);
    } else {
      mBtnCommentSwitchIcon.setVisibility(View.VISIBLE);

      updateCommentSwitchIcon();

      mBtnCommentSwitchIcon.setOnClickListener(view -> {
        // Closing goes through a confirmation dialog; opening is sent at once.
        if (RoomController.RoomControllerDefaults.isChatAllowed(mRoomStatus)) {
          showConfirmCloseDialog();
        } else {
          doOpenComment();
        }
      });
    }
  }

  private void showConfirmCloseDialog() {
    ConfirmDialog dialog = new ConfirmDialog3(mActivity);
    dialog.setTitle("关闭公屏后，当前公屏上的消息会被清零，仅管理员可发送消息，是否关闭？");
    dialog.setContent("");
    dialog.setPositiveCallback(() -> {
      doCloseComment();
      return true;
    });

    dialog.setPositiveButton(R.string.txt_close);
    dialog.setNegativeButton(R.string.txt_cancel);
    dialog.show();
  }

  /**
   * The icon follows isChatAllowed, which the success callbacks change by setting msgStatus before
   * calling this.
   */
  private void updateCommentSwitchIcon() {
    if (RoomController.RoomControllerDefaults.isChatAllowed(mRoomStatus)) {
      mBtnCommentSwitchIcon.setImageResource(R.drawable.icon_open_public_screen);
    } else {
      mBtnCommentSwitchIcon.setImageResource(R.drawable.icon_close_public_screen);
    }
  }

  public interface OnSendRoomCommentListener {
    void onSendComment(UserInfoEntity userInfo, String content);
  }
}
