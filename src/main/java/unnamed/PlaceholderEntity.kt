package unnamed

/**
 * An empty row of the room user list.
 */
class PlaceholderEntity
