/*
 * Holds a ParentClickLinkMovement and installs it as the view's movement method, so clickable
 * spans in the text receive touch handling. The one- and two-argument constructors chain down to
 * the three-argument one.
 */
package com.bramelix.yingsi.ui.widget.spantextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ParentClickLinkMovement;

public class BaseSpannableTextView extends AppCompatTextView {

    private ParentClickLinkMovement mLinkTouchMovementMethod;

    public BaseSpannableTextView(Context context) {
        this(context, null);
    }

    public BaseSpannableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The field is stored even when the argument is null, but only a non-null value replaces the
     * movement method, so passing null leaves the current one in place.
     */
    public void setLinkTouchMovementMethod(ParentClickLinkMovement linkTouchMovementMethod) {
        mLinkTouchMovementMethod = linkTouchMovementMethod;
        if (mLinkTouchMovementMethod != null) {
            setMovementMethod(linkTouchMovementMethod);
        }
    }
}
