package unnamed;

/**
 * Click on a ConfirmDialog button; the result tells whether the click was handled.
 */
public interface ButtonCallback {
    boolean onClick();
}
