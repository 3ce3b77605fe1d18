/*
 * Renders a user's display name as a styled span for a user card, adding a verified badge as the
 * trailing compound drawable. When a face-title URL is present, a placeholder tag goes before the
 * name and the loaded image replaces it. setUserInfo sets the text immediately and again from the
 * ImageLoader callback, which only acts if this view still holds the same entity.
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
 * 用户卡片昵称
 */
public class LetterUserCardNickNameTextView extends androidx.appcompat.widget.AppCompatTextView{
    /**
     * Compared by reference in the image callback to ignore loads for an entity that has been
     * replaced since.
     */
    private UserInfoEntity mUserInfo;
    /**
     * Default span size is 12; changing it does not re-render until setUserInfo runs again.
     */
    private int mTextSize = 12;
    /**
     * Text placeholder that replaceWithDrawable swaps for the face-title image.
     */
    private final static String titleTag = "+TITLE+";
    private final static String vTag = "+V+";
    private final int mFaceTitleSizeWidth = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.faceTitleWidth);
    private final int mFaceTitleSizeHeight = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.faceTitleHeight);

    public LetterUserCardNickNameTextView(Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setUserInfo(final UserInfoEntity data){
        this.mUserInfo = data;

        if (data == null) {
            setText("");
            return;
        }

        String beforeName = data.getShowUserName();
        int isV = data.getIsV();
        String faceTitleUrl = data.getFaceTitleUrl();
        // Example: the name 'Bo' gives 'Bo ', or '+TITLE+ Bo ' when there is a face-title URL.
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
        // Styling spans cover only the name, leaving the tag and the trailing space unstyled.
        SpannableBuilder.SpanItem spanItem = spannableBuilder.find(beforeReplaceVPic);
        spannableBuilder.setTextColor(R.color.text_color_blue_light, spanItem);
        spannableBuilder.setStyle(0, spanItem);
        spannableBuilder.setTextSize(mTextSize, spanItem);

        if (hasTitleImg) {
            ImageLoader.loadWithCallback(
                this.getContext(),
                faceTitleUrl,
                mFaceTitleSizeWidth,
                mFaceTitleSizeHeight,
                resource -> {
                    // 头衔下载完成了
                    if (mUserInfo == data) {
                        // The placeholder is replaced only after the identity check, so a stale
                        // load leaves the builder untouched.
                        spannableBuilder.replaceWithDrawable(titleTag,
                                                resource);
                        setText(spannableBuilder.build());
                    }
                });
        }
        // Shown immediately; until the callback runs, a present title appears as its plain tag
        // text.
        setText(spannableBuilder.build());
        setMovementMethod(ParentClickLinkMovement.getInstance());
    }
}
