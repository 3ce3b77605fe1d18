package com.bramelix.yingsi.ui.activitys.wallet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button of the room's bottom bar: a label with its icon as a compound drawable, both set from
 * the layout.
 */
public class BlindRoomBottomTextIcon extends AppCompatTextView {
    public BlindRoomBottomTextIcon(Context context) {
        super(context);
    }

    public BlindRoomBottomTextIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
