package unnamed

/**
 * Placeholder row of a list that has nothing to show; EmptyAdapter draws it.
 */
class EmptyItem
