/*
 * Shows a user's display name as a styled span, with a verified badge as the trailing compound
 * drawable. When the user has a face-title URL, a text placeholder goes in front of the name and
 * is replaced by the downloaded image. setUserInfo sets the text at once and again from the
 * ImageLoader callback, but the callback only updates the view if it still holds the same entity.
 */
package com.bramelix.yingsi.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bramelix.yingsi.core.bo.UserInfoEntity;
import com.bramelix.yingsi.util.ImageLoader;
import com.ixriza.xgq.R;

import unnamed.ParentClickLinkMovement;
import unnamed.ResourceUtils;
import unnamed.SpannableBuilder;

/**
 * 弹窗昵称
 */
public class LetterUserCardDialogNickNameTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Entity last passed to setUserInfo; the image callback compares against it by reference to
     * drop results for an older user.
     */
    private UserInfoEntity mUserInfo;
    /**
     * Span size for the name; a new value only takes effect on the next setUserInfo call.
     */
    private int mTextSize = 15;
    /**
     * Placeholder put before the name and swapped for the face-title drawable once it is loaded.
     */
    private final static String titleTag = "+TITLE+";
    private final static String vTag = "+V+";
    private final int mFaceTitleSizeWidth = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.faceTitleWidth);
    private final int mFaceTitleSizeHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.faceTitleHeight);

    public LetterUserCardDialogNickNameTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setUserInfo(final UserInfoEntity data) {
        this.mUserInfo = data;

        if (data == null) {
            setText("");
            return;
        }

        String beforeName = data.getShowUserName();
        int isV = data.getIsV();
        String faceTitleUrl = data.getFaceTitleUrl();
        // For a name 'Amy' this yields 'Amy ', and with a face title the source text becomes
        // '+TITLE+ Amy '.
        StringBuilder builder = new StringBuilder(beforeName).append(" ");
        String beforeText = builder.toString();
        String sourceText = builder.toString();
        String beforeReplaceVPic = beforeName;
        if (isV == 1) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.user_icon_v, 0);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        boolean hasTitleImg = !TextUtils.isEmpty(faceTitleUrl);
        if (hasTitleImg) {
            sourceText = titleTag + " " + beforeText;
        }


        SpannableBuilder spannableBuilder = new SpannableBuilder(sourceText);
        // The colour, style and size spans cover only the name found in the source text, not the
        // tag or the trailing space.
        SpannableBuilder.SpanItem spanItem = spannableBuilder.find(beforeReplaceVPic);
        spannableBuilder.setTextColor(R.color.text_color_blue_light, spanItem);
        spannableBuilder.setStyle(0, spanItem);
        spannableBuilder.setTextSize(mTextSize, spanItem);

        if (hasTitleImg) {
            ImageLoader.loadWithCallback(
                    getContext(),
                    faceTitleUrl,
                    mFaceTitleSizeWidth,
                    mFaceTitleSizeHeight,
                    resource -> {
                        // 头衔下载完成了
                        spannableBuilder.replaceWithDrawable(titleTag,
                                                      resource);
                        // Reference check: a different entity object, even with equal fields,
                        // counts as a newer user and the text is left alone, though the builder
                        // above has already been changed.
                        if (mUserInfo == data) {
                            setText(spannableBuilder.build());
                        }
                    });
        }
        // Shows the text right away, with the placeholder tag as plain text until the image
        // replaces it.
        setText(spannableBuilder.build());
        setMovementMethod(ParentClickLinkMovement.getInstance());
    }
}
