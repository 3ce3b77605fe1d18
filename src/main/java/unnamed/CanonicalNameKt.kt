package unnamed

/**
 * The canonical name of this entry, taken from its [NamedEntry.label].
 */
public val <T> NamedEntry<T>.canonicalName: String?
    get() = label
