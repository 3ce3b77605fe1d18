// Stand-in for RangeSeekBar (com.jaygoo.widget.OnRangeChangedListener): hears a RangeSeekBar's
// values change and its thumbs being touched.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTouch(RangeSeekBar view, boolean isLeft);

    void onStopTouch(RangeSeekBar view, boolean isLeft);
}
