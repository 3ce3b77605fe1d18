/*
 * Renders a room chat line as "nickname:comment". The nickname is coloured by VIP status and the
 * comment by system status. When a mentioned user is given and the comment begins with "@name ",
 * that prefix is recoloured and made clickable. A click opens the mentioned user's info dialog
 * through RoomHelper, using the controller passed in. ParentClickLinkMovement is installed after
 * every setUserInfo call, so the clickable span has a movement method to work with.
 */
package com.bramelix.yingsi.ui.activitys.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.core.bo.room.RoomUserEntity;
import com.megvii.meglive_sdk.R;

import unnamed.Logger3;
import unnamed.ParentClickLinkMovement;
import unnamed.RoomController;
import unnamed.OnSpanClickListener;
import unnamed.RoomHelper;
import unnamed.UserInfoCache2;

public class RoomMessageCommentTextView extends AppCompatTextView {

    /**
     * Fixed colours. The VIP nickname colour is also used for mention text and is exposed through
     * getVipNicknameTextColor.
     */
    private static final int WHITE_TEXT_COLOR = Color.parseColor("#FFFFFF");
    private static final int COMMENT_TEXT_COLOR = Color.parseColor("#EFBA30");
    private static final int VIP_NICKNAME_TEXT_COLOR = Color.parseColor("#FD783A");

    public RoomMessageCommentTextView(Context context) {
        super(context);
    }

    public RoomMessageCommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getVipNicknameTextColor() {
        return VIP_NICKNAME_TEXT_COLOR;
    }

    public void setLinkTouchMovementMethod(ParentClickLinkMovement movementMethod) {
        // A null movement method leaves the current one in place.
        if (movementMethod != null) {
            setMovementMethod(movementMethod);
        }
    }

    /**
     * 评论内容
     */
    public void setUserCommentText(String nickname, String commentText) {
        // Plain variant: one colour, a ": " separator and no spans.
        setTextColor(getResources().getColor(R.color.white));
        setText(String.format("%s: %s", nickname, commentText));
    }

    /**
     * 聊天内容
     */
    public void setUserInfo(final RoomController controller, UserInfoEntity userInfo, final RoomUserEntity aitChatUser, String commentText) {
        int commentTextColor = getResources().getColor(R.color.room_comment_text);

        // System messages (isSys 1) switch the comment colour. That colour is used both as the
        // view's default colour and for the comment span.
        if (userInfo.getIsSys() == 1) {
            commentTextColor = getResources().getColor(R.color.room_comment_system);
        }
        setTextColor(commentTextColor);

        // The colon is part of the nickname string, so no space separates it from the comment.
        // Example: "Ann" and "hi" give "Ann:hi", with the nickname span on [0,4) and the comment
        // span on [4,6).
        final String nickname = userInfo.getNickName() + ":";
        final String messageText = nickname + commentText;

        SpannableStringBuilder builder = new SpannableStringBuilder(messageText);
        int nicknameColor = (userInfo.getIsVip() == 1) ? VIP_NICKNAME_TEXT_COLOR : WHITE_TEXT_COLOR; // 昵称文字颜色
        builder.setSpan(new ForegroundColorSpan(nicknameColor), 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(commentTextColor), nickname.length(), messageText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (aitChatUser != null) {
            // Requests the mentioned user from the cache before anything is clicked; the click
            // handler later reads only the cached entry.
            UserInfoCache2.getInstance().ensureUserInfo(aitChatUser.getUId());
            final String aitNickname = String.format("@%s ", aitChatUser.getNickName());
            Logger3.log("艾特用户不为空");
            // The mention is styled only when the comment literally starts with "@" + nickname + a
            // space. Example: nickname "Ann:" (4 chars) and comment "@Bob hi" put both mention
            // spans on [4,9), layered over the comment colour span.
            if (commentText.startsWith(aitNickname)) {
                final String aitText = aitNickname;
                Logger3.log("艾特用户：" + aitText);
                builder.setSpan(new ForegroundColorSpan(VIP_NICKNAME_TEXT_COLOR), nickname.length(), nickname.length() + aitText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new OnSpanClickListener() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        UserInfoEntity userInfo = UserInfoCache2.getInstance().getCachedUserInfo(aitChatUser.getUId());
                        RoomHelper.showUserInfoDialog(widget.getContext(), controller, userInfo);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The colour is set after the base draw state, so the mention keeps the
                        // VIP nickname colour whatever the base span applies.
                        ds.setColor(getVipNicknameTextColor());
                    }
                }, nickname.length(), nickname.length() + aitText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        setText(builder);
        setLinkTouchMovementMethod(ParentClickLinkMovement.getInstance());
    }
}
