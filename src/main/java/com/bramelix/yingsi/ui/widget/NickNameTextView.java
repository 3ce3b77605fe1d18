/*
 * Renders a user's display name as styled text, with an optional title image in front and a
 * verified badge drawable at the end. setUserInfo builds the text with SpannableBuilder, styles
 * the name and sets it at once. When a title image URL exists, it then loads the image
 * asynchronously and rebuilds the text with the image in place of the placeholder tag.
 * setShowFaceTitle and setSpanTextSize only take effect on the next setUserInfo call.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.util.ImageLoader;

import unnamed.AppContext;
import unnamed.ParentClickLinkMovement;
import unnamed.SpannableBuilder;

public class NickNameTextView extends AppCompatTextView {
    private static final String vTag = "+V+";
    private static final String titleTag = "+TITLE+";
    private UserInfoEntity mUserInfo;
    private int mTextSize = 15;
    private boolean isShowFaceTitle = true;
    /**
     * 头衔view宽高
     */
    private final int mFaceTitleSizeWidth;
    private final int mFaceTitleSizeHeight;

    {
        mFaceTitleSizeWidth = AppContext.getResources().getDimensionPixelSize(R.dimen.face_title_view_width);
        mFaceTitleSizeHeight = AppContext.getResources().getDimensionPixelSize(R.dimen.face_title_view_height);
    }

    public NickNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowFaceTitle() {
        return isShowFaceTitle;
    }

    public void setShowFaceTitle(boolean showFaceTitle) {
        isShowFaceTitle = showFaceTitle;
    }

    public void setSpanTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        mUserInfo = userInfo;
        if (userInfo == null) {
            setText("");
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }

        String showUserName = userInfo.getShowUserName();
        int isV = userInfo.getIsV();
        String faceTitleUrl = userInfo.getFaceTitleUrl();
        // The trailing space separates the name from the end drawable; with a title, the text
        // becomes the tag, a space, the name and a space.
        String textStr = showUserName + " ";
        if (isV == 1) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_user_v, 0);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (isShowFaceTitle && !TextUtils.isEmpty(faceTitleUrl)) {
            //添加头衔标志
            textStr = titleTag + " " + textStr;
        }

        SpannableBuilder spannableBuilder = new SpannableBuilder(textStr);
        SpannableBuilder.SpanItem itemName = spannableBuilder.find(showUserName);
        spannableBuilder.setTextColorRes(R.color.color_484848, itemName);
        spannableBuilder.setTypefaceStyle(Typeface.BOLD, itemName);
        spannableBuilder.setTextSize(mTextSize, itemName);
        // 加载用户头衔图片
        if (!TextUtils.isEmpty(faceTitleUrl)) {
            final int uId = userInfo.getuId();
            ImageLoader.loadWithCallback(getContext(), faceTitleUrl, mFaceTitleSizeWidth, mFaceTitleSizeHeight, bmp -> {
                // The view may have been rebound to another user while the image loaded, as in a
                // recycled list row, so the bitmap is applied only if the current user has the
                // same uId captured when the request started.
                if (mUserInfo != null && uId == mUserInfo.getuId()) {
                    spannableBuilder.replaceWithDrawable(titleTag, bmp);
                    setText(spannableBuilder.build());
                }
            });
        }

        // The text is set before the image arrives, so the placeholder tag is shown as plain text
        // until the callback replaces it.
        setText(spannableBuilder.build());
        setMovementMethod(ParentClickLinkMovement.getInstance());
    }
}
