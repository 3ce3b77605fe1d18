// Stand-in for AndroidPicker (cn.addapp.pickers.widget.WheelView): a vertical wheel of text items;
// dragging or flinging turns it, and the item in the middle band is the picked one.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.addapp.pickers.adapter.WheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final GestureDetector gestureDetector;
    private WheelAdapter adapter;
    private OnItemPickListener onItemPickListener;
    private boolean canLoop = true;
    private int selected;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
        dividerPaint.setColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset += dy;
                settle(false);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scrollBy(vy);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int position) {
        int count = getItemsCount();
        selected = count == 0 ? 0 : Math.max(0, Math.min(count - 1, position));
        offset = 0;
        invalidate();
    }

    public int getCurrentPosition() {
        return getItemsCount() == 0 ? -1 : selected;
    }

    /** The text of the picked item, or "" when the wheel is empty. */
    public String getCurrentItem() {
        return getItemsCount() == 0 ? "" : String.valueOf(adapter.getItem(selected));
    }

    public void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        onItemPickListener = listener;
    }

    /** Tells the listener which item is picked now. */
    @SuppressWarnings("unchecked")
    public void onItemPicked() {
        if (onItemPickListener != null && getItemsCount() > 0) {
            onItemPickListener.onItemPicked(selected, adapter.getItem(selected));
        }
    }

    /** Turns the wheel by a fling of this velocity (pixels per second). */
    public void scrollBy(float velocityY) {
        offset -= velocityY / 10f;
        settle(true);
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2f;
    }

    private void settle(boolean done) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int steps = (int) (offset / itemHeight());
        if (steps != 0) {
            int next = selected + steps;
            selected = canLoop ? ((next % count) + count) % count : Math.max(0, Math.min(count - 1, next));
            offset -= steps * itemHeight();
            onItemPicked();
        }
        if (done) {
            offset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            offset = 0;
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int count = getItemsCount();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selected + i;
            if (canLoop && count > 0) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * h - offset;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
