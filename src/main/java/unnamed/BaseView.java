package unnamed;

/**
 * Marker for the view side of a presenter.
 */
public interface BaseView {
}
