/*
 * Text view for a letter message that, when long-click is enabled, shows a menu to copy the text
 * or delete the message. Deleting is not done here but posted as a DeleteLetterMessageEvent
 * carrying the bound message.
 */
package com.bramelix.yingsi.ui.activitys.letter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bramelix.yingsi.core.bo.letter.LetterHigh;
import com.bramelix.yingsi.core.bo.letter.LetterMessage;
import com.bramelix.yingsi.core.events.letter.DeleteLetterMessageEvent;

import java.util.List;

import unnamed.ClipboardUtils;
import unnamed.EventBusHelper;

public class LetterTextView extends AppCompatTextView {

    private LetterMessage mLetterMessage;
    private boolean isCanLongClick;

    public LetterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOnLongClickListener(v -> {
            if (isCanLongClick()) {
                showCustomContextMenu();
            }
            // The listener returns true even when long-click is disabled, so the long press is
            // always consumed and no other long-click handling runs.
            return true;
        });
    }

    private void showCustomContextMenu() {
        new MaterialDialog.Builder(getContext())
                .items("复制", "删除消息", "取消")
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Positions follow the item order: 0 copies the shown text, 1 posts the delete
                    // event, and 2 ("取消") has no action of its own.
                    if (position == 0) {
                        ClipboardUtils.copy(getContext(), getText().toString(), true);
                    } else if (position == 1) {
                        EventBusHelper.getBus().post(new DeleteLetterMessageEvent(mLetterMessage));
                    }
                })
                .build()
                .show();
    }

    public LetterMessage getLetterMessage() {
        return mLetterMessage;
    }

    public void setLetterMessage(LetterMessage mLetterMessage) {
        this.mLetterMessage = mLetterMessage;
    }

    public String getSessionId() {
        // Without a bound message these getters return an empty string and 0 instead of throwing.
        return mLetterMessage != null ? mLetterMessage.sessionId : "";
    }

    public int getToUId() {
        return mLetterMessage != null ? mLetterMessage.toUserId : 0;
    }

    public boolean isCanLongClick() {
        return isCanLongClick;
    }

    public void setCanLongClick(boolean canLongClick) {
        isCanLongClick = canLongClick;
    }

    /** Shows the message text; rich subclasses also mark the highlighted ranges. */
    public void setHighTextData(String content, List<LetterHigh> highList) {
        // This base version ignores highList and sets only the plain content.
        setText(content);
    }
}
