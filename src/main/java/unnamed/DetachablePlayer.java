package unnamed;

/**
 * The player a receiver is detached from.
 */
public interface DetachablePlayer {
}
