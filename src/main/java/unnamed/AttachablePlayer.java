package unnamed;

/**
 * The player a receiver is attached to.
 */
public interface AttachablePlayer {
}
