/*
 * Reserves spacing around each item of a RecyclerView laid out by a GridLayoutManager, then paints
 * dividers into that spacing. getItemOffsets sets the spacing from each item's span index and row
 * group. onDrawOver then fills the spacing with one ColorDrawable: drawHorizontal paints bars
 * under rows, and drawVertical paints bars to the right of items. The sizes, the color and the
 * includeEdge flag are fixed at construction, either directly or through the nested Builder, and
 * all three passes only read them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * @explain 指定宽度、指定颜色、默认显示、只支持 GridLayoutManager、最后一个 item 没有视觉断层
 */
@Deprecated
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height in pixels of the gap below each row and of each horizontal bar; vertical bars are
     * also lengthened by it so they reach the bar beneath.
     */
    public final int dividerHeight;
    /**
     * Total width in pixels of the gap between two neighbouring columns; getItemOffsets splits it
     * between the two cells.
     */
    public final int dividerWidth;
    /**
     * When true, the last row group also gets a bottom gap and a bar; when false it gets neither.
     */
    public final boolean includeEdge;
    /**
     * One drawable is shared by every bar, and its bounds are reset before each draw, so bars are
     * drawn one at a time.
     */
    public final Drawable divider;

    /**
     * Callers pass the adapter's total item count as childCount, so this is true only for the
     * final adapter position; for example, count 10 with position 9.
     */
    public final boolean isLastItem(GridLayoutManager.SpanSizeLookup spanSizeLookup, int childCount, int spanCount, int parentPosition) {
        return childCount == parentPosition + 1;
    }

    /**
     * Paints a bar dividerHeight tall under each attached child, spanning the child's width
     * including its side margins, inside the bottom offset that getItemOffsets reserved.
     */
    public final void drawHorizontal(@NonNull Canvas c, @NonNull RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // Throws NullPointerException when the RecyclerView has no layout manager; the cast above
        // already throws if the manager is another type.
        Objects.requireNonNull(layoutManager);
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        final int spanCount = layoutManager.getSpanCount();
        final int totalCount = layoutManager.getItemCount();
        // Row group of the adapter's final item; for example, 10 items on 3 spans of size 1 gives
        // group 3, so the children in group 3 form the bottom row.
        int lastGroup = spanSizeLookup.getSpanGroupIndex(totalCount - 1, spanCount);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position (-1) are skipped.
            if (position < 0) {
                continue;
            }
            int currentGroup = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            // Mirrors the bottom-offset rule in getItemOffsets, so a bar is drawn only where a gap
            // was reserved.
            if (lastGroup != currentGroup || includeEdge) {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - param.leftMargin;
                final int right = child.getRight() + param.rightMargin;
                final int top = child.getBottom() + param.bottomMargin;
                final int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Paints a bar dividerWidth wide just right of each child's right margin, except for the
     * adapter's last item.
     */
    public final void drawVertical(@NonNull Canvas c, @NonNull RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        final int spanCount = layoutManager.getSpanCount();
        final int totalCount = layoutManager.getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (!isLastItem(spanSizeLookup, totalCount, spanCount, position)) {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - param.topMargin;
                // Adding dividerHeight lets the vertical bar run down through the horizontal bar
                // below it, filling the corner where they cross.
                final int bottom = child.getBottom() + param.bottomMargin + dividerHeight;
                final int left = child.getRight() + param.rightMargin;
                int right = left + dividerWidth;
                if (position == totalCount - 1) {
                    right -= dividerWidth;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Gives every cell the same total horizontal inset, while the gap between two neighbours adds
     * up to dividerWidth.
     */
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager, or none, makes each offset pass throw.
        if (!(manager instanceof GridLayoutManager)) {
            throw new UnsupportedOperationException("只支持 GridLayoutManager");
        }
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null) {
            final int totalCount = adapter.getItemCount();
            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Views with no valid adapter position get no offsets from here, and outRect is left
            // as passed in.
            if (childAdapterPosition < 0 || childAdapterPosition >= totalCount) {
                return;
            }
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            final int spanCount = layoutManager.getSpanCount();
            final int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
            // With dividerWidth 12 and 3 spans, spans 0, 1 and 2 get left 0, 4, 8 and right 8, 4,
            // 0, so each inner gap is 8+4 or 4+8 = 12 and the outer edges get 0.
            final int left = dividerWidth * spanIndex / spanCount;
            final int right = dividerWidth - dividerWidth * (spanIndex + 1) / spanCount;
            // The adapter's final item gets no right inset, whatever its span.
            final int newRight = isLastItem(spanSizeLookup, totalCount, spanCount, childAdapterPosition) ? 0 : right;
            final int lastGroup = spanSizeLookup.getSpanGroupIndex(totalCount - 1, spanCount);
            final int currentGroup = spanSizeLookup.getSpanGroupIndex(childAdapterPosition, spanCount);
            // Every row gets dividerHeight below it, except the last row group, which gets it only
            // when includeEdge is true.
            final int bottom = lastGroup == currentGroup ? includeEdge ? dividerHeight : 0 : dividerHeight;
            outRect.set(left, 0, newRight, bottom);
        }
    }

    /**
     * Runs after the children are drawn, so the bars paint over item content; vertical bars are
     * drawn second and cover the horizontal ones where they cross.
     */
    @Override
    public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public GridDividerDecoration(int dividerHeight, int dividerWidth, int color, boolean includeEdge) {
        this.dividerHeight = dividerHeight;
        this.includeEdge = includeEdge;
        this.dividerWidth = dividerWidth;
        divider = new ColorDrawable(color);
    }

    /**
     * Collects the sizes, color and edge flag. Calling build() with no setters gives includeEdge
     * true, white, zero offsets and zero-area bars.
     */
    public static class Builder {

        public final Context context;
        /**
         * Held only for display metrics in the size setters.
         */
        public final Resources resources;

        public int dividerHeight;
        public int dividerWidth;
        public int color;
        public boolean includeEdge;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            this.includeEdge = true;
            this.dividerHeight = 0;
            this.dividerWidth = 0;
            this.color = Color.WHITE;
        }

        public GridDividerDecoration build() {
            return new GridDividerDecoration(dividerHeight, dividerWidth, color, includeEdge);
        }

        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder setDividerHeight(float dividerSize) {
            // COMPLEX_UNIT_PX returns the value unchanged, so this is a truncating cast; for
            // example, 2.7f becomes 2.
            this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dividerSize, resources.getDisplayMetrics());
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public Builder setDividerWidth(float dividerWidth) {
            // Same pixel pass-through and truncation as setDividerHeight.
            this.dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dividerWidth, resources.getDisplayMetrics());
            return this;
        }
    }

}
