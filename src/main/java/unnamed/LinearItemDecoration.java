package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a linear list: a gap of size pixels along the orientation
 * (RecyclerView.HORIZONTAL or VERTICAL), painted in color unless the color is 0. The gaps before
 * the first and after the last item are on by default.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private int size;
    private final Paint paint = new Paint();
    private boolean drawFirst = true;
    private boolean drawLast = true;

    public LinearItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, 0);
    }

    /** sizeRes is a dimension, or a divider drawable whose width (height in a vertical list) is the gap. */
    public LinearItemDecoration(Context context, int orientation, int sizeRes) {
        this(context, orientation, sizeOf(context, orientation, sizeRes), 0);
    }

    private static int sizeOf(Context context, int orientation, int res) {
        if ("drawable".equals(context.getResources().getResourceTypeName(res))) {
            Drawable divider = ContextCompat.getDrawable(context, res);
            return orientation == RecyclerView.HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        }
        return context.getResources().getDimensionPixelSize(res);
    }

    public LinearItemDecoration(Context context, int orientation, int size, @ColorInt int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
    }

    public boolean isDrawFirst() {
        return drawFirst;
    }

    public void setDrawFirst(boolean drawFirst) {
        this.drawFirst = drawFirst;
    }

    public boolean isDrawLast() {
        return drawLast;
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position == 0 && drawFirst ? size : 0;
        int after = position < state.getItemCount() - 1 || drawLast ? size : 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0 || size <= 0) {
            return;
        }
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean drawAfter = position < itemCount - 1 || drawLast;
            if (orientation == RecyclerView.HORIZONTAL) {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && drawFirst) {
                    int right = child.getLeft() - lp.leftMargin;
                    canvas.drawRect(right - size, top, right, bottom, paint);
                }
                if (drawAfter) {
                    int left = child.getRight() + lp.rightMargin;
                    canvas.drawRect(left, top, left + size, bottom, paint);
                }
            } else {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && drawFirst) {
                    int bottom = child.getTop() - lp.topMargin;
                    canvas.drawRect(left, bottom - size, right, bottom, paint);
                }
                if (drawAfter) {
                    int top = child.getBottom() + lp.bottomMargin;
                    canvas.drawRect(left, top, right, top + size, paint);
                }
            }
        }
    }
}
