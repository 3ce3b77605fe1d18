package unnamed

/**
 * One choice of the gift-count picker: the number of gifts and the words it stands for.
 */
data class GiftCountItem(val count: Int, val label: String)
