package unnamed;

/**
 * The debounced click listener of ViewClickListener under another name.
 */
public abstract class SingleClickListener extends ViewClickListener {
}
