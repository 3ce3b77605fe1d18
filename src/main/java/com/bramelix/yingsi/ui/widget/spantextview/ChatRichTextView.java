/*
 * Shows chat message text in which ranges given by LetterHigh entries become colored, clickable
 * spans. setData, also reached through setHighTextData, turns each in-bounds range into a
 * SpanItem. setContentText then builds the spannable and installs the shared
 * ParentClickLinkMovement so taps reach the spans. A tap goes to sendMessage, which opens the
 * range's link in the front activity or, for ranges flagged to send, posts a new text message on
 * the event bus. The span color is chosen from isSelf while the text is built, so isSelf must be
 * called before setData.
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
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.events.letter.ChatSendMessageEvent;
import com.bramelix.yingsi.ui.activitys.letter.widget.LetterTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEventBus;
import unnamed.AppLinkHelper;
import unnamed.LetterIdParser;
import unnamed.OnSpanClickListener;
import unnamed.ParentClickLinkMovement;
import unnamed.SpannableBuilder;

public class ChatRichTextView extends LetterTextView {

    /**
     * Read only while spans are built: true gives white spans, false gives R.color.c_333333.
     */
    private boolean isSelf;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{

    }

    public ChatRichTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps only ranges that fit inside the text. On a 10-character text, start 3 and length 4
     * gives end 7 and span text text.substring(3, 7), while start 8 and length 4 gives end 12 and
     * is skipped.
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

    private void setContentText(String contentText, List<SpannableBuilder.SpanItem> spanItemList) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(contentText);
        for (SpannableBuilder.SpanItem item : spanItemList) {
            if (isSelf) {
                spannableBuilder.setColor(R.color.white, item);
            } else {
                spannableBuilder.setColor(R.color.c_333333, item);
            }
            spannableBuilder.setClickListener(item, new OnSpanClickListener() {

                @Override
                public void onClick(@NonNull View v) {
                    // Session id and recipient are read when the span is tapped, not when it is
                    // built, so they follow the view's current values.
                    sendMessage(item.getText(), item.getHigh(), getSessionId(), getToUId());
                }
            });
        }
        setText(spannableBuilder.build());
        // Without a link-aware movement method the click listeners attached above would never be
        // invoked.
        setLinkTouchMovementMethod(ParentClickLinkMovement.getInstance());
    }

    public void isSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }


    private void setLinkTouchMovementMethod(ParentClickLinkMovement parentClickLinkMovement) {
        if (parentClickLinkMovement != null) {
            setMovementMethod(parentClickLinkMovement);
        }
    }

    /**
     * A non-empty URL takes priority over the send flag. A message is posted only when the URL is
     * empty and isSend is true, and nothing happens when no activity is in front.
     */
    public void sendMessage(String text, LetterHigh high, String sessionId, int toUid) {
        if (high == null) return;
        if (!TextUtils.isEmpty(high.getUrlTo())) {
            Activity activity = App.getInstance().getFrontActivity();
            if (activity != null) {
                AppLinkHelper.openLink(activity, high.getUrlTo());
            }
        } else {
            if (high.isSend()) {
                LetterMessage letterMessage = createTextMessage(sessionId, toUid, text, high.getAttr());
                AppEventBus.getDefault().post(new ChatSendMessageEvent(sessionId, letterMessage));
            }
        }
    }

    public LetterMessage createTextMessage(String sessionId, int toUid, String text, String attr) {
        return LetterIdParser.createMessage(sessionId, toUid, text, attr);
    }

    /**
     * Falls back to plain text when the text is empty, the list is null or empty, or every range
     * lies out of bounds. In those cases no spans or movement method are set.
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
     * Entry point from LetterTextView; it delegates so both paths share the same validation.
     */
    @Override
    public void setHighTextData(String content, List<LetterHigh> highList) {
        setData(content, highList);
    }

}
