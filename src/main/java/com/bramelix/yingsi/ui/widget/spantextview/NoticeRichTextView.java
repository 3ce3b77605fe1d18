/*
 * Shows notice text in which ranges given by LetterHigh entries become clickable spans that open
 * links. setData, also reached through setHighTextData, turns in-bounds ranges into SpanItems.
 * setContentText gives every span the color R.color.c_333333, attaches a click listener and
 * installs the shared ParentClickLinkMovement. A tap goes to urlNavTo, which opens the range's URL
 * in the current front activity or only logs when no URL is set.
 */
package com.bramelix.yingsi.ui.widget.spantextview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramelix.yingsi.App;
import com.bramelix.yingsi.R;
import com.bramelix.yingsi.core.bo.letter.LetterHigh;
import com.bramelix.yingsi.ui.activitys.letter.widget.LetterTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLinkHelper;
import unnamed.OnSpanClickListener;
import unnamed.ParentClickLinkMovement;
import unnamed.SpannableBuilder;
import unnamed.Logger3;

public class NoticeRichTextView extends LetterTextView {


    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{

    }

    public NoticeRichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    private void setContentText(String contentText, List<SpannableBuilder.SpanItem> spanItemList) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(contentText);
        for (SpannableBuilder.SpanItem item : spanItemList) {
            spannableBuilder.setColor(R.color.c_333333, item);
            spannableBuilder.setClickListener(item, new OnSpanClickListener() {

                @Override
                public void onClick(@NonNull View v) {
                    // The LetterHigh captured with the span decides the target, so each span opens
                    // its own URL.
                    urlNavTo(item.getHigh());
                }
            });
        }
        setText(spannableBuilder.build());
        // Needed for the span click listeners to receive taps.
        setLinkTouchMovementMethod(ParentClickLinkMovement.getInstance());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }
    private void setLinkTouchMovementMethod(ParentClickLinkMovement parentClickLinkMovement) {
        if (parentClickLinkMovement != null) {
            setMovementMethod(parentClickLinkMovement);
        }
    }


    /**
     * Nothing opens when the high is null or when no activity is in front.
     */
    public void urlNavTo(LetterHigh high) {
        if (high == null) return;
        if (!TextUtils.isEmpty(high.getUrlTo())) {
            Activity activity = App.getInstance().getFrontActivity();
            if (activity != null) {
                AppLinkHelper.openLink(activity, high.getUrlTo());
            }
        } else {
            Logger3.log("urlNavTo()");
        }
    }


    /**
     * Plain text is used when the text is empty, the list is null or empty, or no range fits. Only
     * valid ranges get spans.
     */
    public void setData(String text, List<LetterHigh> mTopicHigh) {
        if (!TextUtils.isEmpty(text) && mTopicHigh != null && mTopicHigh.size() != 0) {
            List<SpannableBuilder.SpanItem> textSizeList = getTextSizeList(text, mTopicHigh);
            if (textSizeList != null && textSizeList.size() > 0) {
                setContentText(text, textSizeList);
            } else {
                setText(text);
            }
        } else {
            setText(text);
        }
    }

    /**
     * A range is kept only when start is at least 0 and start plus length does not exceed the text
     * length. For "hello world", start 6 and length 5 yields "world", while start 8 and length 5
     * is dropped.
     */
    private List<SpannableBuilder.SpanItem> getTextSizeList(String text, List<LetterHigh> highList) {
        List<SpannableBuilder.SpanItem> list = new ArrayList<>();
        for (LetterHigh spanItem : highList) {
            int startPos = spanItem.getStart();
            int endPos = spanItem.getStart() + spanItem.getLength();
            if (startPos < 0 || endPos > text.length()) {
                continue;
            }
            String spanText = text.substring(startPos, endPos);
            list.add(new SpannableBuilder.SpanItem(spanItem, spanText, startPos, endPos));
        }
        return list;
    }

    /**
     * Delegates so callers through LetterTextView get the same fallback rules.
     */
    @Override
    public void setHighTextData(String content, List<LetterHigh> highList) {
        setData(content, highList);
    }

}
