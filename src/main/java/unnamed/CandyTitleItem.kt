package unnamed

/**
 * Marks the item binder of the candy dialog's title row.
 */
interface CandyTitleItem
