package unnamed;

/**
 * Marks the binder of a list's trailing load-more row.
 */
public interface LoadMoreMarker {
}
