/*
 * Adds per-view-type spacing around RecyclerView items: spacings maps an adapter view type to an
 * ItemSpacing, and types without an entry get no offsets from here. For each item the span index,
 * span size, span count and orientation come from a GridLayoutManager or
 * StaggeredGridLayoutManager; any other layout manager is treated as a single vertical column. An
 * item counts as the start or end of its group when a neighbour, or the item one row away, is
 * missing or of another type. Gaps between spans are split so adjacent items share them, and the
 * result always goes out as left spacingStart, top edgeSpacingStart, right spacingEnd, bottom
 * edgeSpacingEnd.
 */
package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.jetbrains.annotations.NotNull;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final SparseArray<ItemSpacing> spacings;

    public SpacingItemDecoration(SparseArray<ItemSpacing> spacing) {
        this.spacings = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // The view type at this position is the key into spacings and is also compared with the
        // neighbours' types below.
        final int itemType = adapter.getItemViewType(position);

        if (spacings != null) {
            ItemSpacing itemSpacing = spacings.get(itemType);
            // A type with no entry leaves outRect as it was passed in.
            if (itemSpacing == null) {
                return;
            }

            int spanIndex, spanSize, spanCount, orientation;

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = layoutParams.getSpanIndex();
                spanSize = layoutParams.getSpanSize();
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                spanCount = layoutManager.getSpanCount();
                orientation = layoutManager.getOrientation();
            } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                spanIndex = layoutParams.getSpanIndex();
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                spanCount = layoutManager.getSpanCount();
                // A full-span staggered item covers every span, so with spanCount 3 its spanSize
                // is 3; any other item counts as one span.
                spanSize = layoutParams.isFullSpan() ? spanCount : 1;
                orientation = layoutManager.getOrientation();
            } else {
                // With any other layout manager the item is one span of one, in a vertical list.
                spanSize = 1;
                spanCount = 1;
                spanIndex = 0;
                orientation = RecyclerView.VERTICAL;
            }

            LogUtils.debug("position=%d, spanIndex=%d, spanSize=%d, spanCount=%d", position, spanIndex, spanSize, spanCount);

            int prePos = position > 0 ? position - 1 : -1;
            int nextPos = position < adapter.getItemCount() - 1 ? position + 1 : -1;
            // With three spans, position 4 at spanIndex 1 gives preRowPos 2 and nextRowPos 6, the
            // last item of the row above and the first of the row below if earlier items each take
            // one span. Positions at or before their spanIndex get -1.
            int preRowPos = position > spanIndex ? position - (spanIndex + 1) : -1;
            int nestRowPos = position < adapter.getItemCount() - (spanCount - spanIndex) ? position + (spanCount - spanIndex) : -1;
            LogUtils.debug("prePos=%d, nextPos=%d, preRowPos=%d, nextRowPos=%d", prePos, nextPos, preRowPos, nestRowPos);

            // Any missing neighbour, or a neighbour of another type, makes the item an edge, so
            // each run of one type gets its own start and end edges.
            boolean topEdge = position == 0 || prePos == -1 || itemType != adapter.getItemViewType(prePos) || preRowPos == -1 || itemType != adapter.getItemViewType(preRowPos);
            boolean bottomEdge = position == adapter.getItemCount() - 1 || nextPos == -1 || itemType != adapter.getItemViewType(nextPos) || nestRowPos == -1 || itemType != adapter.getItemViewType(nestRowPos);

            int spacingStart, spacingEnd;
            int edgeSpacingStart, edgeSpacingEnd;
            if (orientation == RecyclerView.VERTICAL) {
                if (itemSpacing.hasEndEdge()) {
                    // With outer spacing, spacing 30 and three spans, spanIndex 0, 1, 2 get
                    // left/right 30/10, 20/20 and 10/30, so every gap and both outer edges total
                    // 30.
                    spacingStart = itemSpacing.getSpacing() * (spanCount - spanIndex) / spanCount;
                    spacingEnd = itemSpacing.getSpacing() * (spanIndex + spanSize - 1 + 1) / spanCount;
                } else {
                    spacingStart = itemSpacing.getSpacing() * spanIndex / spanCount;
                    // Without outer spacing, the same numbers give 0/20, 10/10 and 20/0: inner
                    // gaps of 30 and nothing at the outer edges.
                    spacingEnd = itemSpacing.getSpacing() * (spanCount - spanIndex - spanSize + 1 - 1) / spanCount;
                }

                edgeSpacingStart = topEdge && itemSpacing.hasStartEdge() ? itemSpacing.getEdgeSpacing() : 0;
                // Items inside a group always get edgeSpacing below them; an item at the end of a
                // group gets it only when hasStartEdge is true.
                edgeSpacingEnd = bottomEdge ? (itemSpacing.hasStartEdge() ? itemSpacing.getEdgeSpacing() : 0) : itemSpacing.getEdgeSpacing();
            } else {
                // In a horizontal list, edgeSpacing is split across the spans with the same
                // formula, using hasStartEdge as the outer-edge flag.
                if (itemSpacing.hasStartEdge()) {
                    edgeSpacingStart = itemSpacing.getEdgeSpacing() * (spanCount - spanIndex) / spanCount;
                    edgeSpacingEnd = itemSpacing.getEdgeSpacing() * (spanIndex + spanSize - 1 + 1) / spanCount;
                } else {
                    edgeSpacingStart = itemSpacing.getEdgeSpacing() * spanIndex / spanCount;
                    edgeSpacingEnd = itemSpacing.getEdgeSpacing() * (spanCount - spanIndex - spanSize + 1 - 1) / spanCount;
                }

                // Along the scroll axis the first item of a group gets spacing before it only when
                // hasEndEdge is true; the other items get none before them.
                spacingStart = topEdge ? (itemSpacing.hasEndEdge() ? itemSpacing.getSpacing() : 0) : 0;
                spacingEnd = bottomEdge ? (itemSpacing.hasEndEdge() ? itemSpacing.getSpacing() : 0) : itemSpacing.getSpacing();
            }

            // The first adapter item never gets a top offset, whatever the flags.
            edgeSpacingStart = position == 0 ? 0 : edgeSpacingStart;

            // left and right always carry spacing values and top and bottom edge values, so in a
            // horizontal list top and bottom are the cross-span axis.
            int l = spacingStart;
            int t = edgeSpacingStart;
            int r = spacingEnd;
            int b = edgeSpacingEnd;
            LogUtils.debug("l=%d, t=%d, r=%d, b=%d", l, t, r, b);

            outRect.set(l, t, r, b);
        }
    }

    public static class ItemSpacing {
        public final int spacing;
        public final int edgeSpacing;
        public final boolean hasStart;
        public final boolean hasEnd;

        /**
         * The first argument is edgeSpacing and the second is spacing, the reverse of the field
         * order.
         */
        public ItemSpacing(int edgeSpacing, int spacing, boolean hasStart, boolean hasEnd) {
            this.spacing = spacing;
            this.edgeSpacing = edgeSpacing;
            this.hasStart = hasStart;
            this.hasEnd = hasEnd;
        }

        public boolean hasStartEdge() {
            return hasStart;
        }

        public boolean hasEndEdge() {
            return hasEnd;
        }

        public int getEdgeSpacing() {
            return edgeSpacing;
        }

        public int getSpacing() {
            return spacing;
        }
    }

}
