package unnamed;

/**
 * The listener type GestureDetectorImageView accepts for its detected gestures.
 */
public interface GestureTouchListener {
}
