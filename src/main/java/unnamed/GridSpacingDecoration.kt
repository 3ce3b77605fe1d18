package unnamed

/**
 * Grid spacing by column count, column gap and row gap; see GridSpacingItemDecoration.
 */
class GridSpacingDecoration(spanCount: Int, horizontalSpacing: Int, verticalSpacing: Int) :
    GridSpacingItemDecoration(spanCount, horizontalSpacing, verticalSpacing)
